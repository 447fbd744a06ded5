package mappers;

import androidx.lifecycle.Observer;

import app.booklist2.BookListViewModel;

/** Refreshes the count text when the count of all the list's books changes. */
public final class TotalCountObserver implements Observer<Integer> {
    public final BookListViewModel viewModel;

    public TotalCountObserver(BookListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Integer count) {
        viewModel.updateCountText();
    }
}
