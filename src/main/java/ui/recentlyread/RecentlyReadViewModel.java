/*
 * Loads the recently read books once, when the view model is created, and exposes the screen state
 * as BookEvents. The constructor runs a SharedObserveTask over the file store on the io scheduler
 * and passes its result on the main thread to CallbackDispatcher(1, this). The subscription is
 * kept in disposables so that onCleared can cancel it.
 */
package ui.recentlyread;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;
import app.dravevo.SharedObserveTask;
import app.webdialog.ViewModelBase;
import app.background.CallbackDispatcher;
import app.content.ScopedContent;
import app.dispatch.BookCallback;


import app.repository.BookRepository;





import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import io.reactivex.rxjava3.functions.Consumer;

public final class RecentlyReadViewModel extends ViewModelBase {

    public MutableLiveData bookLiveData;
    public BookCallback bookObserver;
    public final CompositeDisposable disposables;

    public RecentlyReadViewModel(@NonNull Application application) {
        super(application);
        BookRepository bookStore = ServiceLocator.getFileStore(application);
        disposables = new CompositeDisposable();

        // The store from ServiceLocator must be a BookRepository2; any other type fails this cast
        // with a ClassCastException.
        BookRepository2 repository = (BookRepository2) bookStore;
        SharedObserveTask task = new SharedObserveTask(repository);
        Single observable = new SingleFromCallable<>(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        CallbackDispatcher onSuccess = new CallbackDispatcher(1, this);
        // With RxJava's missing-error consumer, a failure goes to RxJavaPlugins.onError as an
        // OnErrorNotImplementedException instead of reaching this class.
        Consumer onError = Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        observable.subscribe(observer);

        disposables.add(observer);
    }

    @Override
    public final void onCleared() {
        disposables.dispose();

        // bookLiveData may be null, in which case there is no observer to remove.
        LiveData liveData = this.bookLiveData;
        if (liveData != null)
            liveData.removeObserver(bookObserver);
    }

    @Override
    public final Object createState() {
        return new BookEvents();
    }

    public static final class BookEvents {
        /**
         * The book picked from the list.
         */
        public final ScopedContent<BookVO> singleBookEvent = new ScopedContent<>();

        /**
         * Holds the book list shown by RecentlyReadFragment, which reads it per fragment through
         * getContentForFragment.
         */
        public final ScopedContent<List<BookVO>> bookListEvent = new ScopedContent<>();
    }
}
