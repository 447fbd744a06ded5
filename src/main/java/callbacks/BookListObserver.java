package callbacks;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import app.booklist2.BookListViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

/** Puts each new page list of the book list query into the view model's state. */
public final class BookListObserver implements Observer<PagingData<BookVO>> {
    public final int kind;
    public final BookListViewModel viewModel;

    public BookListObserver(int kind, BookListViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(PagingData<BookVO> items) {
        viewModel.setBookList(items);
    }
}
