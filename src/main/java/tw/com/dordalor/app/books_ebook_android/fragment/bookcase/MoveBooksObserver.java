/*
 * Reports how a completable move of books ended. The outcome is posted into toastMessage on the
 * view model's UiState, and publishState then sends it to the bookcase fragment, which shows it as
 * a toast. Without a stored Disposable, the move cannot be cancelled through this observer.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.bookcase;

import tw.com.dordalor.app.books_ebook_android.R;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * onComplete() cancels the job, posts a toast message and publishes the state. onError() posts the throwable's
 * message and publishes the state.
 */
public final class MoveBooksObserver implements CompletableObserver {
    public final BookcaseViewModel model;

    @Override
    public final void onComplete() {
        BookcaseViewModel bookcaseViewModel = this.model;
        // cancelJob runs first, then the bookcase_move_done text is posted and published.
        BookcaseViewModel.cancelJob(bookcaseViewModel);
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).toastMessage.post(bookcaseViewModel.getApplication().getString(R.string.bookcase_move_done));
        bookcaseViewModel.publishState();
    }

    @Override
    public final void onError(Throwable error) {
        BookcaseViewModel bookcaseViewModel = this.model;
        // getLocalizedMessage may return null, so toString() is used instead to keep the toast
        // text non-null.
        String message = error.getLocalizedMessage();
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).toastMessage.post(message != null ? message : error.toString());
        bookcaseViewModel.publishState();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    public MoveBooksObserver(BookcaseViewModel bookcaseViewModel) {
        this.model = bookcaseViewModel;
    }
}
