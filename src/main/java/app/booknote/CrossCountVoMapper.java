/*
 * Copies bookCount and noteCount from a BookNoteCrossCount into a new BookNoteCrossCountVO;
 * NoteCategoryViewModel uses one per note type with Transformations.map.
 */
package app.booknote;

import kotlin.jvm.functions.Function1;

import app.book.model2.BookNoteCrossCount;

import tw.com.dordalor.app.books_ebook_android.model.BookNoteCrossCountVO;

public final class CrossCountVoMapper implements Function1 {
    public CrossCountVoMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        BookNoteCrossCount book = (BookNoteCrossCount) input;
        return new BookNoteCrossCountVO(book.bookCount, book.noteCount);
    }
}
