package app.dispatch;

import app.dravevo.BookRepository;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;

/**
 * Fetches the notes for bookId and opens the note editor with the result.
 */
public final class BookDataLoader implements W7.a_2 {
    public final EpubViewerFragment viewer;
    public final String bookId;

    public BookDataLoader(EpubViewerFragment viewer, String bookId) {
        this.viewer = viewer;
        this.bookId = bookId;
    }

    @Override
    public final void run() {
        EpubViewerFragment viewer = this.viewer;
        T7.r_2 single = ((BookRepository) viewer.bookRepository).getNote(bookId).i(q8.a_2.c).g(S7.b_2.a());
        // Success goes to CallbackAdapter2 kind 0, which opens the note editor.
        a8.e_2 observer = new a8.e_2<>(new CallbackAdapter2(0, this), new B6.b_2(1));
        single.a(observer);
        // The observer is registered with the viewer's disposables.
        viewer.disposables.b(observer);
    }
}
