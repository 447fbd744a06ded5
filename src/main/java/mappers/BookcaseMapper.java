package mappers;

import app.book.model2.Book;

import kotlin.jvm.functions.Function1;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

/**
 * Maps each Book of a bookcase page to a BookVO with the application of the BookcaseViewModel
 * target; kind is kept as the caller gives it.
 */
public final class BookcaseMapper implements Function1 {
    public final int kind;
    public final Object target;

    public BookcaseMapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        Book book = (Book) input;
        return BookVO.fromRecord(((BookcaseViewModel) target).getApplication(), book);
    }
}
