/*
 * Maps a completable fetch of books to toasts on the bookcase screen. Both callbacks post a string
 * resource into toastMessage and then call publishState, and the fragment's setState shows it. The
 * subscription's Disposable is not stored.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.bookcase;

import tw.com.dordalor.app.books_ebook_android.R;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Unlike most observers here, onComplete() posts its toast without calling cancelJob. onError() posts the failure
 * message shared with the load and archive observers.
 */
public final class FetchBooksObserver implements CompletableObserver {
    public final BookcaseViewModel model;

    @Override
    public final void onComplete() {
        // The text is the books_fetch_failed resource, loaded through the application context.
        BookcaseViewModel bookcaseViewModel = this.model;
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).toastMessage.post(bookcaseViewModel.getApplication().getString(R.string.books_fetch_failed));
        bookcaseViewModel.publishState();
    }

    @Override
    public final void onError(Throwable error) {
        // Unlike most error handlers here, this one never reads the Throwable. Every failure shows
        // the same book_open_failed text.
        BookcaseViewModel bookcaseViewModel = this.model;
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).toastMessage.post(bookcaseViewModel.getApplication().getString(R.string.book_open_failed));
        bookcaseViewModel.publishState();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    public FetchBooksObserver(BookcaseViewModel bookcaseViewModel) {
        this.model = bookcaseViewModel;
    }
}
