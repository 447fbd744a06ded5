package tw.com.dordalor.app.books_ebook_android.fragment.bookcase;

import tw.com.dordalor.app.books_ebook_android.R;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * onComplete queues the upload (cancelJob) and posts its toast, as the bookcase's other edits'
 * observers do. onError posts the failure message id shared with FetchBooksObserver and
 * LoadBooksObserver, then publishes the state.
 */
public final class ArchiveBooksObserver implements CompletableObserver {
    public final BookcaseViewModel model;

    @Override
    public final void onComplete() {
        BookcaseViewModel bookcaseViewModel = this.model;
        BookcaseViewModel.cancelJob(bookcaseViewModel);
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).toastMessage.post(bookcaseViewModel.getApplication().getString(R.string.books_archived));
        bookcaseViewModel.publishState();
    }

    @Override
    public final void onError(Throwable error) {
        BookcaseViewModel bookcaseViewModel = this.model;
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).toastMessage.post(bookcaseViewModel.getApplication().getString(R.string.book_open_failed));
        bookcaseViewModel.publishState();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    public ArchiveBooksObserver(BookcaseViewModel bookcaseViewModel) {
        this.model = bookcaseViewModel;
    }
}
