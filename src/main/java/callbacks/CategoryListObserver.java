/*
 * Writes each new category list into the book list view model's state, then publishes that state
 * so its observers see the change.
 */
package callbacks;

import java.util.List;

import androidx.lifecycle.Observer;

import app.booklist2.BookListViewModel;
import tw.com.dordalor.app.books_ebook_android.model.CategoryVO;

/** Publishes the categories that the list's books fall into, for the filter. */
public final class CategoryListObserver implements Observer<List<CategoryVO>> {
    public final int kind;
    public final BookListViewModel viewModel;

    public CategoryListObserver(int kind, BookListViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(List<CategoryVO> categories) {
        ((BookListViewModel.State) viewModel.getState()).categories.set(categories);
        // Publishing comes after the set, so the published state already holds the new categories.
        viewModel.publishState();
    }
}
