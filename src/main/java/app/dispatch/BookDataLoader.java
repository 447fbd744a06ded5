/*
 * Fetches a book's note off the main thread when run as an RxJava Action and hands the result to a
 * CallbackAdapter2 of kind 0, which shows it in a note edit dialog inside the viewer. Errors are
 * only printed.
 */
package app.dispatch;

import app.dravevo.BookRepository;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

public final class BookDataLoader implements Action {
    public final EpubViewerFragment viewer;
    public final String bookId;

    public BookDataLoader(EpubViewerFragment viewer, String bookId) {
        this.viewer = viewer;
        this.bookId = bookId;
    }

    @Override
    public final void run() {
        EpubViewerFragment viewer = this.viewer;
        // Fetching runs on the io scheduler and the result arrives on the main thread, where the
        // dialog shown by the success consumer must be created.
        Single single = ((BookRepository) viewer.annotationRepository).getNote(bookId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new CallbackAdapter2(0, this), Throwable::printStackTrace);
        single.subscribe(observer);
        // Adding the observer to the viewer's disposables ties this subscription to that
        // container, so disposing the container drops a result still pending.
        viewer.disposables.add(observer);
    }
}
