package app.bookcase;

import app.book.model2.Book;
import app.util.BookLayout;

import io.reactivex.rxjava3.functions.Function;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

/**
 * Turns each Book record into the view model's finished/unfinished action log; includeHidden is
 * passed through to every insert unchanged.
 */
public final class BookcaseInsertFunction implements Function {

    public final BookcaseViewModel viewModel;
    public final boolean includeHidden;

    public BookcaseInsertFunction(BookcaseViewModel viewModel, boolean includeHidden) {
        this.viewModel = viewModel;
        this.includeHidden = includeHidden;
    }

    @Override
    public Object apply(Object value) {
        BookVO bookVO = BookVO.fromRecord(viewModel.getApplication(), (Book) value);
        int bookFormatAsBookLayout = BookLayout.toLayoutType(bookVO.contentFormat);
        // a zero layout type ends in a NullPointerException
        if (bookFormatAsBookLayout == 0) {
            throw null;
        }
        // The time is taken when apply runs, so each record gets its own timestamp.
        long currentTimeMillis = System.currentTimeMillis();
        String providerName = bookVO.providerName;

        return viewModel.actionLogRepository.updateReadStatus(bookFormatAsBookLayout, bookVO.bookId, providerName, includeHidden, false, currentTimeMillis);
    }
}
