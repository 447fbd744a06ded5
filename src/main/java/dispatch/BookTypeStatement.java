package dispatch;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;

/**
 * Observer of the bookcase's book list. Kind 5 (the only one) hands each new paged list to the
 * bookcase's state and publishes it.
 */
public final class BookTypeStatement implements Observer<Object> {
    public final int kind;
    public final Object target;

    public BookTypeStatement(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        BookcaseViewModel viewModel = (BookcaseViewModel) target;
        viewModel.getState().books.setContent((PagingData) value);
        viewModel.publishState();
    }
}
