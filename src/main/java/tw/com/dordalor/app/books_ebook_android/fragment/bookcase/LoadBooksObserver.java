package tw.com.dordalor.app.books_ebook_android.fragment.bookcase;

import app.background.EventDispatcher;
import app.dravevo.BookRepository2;
import app.callbacks.CallbackWrapper;
import app.checks.IntPreconditions;
import app.common.HashUtil;
import app.helper.FragmentTransactionHelper;
import app.home.CallbackAdapter;
import app.repository.BookInsertAdapter;

import java.util.List;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * a() passes list, with mode 1, to a BookInsertAdapter over bookRepository and chains further
 * steps on the result. The subscription is handed to loadDisposable.
 */
public final class LoadBooksObserver implements CompletableObserver {
    public final BookcaseViewModel model;
    public final List list;

    @Override
    public final void onComplete() {
        BookcaseViewModel bookcaseViewModel = this.model;
        CompositeDisposable loadDisposable = bookcaseViewModel.loadDisposable;
        BookRepository2 bookRepository = (BookRepository2) bookcaseViewModel.bookRepository;
        BookInsertAdapter insertAdapter = new BookInsertAdapter(bookRepository, 1, this.list);
        Single fromCallable = new SingleFromCallable<>(insertAdapter);
        IntPreconditions preconditions = new IntPreconditions(6);
        Single mapped = new SingleMap<>(fromCallable, preconditions);
        Scheduler scheduler = Schedulers.io();
        // The same scheduler instance is applied here and again at the end of the chain, after the
        // AndroidSchedulers step.
        Single subscribed = mapped.subscribeOn(scheduler);
        CallbackAdapter callbackAdapter = new CallbackAdapter(8, this);
        Single first = new SingleDoOnSuccess<>(subscribed, callbackAdapter);
        CallbackWrapper callbackWrapper = new CallbackWrapper(5);
        Single second = new SingleDoOnSuccess<>(first, callbackWrapper);
        HashUtil hashUtil = new HashUtil(9);
        Single result = new SingleDoOnSuccess<>(second, hashUtil).observeOn(AndroidSchedulers.mainThread()).subscribeOn(scheduler);
        EventDispatcher eventDispatcher = new EventDispatcher(11, this);
        FragmentTransactionHelper fragmentTransactionHelper = new FragmentTransactionHelper(5);
        ConsumerSingleObserver consumerObserver = new ConsumerSingleObserver<>(eventDispatcher, fragmentTransactionHelper);
        // The observer is subscribed first and then handed to loadDisposable.
        result.subscribe(consumerObserver);
        loadDisposable.add(consumerObserver);
    }

    /**
     * Posts the same failure message id used by FetchBooksObserver and ArchiveBooksObserver. No
     * job is cancelled on this path.
     */
    @Override
    public final void onError(Throwable th) {
        BookcaseViewModel bookcaseViewModel = this.model;
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).toastMessage.post(bookcaseViewModel.getApplication().getString(2131951921));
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
