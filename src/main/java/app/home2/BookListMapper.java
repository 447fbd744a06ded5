/*
 * Maps book entities to view objects for two view models, selected by mode. Mode 0 converts a
 * whole List<Book> using BookListViewModel's application; any other mode converts one Book using
 * BookDetailViewModel's application.
 */
package app.home2;

import kotlin.jvm.functions.Function1;

import app.book.model2.Book;
import app.bookdetail.BookDetailViewModel;
import app.webdialog.ViewModelBase;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class BookListMapper implements Function1 {

    public final int mode;
    public final ViewModelBase source;

    public BookListMapper(final ViewModelBase source, final int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public Object invoke(final Object entity) {
        switch (mode) {
            case 0:
                // source and entity must match the mode, or these casts throw ClassCastException.
                return BookVO.toVOList(((BookListViewModel) this.source).getApplication(), (List<Book>) entity);
            default:
                return BookVO.fromRecord(((BookDetailViewModel) this.source).getApplication(), (Book) entity);
        }
    }
}
