/*
 * Tells the bookcase screen how a completable hide of books ended. Each callback writes
 * toastMessage in the view model's UiState and calls publishState, so the fragment shows a toast.
 * Nothing is kept from onSubscribe, so the hide cannot be cancelled from here.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.bookcase;

import tw.com.dordalor.app.books_ebook_android.R;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * onComplete() posts a toast and publishes the state without calling cancelJob. onError() posts the throwable's
 * message and publishes the state.
 */
public final class HideBooksObserver implements CompletableObserver {
    public final BookcaseViewModel model;

    @Override
    public final void onComplete() {
        // Nothing else in the view model changes: only the books_hidden toast is posted and
        // published.
        BookcaseViewModel bookcaseViewModel = this.model;
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).toastMessage.post(bookcaseViewModel.getApplication().getString(R.string.books_hidden));
        bookcaseViewModel.publishState();
    }

    @Override
    public final void onError(Throwable error) {
        BookcaseViewModel bookcaseViewModel = this.model;
        // A null localized message falls back to toString(), so a message-less exception still
        // shows its class name.
        String message = error.getLocalizedMessage();
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).toastMessage.post(message != null ? message : error.toString());
        bookcaseViewModel.publishState();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    public HideBooksObserver(BookcaseViewModel bookcaseViewModel) {
        this.model = bookcaseViewModel;
    }
}
