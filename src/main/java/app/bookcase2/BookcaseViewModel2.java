package app.bookcase2;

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
import app.dravevo.SubscriptionPackageRepositoryImpl;
import app.content.ScopedContent;
import app.dispatch.DispatchObserver;
import app.dispatch.EventObserver2;
import app.ebook.EbookCountCallback;
import app.home.recommend.RecommendCallback;
import app.review.ReviewCallback;
import app.search.ui.HighlightCountObserver;
import app.sso.SsoApi;
import app.util.BookOpenEvent;
import app.webdialog.ViewModelBase;
import viewer.settings.ViewerFragmentFactory;

import book.ui.ViewModelObserver;

import viewer.CallbackAdapter;
import viewer.ViewModelEventObserver;

import java.util.List;

import repository.BookRepository;
import repository.ReadListRepository;
import repository.SubscriptionPackageRepository;

import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;
import tw.com.dordalor.app.books_ebook_android.model.ReadListVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;

/**
 * Screen state for the bookcase page. The constructor starts every load at once, and their results
 * reach the UI through the UiState event fields.
 */
public final class BookcaseViewModel2 extends ViewModelBase<BookcaseViewModel2.UiState> {

    /**
     * One ScopedContent per event the UI observes. createState builds a fresh set, so no event
     * value carries over between states.
     */
    public static final class UiState {

        /**
         * class: {@link BookcaseVO}
         */
        public final ScopedContent<BookcaseVO> categoryEvent = new ScopedContent<>();

        /**
         * class: {@link Boolean}
         */
        public final ScopedContent<Boolean> booleanEventB = new ScopedContent<>();

        /**
         * class: {@link Boolean}
         */
        public final ScopedContent<Boolean> booleanEventC = new ScopedContent<>();

        /**
         * class: {@link TextDialogVO}
         */
        public final ScopedContent<TextDialogVO> textDialogEvent = new ScopedContent<>();

        /**
         * class: {@link Integer}
         */
        public final ScopedContent<Integer> integerEventE = new ScopedContent<>();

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
        public final ScopedContent<Integer> integerEventH = new ScopedContent<>();

        /**
         * class: {@link Integer}
         */
        public final ScopedContent<Integer> integerEventI = new ScopedContent<>();

        /**
         * class: {@link Integer}
         */
        public final ScopedContent<Integer> integerEventJ = new ScopedContent<>();

        /**
         * class: {@link Integer}
         */
        public final ScopedContent<Integer> integerEventK = new ScopedContent<>();

        /**
         * class: {@link Integer}
         */
        public final ScopedContent<Integer> integerEventL = new ScopedContent<>();

        /**
         * class: {@link UserVO}
         */
        public final ScopedContent<UserVO> userEvent = new ScopedContent<>();

        public UiState() {

        }
    }

    /**
     * Keys are prefixed with the simple class name, e.g.
     * "BookcaseViewModel2.KEY_BOOKCASE_CATEGORY_VO", so they stay distinct from other classes'
     * keys in the same handle.
     */
    public static final String BOOKCASE_CATEGORY_VO_KEY = BookcaseViewModel2.class.getSimpleName().concat(".KEY_BOOKCASE_CATEGORY_VO");
    /**
     * Action key put in the confirm dialog that is shown for an expired subscription package.
     */
    public static final String ACTION_CONFIRM_KEY = BookcaseViewModel2.class.getSimpleName().concat(".ACTION_CONFIRM");

    public final SavedStateHandle savedStateHandle;
    public final SsoApi bookcaseRepository;
    public final ReadListRepository subscriptionRepository;
    /**
     * Read once in the constructor from BOOKCASE_CATEGORY_VO_KEY. Both adapters dereference it on
     * every bind, so it must be present.
     */
    public final BookcaseVO category;

    public final U7.b_2 disposables;
    /**
     * These fields are not set in the constructor and start out null. That is why onCleared checks
     * each one before detaching.
     */
    public LiveData<Integer> bookcaseCount;
    public MediatorLiveData readListSource;
    public LiveData<Integer> ebookCount;
    public LiveData<Integer> audioCount;
    public LiveData<Integer> bookCount;
    public LiveData<Integer> videoCount;
    public LiveData<Integer> magazineCount;

    public final ViewModelEventObserver bookcaseCountObserver = new ViewModelEventObserver(3, this);
    public final DispatchObserver readListObserver = new DispatchObserver(8, this);
    public final EventObserver2 ebookCountObserver = new EventObserver2(5, this);
    public final ViewerFragmentFactory audioCountObserver = new ViewerFragmentFactory(2, this);
    public final RecommendCallback bookCountObserver = new RecommendCallback(4, this);
    public final ViewModelObserver videoCountObserver = new ViewModelObserver(3, this);
    public final HighlightCountObserver magazineCountObserver = new HighlightCountObserver(3, this);

    public BookcaseViewModel2(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedStateHandle = savedStateHandle;
        final BookRepository bookRepository = ServiceLocator.getFileStore(application);
        subscriptionRepository = ServiceLocator.getReaderStore(application);
        final SubscriptionPackageRepository subscriptionPackageRepository = ServiceLocator.getLayoutStore(application);
        bookcaseRepository = ServiceLocator.getShelfStore(application);
        // The stored value must be a BookcaseVO, or this cast throws while the view model is being
        // built.
        category = (BookcaseVO) savedStateHandle.get(BOOKCASE_CATEGORY_VO_KEY);
        disposables = new U7.b_2();

        {
            final Boolean isBooked = false;
            final Boolean isMembershipArea = true;
            final Boolean isPresented = null;
            final Boolean isOnSales = null;
            final Boolean cannotCancel = null;
            final List<String> specifiedOpenEvents = null;
            final Integer pageTo = null;
            final int pageFrom = 0;
            final Boolean accessible = false;
            final List<String> excludedOpenEvents = null;
            final Boolean forShelfOnly = null;
            final List<String> includedOpenEvents = null;
            final int userCreatedShelf = 0;
            final List<String> channelIds = null;
            final List<String> channelCategories = null;
            final List<String> categoryIds = null;
            final List<String> categories = null;
            final List<String> prodGroups = null;
            final List<String> authors = null;

            // Baseline page query: membership area, not booked, accessible false, and no
            // open-event filter.
            final T7.r_2 request = bookRepository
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
                    .g(S7.b_2.a());
            final a8.e_2 observer = new a8.e_2<>(new CallbackAdapter(8, this), Y7.a_2.f);
            request.a(observer);
            new l8.e_2<>().a(observer);
        }

        {
            // Only the request in this block and the last two are added to disposables, so
            // onCleared reaches them through f().
            final T7.r_2 request = subscriptionRepository.fetchAll()
                    .g(S7.b_2.a());
            final a8.e_2 observer = new a8.e_2<>(new EventDispatcher(12, this), Y7.a_2.f);
            request.a(observer);
            disposables.b(observer);
        }

        {
            final Boolean isBooked = false;
            final Boolean isMembershipArea = true;
            final Boolean isPresented = true;
            final Boolean isOnSales = null;
            final Boolean cannotCancel = null;
            final List<String> specifiedOpenEvents = null;
            final Integer pageTo = null;
            final int pageFrom = 0;
            final Boolean accessible = false;
            final List<String> excludedOpenEvents = null;
            final Boolean forShelfOnly = null;
            final int userCreatedShelf = 0;
            final List<String> channelIds = null;
            final List<String> channelCategories = null;
            final List<String> categoryIds = null;
            final List<String> categories = null;
            final List<String> prodGroups = null;
            final List<String> authors = null;

            // Same as the next three queries except for includedOpenEvents: presented, not booked,
            // membership area, limited to the audio open-event codes.
            final T7.r_2 request = bookRepository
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
                            BookOpenEvent.codesOf(BookOpenEvent.AUDIO),
                            userCreatedShelf,
                            channelIds,
                            channelCategories,
                            forShelfOnly,
                            categoryIds,
                            categories,
                            null,
                            null)
                    .g(S7.b_2.a());
            final a8.e_2 observer = new a8.e_2<>(new AudioCountCallback(5, this), Y7.a_2.f);
            request.a(observer);
            new l8.e_2<>().a(observer);
        }

        {
            final Boolean isBooked = false;
            final Boolean isMembershipArea = true;
            final Boolean isPresented = true;
            final Boolean isOnSales = null;
            final Boolean cannotCancel = null;
            final List<String> specifiedOpenEvents = null;
            final Integer pageTo = null;
            final int pageFrom = 0;
            final Boolean accessible = false;
            final List<String> excludedOpenEvents = null;
            final Boolean forShelfOnly = null;
            final int userCreatedShelf = 0;
            final List<String> channelIds = null;
            final List<String> channelCategories = null;
            final List<String> categoryIds = null;
            final List<String> categories = null;
            final List<String> prodGroups = null;
            final List<String> authors = null;

            // Same query as the audio one, but limited to the book open-event codes.
            final T7.r_2 request = bookRepository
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
                            BookOpenEvent.codesOf(BookOpenEvent.BOOK),
                            userCreatedShelf,
                            channelIds,
                            channelCategories,
                            forShelfOnly,
                            categoryIds,
                            categories,
                            null,
                            null)
                    .g(S7.b_2.a());
            final a8.e_2 observer = new a8.e_2<>(new ReviewCallback(this), Y7.a_2.f);
            request.a(observer);
            new l8.e_2<>().a(observer);
        }

        {
            final Boolean isBooked = false;
            final Boolean isMembershipArea = true;
            final Boolean isPresented = true;
            final Boolean isOnSales = null;
            final Boolean cannotCancel = null;
            final List<String> specifiedOpenEvents = null;
            final Integer pageTo = null;
            final int pageFrom = 0;
            final Boolean accessible = false;
            final List<String> excludedOpenEvents = null;
            final Boolean forShelfOnly = null;
            final int userCreatedShelf = 0;
            final List<String> channelIds = null;
            final List<String> channelCategories = null;
            final List<String> categoryIds = null;
            final List<String> categories = null;
            final List<String> prodGroups = null;
            final List<String> authors = null;

            // Same query as the audio one, but limited to the magazine open-event codes.
            final T7.r_2 request = bookRepository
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
                            BookOpenEvent.codesOf(BookOpenEvent.MAGAZINE),
                            userCreatedShelf,
                            channelIds,
                            channelCategories,
                            forShelfOnly,
                            categoryIds,
                            categories,
                            null,
                            null)
                    .g(S7.b_2.a());
            final a8.e_2 observer = new a8.e_2<>(new app.home.CallbackAdapter(9, this), Y7.a_2.f);
            request.a(observer);
            new l8.e_2<>().a(observer);
        }

        {
            final Boolean isBooked = false;
            final Boolean isMembershipArea = true;
            final Boolean isPresented = true;
            final Boolean isOnSales = null;
            final Boolean cannotCancel = null;
            final List<String> specifiedOpenEvents = null;
            final Integer pageTo = null;
            final int pageFrom = 0;
            final Boolean accessible = false;
            final List<String> excludedOpenEvents = null;
            final Boolean forShelfOnly = null;
            final int userCreatedShelf = 0;
            final List<String> channelIds = null;
            final List<String> channelCategories = null;
            final List<String> categoryIds = null;
            final List<String> categories = null;
            final List<String> prodGroups = null;
            final List<String> authors = null;

            // Same query as the audio one, but limited to the video open-event codes.
            final T7.r_2 request = bookRepository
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
                            BookOpenEvent.codesOf(BookOpenEvent.VIDEO),
                            userCreatedShelf,
                            channelIds,
                            channelCategories,
                            forShelfOnly,
                            categoryIds,
                            categories,
                            null,
                            null)
                    .g(S7.b_2.a());
            final a8.e_2 observer = new a8.e_2<>(new ListenerAdapter(2, this), Y7.a_2.f);
            request.a(observer);
            new l8.e_2<>().a(observer);
        }

        {
            final Boolean isBooked = false;
            final Boolean isMembershipArea = true;
            final Boolean isPresented = true;
            final Boolean isOnSales = null;
            final Boolean cannotCancel = null;
            final List<String> specifiedOpenEvents = null;
            final Integer pageTo = null;
            final int pageFrom = 0;
            final Boolean accessible = true;
            final List<String> excludedOpenEvents = null;
            final Boolean forShelfOnly = null;
            final List<String> includedOpenEvents = null;
            final int userCreatedShelf = 0;
            final List<String> channelIds = null;
            final List<String> channelCategories = null;
            final List<String> categoryIds = null;
            final List<String> categories = null;
            final List<String> prodGroups = null;
            final List<String> authors = null;

            // Differs from the baseline query only in accessible=true and isPresented=true, with
            // no open-event filter.
            final T7.r_2 request = bookRepository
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
                    .g(S7.b_2.a());
            final a8.e_2 observer = new a8.e_2<>(new EbookCountCallback(4, this), Y7.a_2.f);
            request.a(observer);
            new l8.e_2<>().a(observer);
        }

        {
            final Boolean forOnePass = true;

            // The cast to the Impl type is needed to reach its dao. Any other
            // SubscriptionPackageRepository implementation makes this throw a ClassCastException.
            final T7.g_2 request = ((SubscriptionPackageRepositoryImpl) subscriptionPackageRepository).dao
                    .observeSubscriptionPackages(forOnePass)
                    .k(q8.a_2.c)
                    .d(S7.b_2.a());
            final j8.c_2 subscriber = new j8.c_2<>(new CallbackDispatcher(3, this), Y7.a_2.f, Y7.a_2.c);
            request.g(subscriber);
            disposables.b(subscriber);
        }

        {
            final T7.n_2 request = bookcaseRepository.fetchUser()
                    .f(S7.b_2.a());
            final a8.g_2 observer = new a8.g_2<>(new MultiCallback(3, this), Y7.a_2.f, Y7.a_2.c);
            request.b(observer);
            disposables.b(observer);
        }
    }

    /**
     * Releases the disposables first, then detaches each observer from any count source that was
     * assigned.
     */
    @Override
    public final void onCleared() {
        disposables.f();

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
            audioCount.j(audioCountObserver);
        }

        if (bookCount  != null) {
            bookCount.removeObserver(bookCountObserver);
        }

        if (videoCount != null) {
            videoCount.j(magazineCountObserver);
        }

        if (magazineCount != null) {
            magazineCount.removeObserver(videoCountObserver);
        }
    }

    /**
     * Called to build the initial state, giving every event field a fresh ScopedContent.
     */
    @Override public final UiState createState() {
        return new UiState();
    }

}
