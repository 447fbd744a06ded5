package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar;

import H8.l_2;

import I8.o_2;

import app.book.model2.BookNoteCrossCount;

import tw.com.dordalor.app.books_ebook_android.model.BookNoteCrossCountVO;

/**
 * Stateless one-argument mapper. The shared INSTANCE copies book and note counts into the view
 * object, field by field, with no change to the values.
 */
public final class BookNoteCrossCountMapper extends o_2 implements l_2 {
    public static final BookNoteCrossCountMapper INSTANCE = new BookNoteCrossCountMapper(1);

    public BookNoteCrossCountMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object c(Object o) {
        BookNoteCrossCount arg = (BookNoteCrossCount) o;
        return new BookNoteCrossCountVO(arg.bookCount, arg.noteCount);
    }

}
