/*
 * Backs the bookcase screen. It builds a UiState of thirteen ScopedContent event slots and, from
 * the constructor, starts nine reactive requests. Each request's results go to a callback object
 * built with a reference to this view model. Six of the requests are book-page queries to one
 * repository that differ only in a few filter arguments. The other three fetch everything from the
 * read-list repository, subscribe to a DAO query run on IO threads, and subscribe to a
 * biometrics-info stream. Every subscription joins one CompositeDisposable, and onCleared disposes
 * it and then detaches the LiveData observers.
 */
package app.bookcase2;

import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper;
import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import app.audio.AudioCountCallback;
import app.bridge.ListenerAdapter;
import app.background.CallbackDispatcher;
import app.background.EventDispatcher;
import app.background.MultiCallback;
import app.dravevo.ServiceLocator;
import app.dravevo.BookSearchRepository;
import app.content.ScopedContent;
import app.dispatch.DispatchObserver;
import app.dispatch.EventObserver2;
import app.ebook.EbookCountCallback;
import app.home.recommend.RecommendCallback;
import app.review.ReviewCallback;
import app.search.ui.HighlightCountObserver;
import app.sso.SsoApi;
import app.notes.model.MediaType;
import java.util.ArrayList;
import app.webdialog.ViewModelBase;
import viewer.settings.ViewerFragmentFactory;

import book.ui.ViewModelObserver;

import viewer.CallbackAdapter;
import viewer.ViewModelEventObserver;

import java.util.List;

import app.dravevo.BookRepository2;
import domain.repository.ReadListRepository;
import gateways.SubscriptionPackageRepository;

import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;
import tw.com.dordalor.app.books_ebook_android.model.ReadListVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.util.OpenHashSet;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

/**
 * Its state type is UiState. The static keys name the saved-state entry holding the category and
 * the action tag for the expired-package dialog that BookcaseClickListener builds.
 */
public final class BookcaseViewModel2 extends ViewModelBase<BookcaseViewModel2.UiState> {

    /**
     * Holds one ScopedContent slot per kind of event the screen can receive. The fields are final,
     * so a slot is filled by calling setContent on it, as BookcaseClickListener does, never by
     * replacing it.
     */
    public static final class UiState {

        /**
         * class: {@link BookcaseVO}
         */
        public final ScopedContent<BookcaseVO> categoryEvent = new ScopedContent<>();

        /**
         * class: {@link Boolean}
         */
        public final ScopedContent<Boolean> privatePasswordSetupEvent = new ScopedContent<>();

        /**
         * class: {@link Boolean}
         */
        public final ScopedContent<Boolean> privatePasswordEntryEvent = new ScopedContent<>();

        /**
         * class: {@link TextDialogVO}
         */
        public final ScopedContent<TextDialogVO> textDialogEvent = new ScopedContent<>();

        /**
         * class: {@link Integer}
         */
        public final ScopedContent<Integer> allCountEvent = new ScopedContent<>();

        /**
         * class: {@link List<ReadListVO>}
         */
        public final ScopedContent<List<ReadListVO>> readListsEvent = new ScopedContent<>();

        /**
         * class: {@link List<SubscriptionPackageVO>}
         */
        public final ScopedContent<List<SubscriptionPackageVO>> subscriptionPackagesEvent = new ScopedContent<>();

        /**
         * class: {@link Integer}
         */
        public final ScopedContent<Integer> myAudioBookCountEvent = new ScopedContent<>();

        /**
         * class: {@link Integer}
         */
        public final ScopedContent<Integer> myBookCountEvent = new ScopedContent<>();

        /**
         * class: {@link Integer}
         */
        public final ScopedContent<Integer> myMagazineCountEvent = new ScopedContent<>();

        /**
         * class: {@link Integer}
         */
        public final ScopedContent<Integer> myVideoCountEvent = new ScopedContent<>();

        /**
         * class: {@link Integer}
         */
        public final ScopedContent<Integer> privateCountEvent = new ScopedContent<>();

        /**
         * class: {@link UserVO}
         */
        public final ScopedContent<UserVO> userEvent = new ScopedContent<>();

        public UiState() {

        }
    }

    /**
     * getSimpleName() yields "BookcaseViewModel2", so the key is
     * "BookcaseViewModel2.KEY_BOOKCASE_CATEGORY_VO"; the constructor reads the category from the
     * SavedStateHandle under this key.
     */
    public static final String BOOKCASE_CATEGORY_VO_KEY = BookcaseViewModel2.class.getSimpleName().concat(".KEY_BOOKCASE_CATEGORY_VO");
    /** BOOKCASE_CATEGORY_VO_KEY, under the name the bookcase home screen saves the category by. */
    public static final String KEY_CATEGORY = BOOKCASE_CATEGORY_VO_KEY;
    /**
     * Evaluates to "BookcaseViewModel2.ACTION_CONFIRM"; BookcaseClickListener tags the
     * expired-package dialog's action with it.
     */
    public static final String ACTION_CONFIRM_KEY = BookcaseViewModel2.class.getSimpleName().concat(".ACTION_CONFIRM");

    /** lazyState, under the name the bookcase home screen reads the state by. */
    public final kotlin.Lazy state = lazyState;
    /**
     * Kept from construction; here only the category key is read from it.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * Obtained from ServiceLocator.getShelfStore; the constructor subscribes to its
     * getBiometricsInfo stream.
     */
    public final SsoApi bookcaseRepository;
    /**
     * Obtained from ServiceLocator.getReaderStore; its fetchAll result goes to an EventDispatcher
     * callback.
     */
    public final ReadListRepository subscriptionRepository;
    /**
     * Read once in the constructor. Both list adapters compare each row against it to choose the
     * checked card: read-list rows by readListName and subscription rows by the
     * subscriptionPackage name.
     */
    public final BookcaseVO category;

    /**
     * Owns the nine constructor subscriptions. It is created before the first request block
     * because every block adds to it.
     */
    public final CompositeDisposable disposables;
    /**
     * These LiveData fields pair one to one with the observer fields below; onCleared removes each
     * observer only when its field is non-null.
     */
    public LiveData<Integer> bookcaseCount;
    /**
     * Declared as raw LiveData, unlike the Integer-typed fields, so its observer receives untyped
     * values.
     */
    public LiveData readListSource;
    public LiveData<Integer> ebookCount;
    public LiveData<Integer> audioCount;
    public LiveData<Integer> bookCount;
    public LiveData<Integer> videoCount;
    public LiveData<Integer> magazineCount;

    /**
     * Each observer is built with a numeric code and this view model. onCleared passes these same
     * instances to removeObserver, so whatever registers them must use these fields and not new
     * instances.
     */
    public final ViewModelEventObserver bookcaseCountObserver = new ViewModelEventObserver(3, this);
    public final DispatchObserver readListObserver = new DispatchObserver(8, this);
    public final EventObserver2 ebookCountObserver = new EventObserver2(5, this);
    public final ViewerFragmentFactory audioCountObserver = new ViewerFragmentFactory(2, this);
    public final RecommendCallback bookCountObserver = new RecommendCallback(4, this);
    public final ViewModelObserver videoCountObserver = new ViewModelObserver(3, this);
    public final HighlightCountObserver magazineCountObserver = new HighlightCountObserver(3, this);

    /**
     * Starts every request as soon as the view model is created and awaits none of them; each
     * result arrives later on the main thread through its callback.
     */
    public BookcaseViewModel2(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedStateHandle = savedStateHandle;
        // getFileStore's result is cast to BookRepository2, so ServiceLocator must return that
        // type or construction fails with ClassCastException. The local serves only the six
        // book-page requests.
        final BookRepository2 bookRepository = (BookRepository2) ServiceLocator.getFileStore(application);
        subscriptionRepository = ServiceLocator.getReaderStore(application);
        // Kept only as a local; its dao is reached through a cast in the eighth request block.
        final SubscriptionPackageRepository subscriptionPackageRepository = ServiceLocator.getLayoutStore(application);
        bookcaseRepository = ServiceLocator.getShelfStore(application);
        // SavedStateHandle.get returns null when nothing was stored under the key, and the cast
        // throws ClassCastException if another type was stored there.
        category = (BookcaseVO) savedStateHandle.get(BOOKCASE_CATEGORY_VO_KEY);
        disposables = new CompositeDisposable();

        {
            // These locals only label the positional arguments of fetchBookPage, and the call
            // lists them in its own order: prodGroups and authors, declared last, go eighth and
            // ninth. This first query leaves isPresented and includedOpenEvents null and passes
            // accessible false.
            final Boolean isBooked = false;
            final Boolean isMembershipArea = true;
            final Boolean isPresented = null;
            final Boolean isOnSales = null;
            final Boolean cannotCancel = null;
            final Boolean specifiedOpenEvents = null;
            final Integer pageTo = null;
            // pageFrom 0 with a null pageTo is the same in all six book-page requests.
            final int pageFrom = 0;
            final Boolean accessible = false;
            final Boolean excludedOpenEvents = null;
            final String forShelfOnly = null;
            final MediaType includedOpenEvents = null;
            final int userCreatedShelf = 0;
            final String channelIds = null;
            final String channelCategories = null;
            final ArrayList<String> categoryIds = null;
            final Boolean categories = null;
            final Boolean prodGroups = null;
            final Boolean authors = null;

            // The call takes twenty-one arguments, the last two null. observeOn moves only the
            // delivery of the result to the Android main thread. No subscribeOn is applied here,
            // so the request runs on whatever thread fetchBookPage itself uses.
            final Single request = bookRepository
                    .fetchBookPage(pageFrom,
                            pageTo,
                            isBooked,
                            isMembershipArea,
                            isPresented,
                            isOnSales,
                            cannotCancel,
                            prodGroups,
                            authors,
                            accessible,
                            excludedOpenEvents,
                            specifiedOpenEvents,
                            includedOpenEvents,
                            userCreatedShelf,
                            channelIds,
                            channelCategories,
                            forShelfOnly,
                            categoryIds,
                            categories,
                            null,
                            null)
                    .observeOn(AndroidSchedulers.mainThread());
            // ConsumerSingleObserver hands the success value to the callback. With
            // Functions.ON_ERROR_MISSING, a failed request never reaches the callback; RxJava
            // reports it to RxJavaPlugins.onError wrapped in OnErrorNotImplementedException. Every
            // request below uses the same error handler.
            final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new CallbackAdapter(8, this), Functions.ON_ERROR_MISSING);
            request.subscribe(observer);
            // Added after subscribe, so the observer is already live. If disposables had already
            // been disposed, CompositeDisposable.add would dispose it at once.
            disposables.add(observer);
        }

        {
            // Every request is added to disposables, so onCleared disposes them.
            final Single request = subscriptionRepository.fetchAll()
                    .observeOn(AndroidSchedulers.mainThread());
            // fetchAll also delivers on the main thread, and its result goes to an EventDispatcher
            // built with this view model.
            final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new EventDispatcher(12, this), Functions.ON_ERROR_MISSING);
            request.subscribe(observer);
            disposables.add(observer);
        }

        {
            // The next four requests share identical filters, with isPresented true and accessible
            // false. They differ only in the MediaType passed thirteenth: AUDIO, BOOK, MAGAZINE
            // and VIDEO, in that order.
            final Boolean isBooked = false;
            final Boolean isMembershipArea = true;
            final Boolean isPresented = true;
            final Boolean isOnSales = null;
            final Boolean cannotCancel = null;
            final Boolean specifiedOpenEvents = null;
            final Integer pageTo = null;
            final int pageFrom = 0;
            final Boolean accessible = false;
            final Boolean excludedOpenEvents = null;
            final String forShelfOnly = null;
            final int userCreatedShelf = 0;
            final String channelIds = null;
            final String channelCategories = null;
            final ArrayList<String> categoryIds = null;
            final Boolean categories = null;
            final Boolean prodGroups = null;
            final Boolean authors = null;

            final Single request = bookRepository
                    .fetchBookPage(pageFrom,
                            pageTo,
                            isBooked,
                            isMembershipArea,
                            isPresented,
                            isOnSales,
                            cannotCancel,
                            prodGroups,
                            authors,
                            accessible,
                            excludedOpenEvents,
                            specifiedOpenEvents,
                            MediaType.AUDIO,
                            userCreatedShelf,
                            channelIds,
                            channelCategories,
                            forShelfOnly,
                            categoryIds,
                            categories,
                            null,
                            null)
                    .observeOn(AndroidSchedulers.mainThread());
            // Each of the four media queries has its own callback: AudioCountCallback here, then
            // ReviewCallback, app.home.CallbackAdapter and ListenerAdapter.
            final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new AudioCountCallback(5, this), Functions.ON_ERROR_MISSING);
            request.subscribe(observer);
            disposables.add(observer);
        }

        {
            final Boolean isBooked = false;
            final Boolean isMembershipArea = true;
            final Boolean isPresented = true;
            final Boolean isOnSales = null;
            final Boolean cannotCancel = null;
            final Boolean specifiedOpenEvents = null;
            final Integer pageTo = null;
            final int pageFrom = 0;
            final Boolean accessible = false;
            final Boolean excludedOpenEvents = null;
            final String forShelfOnly = null;
            final int userCreatedShelf = 0;
            final String channelIds = null;
            final String channelCategories = null;
            final ArrayList<String> categoryIds = null;
            final Boolean categories = null;
            final Boolean prodGroups = null;
            final Boolean authors = null;

            final Single request = bookRepository
                    .fetchBookPage(pageFrom,
                            pageTo,
                            isBooked,
                            isMembershipArea,
                            isPresented,
                            isOnSales,
                            cannotCancel,
                            prodGroups,
                            authors,
                            accessible,
                            excludedOpenEvents,
                            specifiedOpenEvents,
                            MediaType.BOOK,
                            userCreatedShelf,
                            channelIds,
                            channelCategories,
                            forShelfOnly,
                            categoryIds,
                            categories,
                            null,
                            null)
                    .observeOn(AndroidSchedulers.mainThread());
            // ReviewCallback takes only this view model, without the numeric code the other
            // callbacks receive.
            final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ReviewCallback(this), Functions.ON_ERROR_MISSING);
            request.subscribe(observer);
            disposables.add(observer);
        }

        {
            final Boolean isBooked = false;
            final Boolean isMembershipArea = true;
            final Boolean isPresented = true;
            final Boolean isOnSales = null;
            final Boolean cannotCancel = null;
            final Boolean specifiedOpenEvents = null;
            final Integer pageTo = null;
            final int pageFrom = 0;
            final Boolean accessible = false;
            final Boolean excludedOpenEvents = null;
            final String forShelfOnly = null;
            final int userCreatedShelf = 0;
            final String channelIds = null;
            final String channelCategories = null;
            final ArrayList<String> categoryIds = null;
            final Boolean categories = null;
            final Boolean prodGroups = null;
            final Boolean authors = null;

            final Single request = bookRepository
                    .fetchBookPage(pageFrom,
                            pageTo,
                            isBooked,
                            isMembershipArea,
                            isPresented,
                            isOnSales,
                            cannotCancel,
                            prodGroups,
                            authors,
                            accessible,
                            excludedOpenEvents,
                            specifiedOpenEvents,
                            MediaType.MAGAZINE,
                            userCreatedShelf,
                            channelIds,
                            channelCategories,
                            forShelfOnly,
                            categoryIds,
                            categories,
                            null,
                            null)
                    .observeOn(AndroidSchedulers.mainThread());
            // Written fully qualified because the simple name CallbackAdapter already refers to
            // the imported viewer.CallbackAdapter used by the first request.
            final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new app.home.CallbackAdapter(9, this), Functions.ON_ERROR_MISSING);
            request.subscribe(observer);
            disposables.add(observer);
        }

        {
            final Boolean isBooked = false;
            final Boolean isMembershipArea = true;
            final Boolean isPresented = true;
            final Boolean isOnSales = null;
            final Boolean cannotCancel = null;
            final Boolean specifiedOpenEvents = null;
            final Integer pageTo = null;
            final int pageFrom = 0;
            final Boolean accessible = false;
            final Boolean excludedOpenEvents = null;
            final String forShelfOnly = null;
            final int userCreatedShelf = 0;
            final String channelIds = null;
            final String channelCategories = null;
            final ArrayList<String> categoryIds = null;
            final Boolean categories = null;
            final Boolean prodGroups = null;
            final Boolean authors = null;

            final Single request = bookRepository
                    .fetchBookPage(pageFrom,
                            pageTo,
                            isBooked,
                            isMembershipArea,
                            isPresented,
                            isOnSales,
                            cannotCancel,
                            prodGroups,
                            authors,
                            accessible,
                            excludedOpenEvents,
                            specifiedOpenEvents,
                            MediaType.VIDEO,
                            userCreatedShelf,
                            channelIds,
                            channelCategories,
                            forShelfOnly,
                            categoryIds,
                            categories,
                            null,
                            null)
                    .observeOn(AndroidSchedulers.mainThread());
            final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ListenerAdapter(2, this), Functions.ON_ERROR_MISSING);
            request.subscribe(observer);
            disposables.add(observer);
        }

        {
            // Unlike the first request, this one passes accessible true and isPresented true,
            // still with includedOpenEvents null.
            final Boolean isBooked = false;
            final Boolean isMembershipArea = true;
            final Boolean isPresented = true;
            final Boolean isOnSales = null;
            final Boolean cannotCancel = null;
            final Boolean specifiedOpenEvents = null;
            final Integer pageTo = null;
            final int pageFrom = 0;
            final Boolean accessible = true;
            final Boolean excludedOpenEvents = null;
            final String forShelfOnly = null;
            final MediaType includedOpenEvents = null;
            final int userCreatedShelf = 0;
            final String channelIds = null;
            final String channelCategories = null;
            final ArrayList<String> categoryIds = null;
            final Boolean categories = null;
            final Boolean prodGroups = null;
            final Boolean authors = null;

            final Single request = bookRepository
                    .fetchBookPage(pageFrom,
                            pageTo,
                            isBooked,
                            isMembershipArea,
                            isPresented,
                            isOnSales,
                            cannotCancel,
                            prodGroups,
                            authors,
                            accessible,
                            excludedOpenEvents,
                            specifiedOpenEvents,
                            includedOpenEvents,
                            userCreatedShelf,
                            channelIds,
                            channelCategories,
                            forShelfOnly,
                            categoryIds,
                            categories,
                            null,
                            null)
                    .observeOn(AndroidSchedulers.mainThread());
            final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new EbookCountCallback(4, this), Functions.ON_ERROR_MISSING);
            request.subscribe(observer);
            disposables.add(observer);
        }

        {
            final Boolean forOnePass = true;

            // The cast assumes getLayoutStore returns a BookSearchRepository, whose dao field is
            // read directly and queried with forOnePass true. subscribeOn(Schedulers.io()) runs
            // the query on the IO scheduler, and observeOn brings each emission back to the main
            // thread.
            final Flowable request = ((BookSearchRepository) subscriptionPackageRepository).dao
                    .findOptionByFlag(forOnePass)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // Unlike the Single requests, a Flowable can emit more than once. RequestMax.INSTANCE
            // requests Long.MAX_VALUE items, so every emission reaches CallbackDispatcher until
            // disposables is disposed, and completion runs the empty action.
            final LambdaSubscriber subscriber = new LambdaSubscriber<>(new CallbackDispatcher(3, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
            request.subscribe(subscriber);
            disposables.add(subscriber);
        }

        {
            // An Observable, so it can keep emitting. No subscribeOn is applied, and each value is
            // delivered on the main thread to MultiCallback.
            final Observable request = bookcaseRepository.getBiometricsInfo()
                    .observeOn(AndroidSchedulers.mainThread());
            // The completion action and the onSubscribe consumer are no-ops, so only values and
            // errors have any effect.
            final LambdaObserver observer = new LambdaObserver<>(new MultiCallback(3, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            request.subscribe(observer);
            disposables.add(observer);
        }
    }

    /**
     * Android calls this when the view model is discarded; it stops every request first and then
     * detaches the observers.
     */
    @Override
    public final void onCleared() {
        // Disposing the composite cancels all nine subscriptions; any later add to it disposes the
        // added item immediately.
        disposables.dispose();

        // Each LiveData field may still be null if it was never assigned, so it is checked before
        // removeObserver. The seven checks are independent, and a null field skips only its own
        // removal.
        if (bookcaseCount != null) {
            bookcaseCount.removeObserver(bookcaseCountObserver);
        }

        if (readListSource != null) {
            readListSource.removeObserver(readListObserver);
        }

        if (ebookCount  != null) {
            ebookCount.removeObserver(ebookCountObserver);
        }

        if (audioCount   != null) {
            audioCount.removeObserver(audioCountObserver);
        }

        if (bookCount  != null) {
            bookCount.removeObserver(bookCountObserver);
        }

        if (videoCount != null) {
            videoCount.removeObserver(videoCountObserver);
        }

        if (magazineCount != null) {
            magazineCount.removeObserver(magazineCountObserver);
        }
    }

    /**
     * Returns a new UiState whose thirteen event slots are freshly constructed and shared with no
     * other state object.
     */
    @Override public final UiState createState() {
        return new UiState();
    }

}
