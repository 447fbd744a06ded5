/*
 * Backs the home screen. At construction it resolves its stores from ServiceLocator, starts two
 * background loads and enqueues a notification update, collecting the subscriptions in one
 * CompositeDisposable. The first load runs a section callable, maps its result on an IO thread and
 * finishes on the main thread. The second reads reading data once and hands that single value to a
 * CallbackAdapter on the main thread. createState supplies the HomeUiState whose news fields
 * EventObserver kind 0 fills in. onCleared disposes the subscriptions and detaches sourceObserver
 * if sourceLiveData was set.
 */
package app.home;

import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.core.Single;

import prefs.store.UserInfoPrefs;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;

import app.webdialog.ViewModelBase;

import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSingleSingle;

import app.background.WorkerHolder;
import app.dravevo.BookRepository2;
import app.dravevo.ReadingDataRepository;
import repository.SectionFetch;
import repository.SectionCallable;
import app.dravevo.ServiceLocator;
import app.dravevo.SwitchableTask;

import java.util.List;

import contracts.HomeSectionContract;
import app.repository.BookRepository;
import gateways.ReadingDataGateway;

import app.sso.SsoApi;

import io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.rxjava3.functions.Predicate;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.HomeSectionVO;
import tw.com.dordalor.app.books_ebook_android.model.NewsVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;

import app.content.ScopedContent;

public final class HomeViewModel extends ViewModelBase {
    public final Application application;
    /** The home sections' store (a HomeSectionLoader); HomeFragment loads the sections from it. */
    public final HomeSectionContract accountStore;

    /**
     * This initialiser runs before the constructor body, so at this moment every field the
     * constructor assigns is still null.
     */
    public final ListenerAdapter listenerAdapter = new ListenerAdapter(0, this);
    public final ReadingDataGateway libraryRepository;
    public final CompositeDisposable disposables;
    public final UserInfoPrefs userInfoPrefs;

    /**
     * This class reads sourceLiveData and sourceObserver but never assigns them, so they stay null
     * unless set from outside.
     */
    public LiveData sourceLiveData;
    public EventObserver sourceObserver;
    public final SsoApi sessionStore;
    /** sessionStore, under the name HomeFragment reads it by. */
    public final SsoApi ssoApi;

    /**
     * Order matters: the stores must be assigned before the loads below read libraryRepository and
     * application.
     */
    public HomeViewModel(Application application) {
        super(application);
        this.application = application;
        this.accountStore = ServiceLocator.getPrefStore(application);
        this.libraryRepository = ServiceLocator.getAuthStore(application);
        this.sessionStore = ServiceLocator.getSsoApi(application);
        this.ssoApi = this.sessionStore;
        BookRepository bookRepository = ServiceLocator.getBookRepository(application);
        this.userInfoPrefs = UserInfoPrefs.getInstance(application);
        this.disposables = new CompositeDisposable();
        BookRepository2 bookRepository2 = (BookRepository2) bookRepository;
        // Throws NullPointerException right away if the locator returned null, rather than later
        // on an IO thread.
        bookRepository2.getClass();
        // Recommendation load. It is created and mapped on the IO scheduler, and results are
        // passed to the main thread. Any error completes the load quietly.
        SectionCallable repositoryCall = new SectionCallable(bookRepository2, 0, true);
        Single observable = new SingleCreate<>(repositoryCall);
        Scheduler ioScheduler = Schedulers.io();
        Single observedOn = observable.subscribeOn(ioScheduler).observeOn(ioScheduler);
        SectionFetch recommendBookMapper = new SectionFetch(bookRepository2, 0);
        SingleFlatMapCompletable mapped = new SingleFlatMapCompletable<>(observedOn, recommendBookMapper);
        Predicate anyError = Functions.alwaysTrue();
        // The disposable is added to disposables, so onCleared cancels the load if it is still
        // running.
        disposables.add(new CompletableOnErrorComplete(mapped, anyError).observeOn(AndroidSchedulers.mainThread()).subscribe());
        // The locator must return a ReadingDataRepository, or construction fails here with
        // ClassCastException.
        ReadingDataRepository readingDataRepository = (ReadingDataRepository) this.libraryRepository;
        readingDataRepository.getClass();
        SwitchableTask switchableTask = new SwitchableTask(0, readingDataRepository);
        // fromCallable runs the SwitchableTask once per subscription, on an IO thread.
        Observable subscribedOn = new ObservableFromCallable<>(switchableTask).subscribeOn(ioScheduler);
        // fromCallable emits exactly one value, so this step passes it on as a Single. Because the
        // default is null, an empty source would end in an error instead of a default value.
        ObservableSingleSingle single = new ObservableSingleSingle<>(subscribedOn, null);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        SingleSource observedSingle = new SingleObserveOn<>(single, mainScheduler);
        CallbackAdapter callbackAdapter = new CallbackAdapter(0, this);
        // Errors go to ON_ERROR_MISSING, which hands them to RxJavaPlugins' global error handler.
        // Only a successful value reaches callbackAdapter.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(callbackAdapter, Functions.ON_ERROR_MISSING);
        observedSingle.subscribe(observer);
        // Adding the observer to disposables means onCleared also cancels this read.
        disposables.add(observer);
        // The news reach Room only through the notification update, as on the news screen; the
        // headline follows the rows above once it has stored them.
        ((WorkScheduler) WorkerHolder.getInstance(application)).enqueueNotificationUpdate();
    }

    @Override
    public final void onCleared() {
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            disposables.dispose();
        }
        // Removes sourceObserver from sourceLiveData, so it receives no further values once the
        // view model is cleared.
        LiveData sourceLiveData = this.sourceLiveData;
        if (sourceLiveData != null) {
            sourceLiveData.removeObserver(sourceObserver);
        }
    }

    /**
     * Returns a new HomeUiState whose holders all start empty. EventObserver casts lazyState's
     * value to HomeUiState, so the state built here must have that type.
     */
    @Override
    public final Object createState() {
        return new HomeUiState();
    }

    /**
     * Each field is a final ScopedContent created together with the state. In these classes only
     * hasNewsEvent and newsEvent are written, by EventObserver kind 0.
     */
    public static final class HomeUiState {
        public final ScopedContent<Boolean> loadingEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> refreshEvent = new ScopedContent<>();
        public final ScopedContent<BookVO> bookEvent = new ScopedContent<>();
        /** With bookEvent: whether the book came from a section's book action (true) or a list row (false). */
        public final ScopedContent<Boolean> bookOption = new ScopedContent<>();
        public final ScopedContent<Boolean> emptyEvent = new ScopedContent<>();
        public final ScopedContent<TextDialogVO> dialogEvent = new ScopedContent<>();
        public final ScopedContent<OpenBookVO> openBookEvent = new ScopedContent<>();
        public final ScopedContent<List<HomeSectionVO>> sectionsEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> errorEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> hasNewsEvent = new ScopedContent<>();
        public final ScopedContent<NewsVO> newsEvent = new ScopedContent<>();

        // The same fields under the names HomeFragment reads and posts them by (in the same order):
        // the loading request, the sections, the recently-read row, the news flag and the news item.
        public final ScopedContent<Boolean> isLoading = loadingEvent;
        public final ScopedContent<List<HomeSectionVO>> homeSections = sectionsEvent;
        /**
         * showRecentlyRead and errorEvent are the same holder, so a value posted under one name is
         * what the other name reads.
         */
        public final ScopedContent<Boolean> showRecentlyRead = errorEvent;
        public final ScopedContent<Boolean> hasUnreadNews = hasNewsEvent;
        public final ScopedContent<NewsVO> selectedNews = newsEvent;
        /** The news screen's tab that the headline asks for (settings.ui.ClickHandler 3); the main screen opens it. */
        public final ScopedContent<app.util.TabType> bannerItem = new ScopedContent<>();
    }
}
