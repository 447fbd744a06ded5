package app.bookcase;

import android.content.Context;

import java.util.List;
import java.util.Map;

import app.bookshelf.BookListHost;
import app.util.DisplayMode;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.CategoryVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;

/**
 * The bookcase's rows: display mode, categories, download progress and selection come from the
 * bookcase's view model. While an edit action runs a click selects the book (if the action applies
 * to it); otherwise it opens the book.
 */
public final class BookAdapterDelegate extends BookListHost {
    public final BookcaseFragment fragment;

    public BookAdapterDelegate(BookcaseFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public DisplayMode getDisplayMode() {
        return fragment.getViewModel().displayMode;
    }

    @Override
    public List<CategoryVO> getCategories() {
        return fragment.getViewModel().getState().categories.peek();
    }

    @Override
    public Map<String, Float> getFloatSettings() {
        return fragment.getViewModel().selectedPercents;
    }

    @Override
    public ItemSelector<String> getBookSelector() {
        return fragment.getViewModel().selectedBooks;
    }

    @Override
    public boolean isSelectionMode() {
        return fragment.getViewModel().editAction != null;
    }

    @Override
    public boolean isSelectable(BookVO book) {
        return fragment.getViewModel().canPerformAction(book);
    }

    @Override
    public void onBookClick(BookVO book, int position) {
        BookcaseViewModel viewModel = fragment.getViewModel();
        BookcaseViewModel.UiState state = viewModel.getState();
        if (viewModel.editAction != null) {
            if (!viewModel.canPerformAction(book)) {
                return;
            }
            // Books and their items are selected together, as the edit actions read both.
            viewModel.selectedBooks.toggle(book.bookId);
            viewModel.selectedItems.toggle(book.coverLargeUrl);
            state.scrollPosition.setContent(position);
        } else {
            state.openBook.setContent(new OpenBookVO(book.bookId, (String) null, true));
        }
        viewModel.publishState();
    }
}
