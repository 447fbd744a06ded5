/*
 * Drives a home-screen book list whose section kind is read from saved state. The constructor
 * chooses a path by that kind. For next-buy it loads the account and listens for the repository's
 * update signal. For recently-bought and recently-read it loads the account and runs one
 * background query whose result arrives on the main thread. Results and user actions are written
 * into the UiEvents channels, and refresh or finishLoading then publishes them. onCleared releases
 * every constructor subscription in disposables, the separate loadDisposable kept by loadBooks,
 * and the LiveData observer.
 */
package app.home2;

import analytics.AnalyticsFacade;

import app.background.EventDispatcher;
import app.dravevo.BookRepository2;
import app.dravevo.PagedQueryTask;
import app.dravevo.ServiceLocator;
import app.dravevo.SharedObserveTask;
import app.util.HomeSectionType;
import app.home.CallbackAdapter;
import app.content.ScopedContent;
import app.dispatch.DispatchObserver;
import app.repository.BookRepository;
import app.review.MultiHandler;
import app.sso.AuthRepository;
import app.sso.SsoApi;
import app.webdialog.ViewModelBase;

import lantelix.EventHandler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeCallbackObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import textutil.Concat;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import io.reactivex.rxjava3.functions.Consumer;

public final class BookListViewModel extends ViewModelBase {
    /**
     * Each key is the class's simple name joined with a suffix in the static block, for example
     * "BookListViewModel.KEY_BOOK_LIST_TYPE", so keys from other classes cannot clash with it.
     */
    public static final String KEY_BOOK_LIST_TYPE;
    public static final String ACTION_CANCEL;
    public static final String ACTION_GO_TO_BOOK_INTRO;
    public static final String KEY_HOME_VO;
    public final SavedStateHandle savedStateHandle;
    public final BookRepository bookRepository;
    public final SsoApi accountRepository;
    /**
     * onCleared detaches observer from this LiveData only when it is non-null, so both may stay
     * unset.
     */
    public MutableLiveData liveData;
    public DispatchObserver observer;
    public final CompositeDisposable disposables;
    /**
     * Subscription of the latest loadBooks request; each new load disposes the previous one first,
     * so at most one result handler stays live.
     */
    public ConsumerSingleObserver loadDisposable;
    /**
     * Read once from saved state; any value other than the three handled kinds, including null,
     * leaves the constructor subscribing to nothing.
     */
    public final HomeSectionType listType;
    /** lazyState, under the name the loads read the events by. */
    public final kotlin.Lazy uiEvents = lazyState;

    static {
        String simpleName = BookListViewModel.class.getSimpleName();
        KEY_BOOK_LIST_TYPE = Concat.join(simpleName, ".KEY_BOOK_LIST_TYPE");
        ACTION_CANCEL = Concat.join(simpleName, ".ACTION_CANCEL");
        ACTION_GO_TO_BOOK_INTRO = Concat.join(simpleName, ".ACTION_GO_TO_BOOK_INTRO");
        KEY_HOME_VO = Concat.join(simpleName, ".KEY_HOME_VO");
    }

    public BookListViewModel(final Application application, final SavedStateHandle savedStateHandle) {
        super(application);
        this.savedStateHandle = savedStateHandle;
        // Later methods cast both repositories to BookRepository2 and AuthRepository, so the
        // service locator must hand back those types.
        this.bookRepository = ServiceLocator.getFileStore(application);
        this.accountRepository = ServiceLocator.getShelfStore(application);
        this.listType = (HomeSectionType) savedStateHandle.get(BookListViewModel.KEY_BOOK_LIST_TYPE);
        this.disposables = new CompositeDisposable();
        final HomeSectionType nextBuy = HomeSectionType.NEXT_BUY;
        final Action emptyAction = Functions.EMPTY_ACTION;
        // With ON_ERROR_MISSING an error is not handled locally; RxJava passes it on to its global
        // error handler.
        final Consumer onErrorMissing = Functions.ON_ERROR_MISSING;
        if (this.listType == nextBuy) {
            final Maybe account = ((AuthRepository) this.accountRepository).load();
            // observeOn moves the callback to the main thread, where the account result may touch
            // UI state.
            final Maybe accountMaybe = Maybe.wrap(account).observeOn(AndroidSchedulers.mainThread());
            final CallbackAdapter nextBuyCallback = new CallbackAdapter(2, this);
            final MaybeCallbackObserver accountObserver = new MaybeCallbackObserver<>(nextBuyCallback, onErrorMissing, emptyAction);
            accountMaybe.subscribe(accountObserver);
            // Adding the observer to disposables ties it to the view model's life; onCleared
            // disposes it.
            this.disposables.add(accountObserver);
            // Each emission of the update-needed stream runs refreshCallback on the main thread
            // until the observer is disposed.
            final Observable updates = ((BookRepository2) this.bookRepository).preferences.updateNeeded.observeOn(AndroidSchedulers.mainThread());
            final viewer.CallbackAdapter refreshCallback = new viewer.CallbackAdapter(1, this);
            final LambdaObserver updateObserver = new LambdaObserver<>(refreshCallback, onErrorMissing, emptyAction, Functions.emptyConsumer());
            updates.subscribe(updateObserver);
            this.disposables.add(updateObserver);
        }
        else if (this.listType == HomeSectionType.RECENTLY_BUY) {
            final Maybe account = ((AuthRepository) this.accountRepository).load();
            final Maybe accountMaybe = Maybe.wrap(account).observeOn(AndroidSchedulers.mainThread());
            // Unlike the next-buy callback, this one also receives disposables, so anything it
            // subscribes stays under the same cleanup.
            final app.dispatch.CallbackAdapter callback = new app.dispatch.CallbackAdapter(this, 2, this.disposables);
            final MaybeCallbackObserver accountObserver = new MaybeCallbackObserver<>(callback, onErrorMissing, emptyAction);
            accountMaybe.subscribe(accountObserver);
            this.disposables.add(accountObserver);
            // The recently-bought query starts at once, alongside the account load, not after it.
            this.observeRecentlyBuy(this.disposables);
        }
        else if (this.listType == HomeSectionType.RECENTLY_READ) {
            final Maybe account = ((AuthRepository) this.accountRepository).load();
            final Maybe accountMaybe = Maybe.wrap(account).observeOn(AndroidSchedulers.mainThread());
            final AuthCallback callback = new AuthCallback(this, this.disposables);
            final MaybeCallbackObserver accountObserver = new MaybeCallbackObserver<>(callback, onErrorMissing, emptyAction);
            accountMaybe.subscribe(accountObserver);
            this.disposables.add(accountObserver);
            this.observeRecentlyRead(this.disposables);
        }
    }

    @Override
    public final void onCleared() {
        // The composite is disposed first so no pending callback writes state while the remaining
        // handles are released.
        this.disposables.dispose();
        final LiveData liveData = this.liveData;
        if (liveData != null) {
            liveData.removeObserver(this.observer);
        }
        final ConsumerSingleObserver loadDisposable = this.loadDisposable;
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }

    @Override
    public final Object createState() {
        return new UiEvents();
    }

    public final void loadBooks() {
        // When not initialized, no request is made: the list is set to an empty ArrayList, the
        // state is published and the next-buy update flag is cleared.
        final boolean initialized = this.isInitialized();
        final BookRepository bookRepository = this.bookRepository;
        if (initialized) {
            final ConsumerSingleObserver loadDisposable = this.loadDisposable;
            if (loadDisposable != null) {
                // Disposing the old request stops a slower earlier answer from overwriting a newer
                // one.
                DisposableHelper.dispose(loadDisposable);
            }
            // Requests the next-buy list with 10 as its argument. An error is turned into a value
            // by the fallback (an empty list), so the handler receives that value instead of the
            // error.
            final Single nextBuyList = ((BookRepository2) bookRepository).fetchNextBuyList(10).observeOn(AndroidSchedulers.mainThread());
            final io.reactivex.rxjava3.functions.Function fallback = Functions.justFunction(Collections.emptyList());
            final Single single = new SingleOnErrorReturn<>(nextBuyList, fallback, null);
            final EventHandler handler = new EventHandler(2, this);
            final Consumer onErrorMissing = Functions.ON_ERROR_MISSING;
            final ConsumerSingleObserver resultObserver = new ConsumerSingleObserver<>(handler, onErrorMissing);
            single.subscribe(resultObserver);
            // Stored so the next loadBooks call or onCleared can dispose it.
            this.loadDisposable = resultObserver;
        }
        else {
            ((UiEvents) this.uiEvents.getValue()).books.setContent(new ArrayList<>());
            this.finishLoading();
            ((BookRepository2) bookRepository).setNeedUpdateNextBuy(false);
        }
    }

    public final void onAction(final ActionVO actionVO) {
        // Only ACTION_GO_TO_BOOK_INTRO is handled; other actions are ignored. actionVO and its
        // action must be non-null.
        if (actionVO.action.equals(BookListViewModel.ACTION_GO_TO_BOOK_INTRO)) {
            // The book comes from extras under KEY_HOME_VO; getParcelable yields null when the key
            // is absent.
            final BookVO bookVO = (BookVO) actionVO.extras.getParcelable(BookListViewModel.KEY_HOME_VO);
            ((UiEvents) this.uiEvents.getValue()).bookIntro.setContent(bookVO);
            this.finishLoading();
        }
    }

    /**
     * Runs PagedQueryTask once via fromCallable on the io scheduler and hands its single result to
     * EventDispatcher on the main thread. The subscription goes into the caller's composite, so
     * disposing that composite cancels the query.
     */
    public final void observeRecentlyBuy(final CompositeDisposable disposable) {
        final BookRepository2 bookRepository2 = (BookRepository2) this.bookRepository;
        final PagedQueryTask task = new PagedQueryTask(bookRepository2);
        final Single single = new SingleFromCallable<>(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final EventDispatcher dispatcher = new EventDispatcher(1, this);
        final Consumer onErrorMissing = Functions.ON_ERROR_MISSING;
        final ConsumerSingleObserver resultObserver = new ConsumerSingleObserver<>(dispatcher, onErrorMissing);
        single.subscribe(resultObserver);
        disposable.add(resultObserver);
    }

    /**
     * Same flow as observeRecentlyBuy, but the background call is SharedObserveTask; the result
     * again reaches an EventDispatcher of kind 1 on the main thread.
     */
    public final void observeRecentlyRead(final CompositeDisposable disposable) {
        final BookRepository2 bookRepository2 = (BookRepository2) this.bookRepository;
        final SharedObserveTask task = new SharedObserveTask(bookRepository2);
        final Single single = new SingleFromCallable<>(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final EventDispatcher dispatcher = new EventDispatcher(1, this);
        final Consumer onErrorMissing = Functions.ON_ERROR_MISSING;
        final ConsumerSingleObserver resultObserver = new ConsumerSingleObserver<>(dispatcher, onErrorMissing);
        single.subscribe(resultObserver);
        disposable.add(resultObserver);
    }

    /** The screen's events (the state that createState builds). */
    public final Object getUiEvents() {
        return getState();
    }

    /** Publishes the events after one of them was posted, so the screen renders it. */
    public final void refresh() {
        publishState();
    }

    /** Publishes the events after a load set the list or a book to open. */
    public final void finishLoading() {
        publishState();
    }

    /**
     * Logs a fixed analytics event whose content type is the 1-based position as text: position 0
     * is sent as "1", position 4 as "5".
     */
    public final void trackBuyClick(final int position) {
        final Bundle params = MultiHandler.singleStringBundle("event_content", "\u4e0b\u6b21\u518d\u8cb7");
        params.putString("event_content_type", String.valueOf(position + 1));
        AnalyticsFacade.logEvent(this.getAppContext(), "\u9996\u9801\u9ede\u64ca", params);
    }

    /**
     * Separate ScopedContent channels, one per kind of screen event; createState builds a fresh
     * set, and loads fill a channel before publishing.
     */
    public static final class UiEvents
    {
        public final ScopedContent<BookVO> book;
        public final ScopedContent<Boolean> showEmpty;
        public final ScopedContent<Boolean> showProgress;
        public final ScopedContent<TextDialogVO> textDialog;
        public final ScopedContent<BookVO> bookIntro;
        public final ScopedContent<List<BookVO>> books;
        public final ScopedContent<Boolean> loadError;
        
        public UiEvents() {
            this.book = new ScopedContent<BookVO>();
            this.showEmpty = new ScopedContent<Boolean>();
            this.showProgress = new ScopedContent<Boolean>();
            this.textDialog = new ScopedContent<TextDialogVO>();
            this.bookIntro = new ScopedContent<BookVO>();
            this.books = new ScopedContent<List<BookVO>>();
            this.loadError = new ScopedContent<Boolean>();
        }
    }
}
