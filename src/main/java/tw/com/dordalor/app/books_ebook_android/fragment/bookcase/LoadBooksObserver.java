package tw.com.dordalor.app.books_ebook_android.fragment.bookcase;

import tw.com.dordalor.app.books_ebook_android.R;
import app.background.EventDispatcher;

import java.util.List;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * After a subscription package's submission completes, reloads the bookcase and posts the done
 * message. The subscription is handed to loadDisposable.
 */
public final class LoadBooksObserver implements CompletableObserver {
    public final BookcaseViewModel model;
    public final List list;

    @Override
    public final void onComplete() {
        BookcaseViewModel bookcaseViewModel = this.model;
        CompositeDisposable loadDisposable = bookcaseViewModel.loadDisposable;
        // The books are in the package once the submission completes: the list is reloaded and the
        // message posted on the main thread (EventDispatcher kind 11).
        Single result = Single.just(this.list).observeOn(AndroidSchedulers.mainThread());
        EventDispatcher eventDispatcher = new EventDispatcher(11, this);
        ConsumerSingleObserver consumerObserver = new ConsumerSingleObserver<>(eventDispatcher, this::onError);
        // The observer is subscribed first and then handed to loadDisposable.
        result.subscribe(consumerObserver);
        loadDisposable.add(consumerObserver);
    }

    /**
     * Posts the same failure message id used by FetchBooksObserver and ArchiveBooksObserver. No
     * job is cancelled on this path.
     */
    @Override
    public final void onError(Throwable error) {
        BookcaseViewModel bookcaseViewModel = this.model;
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).toastMessage.post(bookcaseViewModel.getApplication().getString(R.string.book_open_failed));
        bookcaseViewModel.publishState();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    public LoadBooksObserver(BookcaseViewModel bookcaseViewModel, List list) {
        this.model = bookcaseViewModel;
        this.list = list;
    }
}
