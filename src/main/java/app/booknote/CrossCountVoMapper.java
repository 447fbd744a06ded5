package app.booknote;

import H8.l_2;

import app.book.model2.BookNoteCrossCount;

import tw.com.dordalor.app.books_ebook_android.model.BookNoteCrossCountVO;

public final class CrossCountVoMapper implements l_2 {
    public CrossCountVoMapper() {
    }

    @Override
    public final Object c(Object input) {
        BookNoteCrossCount book = (BookNoteCrossCount) input;
        // Only the book and note counts are copied; a null input throws NullPointerException.
        return new BookNoteCrossCountVO(book.bookCount, book.noteCount);
    }
}
