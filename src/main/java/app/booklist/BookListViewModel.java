/*
 * Loads the book list in the background and publishes it as view-model state. The constructor
 * builds one Rx chain: a preliminary Single runs on the io scheduler and is flat-mapped into a
 * Completable whose errors are swallowed. Only after that Completable finishes is the list Single
 * subscribed, and its result reaches ResultCallback kind 0 on the main thread. That callback
 * stores the list in books and in BookListState, then publishes the state. onCleared disposes the
 * subscription.
 */
package app.booklist;

import app.util.BookListType;

import app.callbacks.SourceCallable;

import app.carousel.CarouselViewModel;
import app.content.ScopedContent;
import app.content.StateViewModel;
import app.book2.ContentMeta;
import app.dravevo.AppComponents;
import app.dravevo.BookListSource;
import app.dravevo.ServiceLocator;
import app.functions.SourceFunction;
import contract.ContentRepository;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import java.util.List;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithCompletable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

public final class BookListViewModel extends StateViewModel {
    /**
     * Built from CarouselViewModel's simple name, so callers must use this constant rather than a
     * key derived from this class.
     */
    public static final String bookListTypeKey = CarouselViewModel.class.getSimpleName() + ".KEY_BOOK_LIST_TYPE";
    public final ContentRepository repository;

    public final CompositeDisposable disposables;
    /**
     * Null until ResultCallback kind 0 stores the loaded list on the main thread.
     */
    public List<ContentMeta> books;

    public BookListViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        ServiceLocator.getSessionStore(application);
        this.repository = ServiceLocator.getLanguageStore(application);

        AppComponents components;
        // Lazily creates the shared AppComponents under the ServiceLocator class lock, so
        // concurrent constructors end up with one instance.
        synchronized (ServiceLocator.class) {
            if (ServiceLocator.appComponents == null) {
                ServiceLocator.appComponents = new AppComponents(application);
            }
            components = ServiceLocator.appComponents;
        }
        // The home's guide entrance (HomeFragment, section 19) passes a HomeSectionType under this
        // key; the list loaded below doesn't depend on it.
        Object type = savedStateHandle.get(bookListTypeKey);
        disposables = new CompositeDisposable();
        components.getClass();

        // Load the book list
        SourceCallable callable = new SourceCallable(6, components);
        Single callableSource = new SingleCreate<>(callable);
        Scheduler io = Schedulers.io();
        Single scheduledSource = callableSource.subscribeOn(io).observeOn(io);
        SourceFunction function = new SourceFunction(6, components);
        Completable mappedSource = new SingleFlatMapCompletable<>(scheduledSource, function);
        // Functions.alwaysTrue turns every error of the preliminary step into completion, so the
        // list load below still runs.
        Completable single = new CompletableOnErrorComplete(mappedSource, Functions.alwaysTrue());
        BookListSource listSource = new BookListSource(1, components);
        Single createdSource = new SingleFromCallable<>(listSource).subscribeOn(io);
        // SingleDelayWithCompletable subscribes to createdSource only after single completes, then
        // delivers the list on the main thread.
        Single merged = new SingleDelayWithCompletable<>(createdSource, single).observeOn(AndroidSchedulers.mainThread());
        ResultCallback callback = new ResultCallback(0, this);
        // With ON_ERROR_MISSING, a failed list load is not handled here and goes to RxJavaPlugins'
        // global error handler.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(callback, Functions.ON_ERROR_MISSING);
        merged.subscribe(observer);
        // Registered so that onCleared, through disposables.dispose(), reaches this subscription.
        disposables.add(observer);
    }

    @Override
    public final void onCleared() {
        // Cancels a load still in flight, so ResultCallback never updates this view model after it
        // has been cleared.
        disposables.dispose();
    }

    @Override
    public final Object createState() {
        // This is the object getState returns, which ResultCallback, the click listener and the
        // fragment cast to BookListState.
        return new BookListState();
    }

    public static final class BookListState {
        public final ScopedContent<List<ContentMeta>> books = new ScopedContent<>();
        public final ScopedContent<String> message = new ScopedContent<>();
    }
}
