package counts;

import androidx.lifecycle.Observer;

import app.booklist2.BookListViewModel;

/** Refreshes the count text when the count of the books in the selected categories changes. */
public final class FilteredCountObserver implements Observer<Integer> {
    public final BookListViewModel viewModel;

    public FilteredCountObserver(BookListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Integer count) {
        viewModel.updateCountText();
    }
}
