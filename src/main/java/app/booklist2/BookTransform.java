/*
 * Maps each Book record to a BookVO for display, passing the owning view model's context so
 * BookVO.fromRecord can build it.
 */
package app.booklist2;

import app.book.model2.Book;

import kotlin.jvm.functions.Function1;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class BookTransform implements Function1 {
    public final BookListViewModel service;

    public BookTransform(BookListViewModel bookListViewModel) {
        this.service = bookListViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        BookListViewModel bookListViewModel = this.service;
        // A value that is not a Book fails this cast with ClassCastException.
        Book book = (Book) value;
        return BookVO.fromRecord(bookListViewModel.getContext(), book);
    }
}
