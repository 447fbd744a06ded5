/*
 * Maps a BookNoteCrossCount to a BookNoteCrossCountVO holding the same book and note counts; it
 * keeps no state, so the single INSTANCE can serve every call.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


import app.book.model2.BookNoteCrossCount;

import tw.com.dordalor.app.books_ebook_android.model.BookNoteCrossCountVO;

public final class BookNoteCrossCountMapper extends Lambda implements Function1 {
    public static final BookNoteCrossCountMapper INSTANCE = new BookNoteCrossCountMapper(1);

    public BookNoteCrossCountMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        BookNoteCrossCount arg = (BookNoteCrossCount) o;
        // A null argument throws NullPointerException on the field read.
        return new BookNoteCrossCountVO(arg.bookCount, arg.noteCount);
    }

}
