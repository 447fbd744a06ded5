package app.bookcase;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.util.DisplayMode;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;

/**
 * The layout toggle of a book list. Kind 0 (the only one) is the bookcase: the grid and list
 * buttons set the view model's display mode and publish it; other buttons and unchecks change
 * nothing.
 */
public final class FilterToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final int kind;
    public final Object target;

    public FilterToggleListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        DisplayMode displayMode;
        if (checkedId == R.id.grid_layout) {
            displayMode = DisplayMode.GRID;
        } else if (checkedId == R.id.linear_layout) {
            displayMode = DisplayMode.LINEAR;
        } else {
            return;
        }
        BookcaseViewModel viewModel = ((BookcaseFragment) target).getViewModel();
        // The field (saved with the state) and the state's content change together before one
        // publish.
        viewModel.displayMode = displayMode;
        viewModel.getState().displayMode.setContent(displayMode);
        viewModel.publishState();
    }
}
