package tw.com.dordalor.app.books_ebook_android.activity.main;

import android.app.Application;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import actionlog.ActionLogRepository;

import app.background.WorkerHolder;
import app.content.ScopedContent;
import app.content.StateViewModel;
import app.dravevo.ServiceLocator;
import app.repository.BookRepository;
import app.sso.SsoApi;
import app.util.ContactType;
import app.util.TabType;

import kotlin.Lazy;

import types.MainTab;

import viewer.FragmentEventObserver;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;
import tw.com.dordalor.app.books_ebook_android.model.EpubViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionNavigationVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;

/**
 * The main screen's view model. Its state is one UiState whose one-shot contents the activity
 * consumes in handleEvent; every change is followed by publishState. The fragments hosted by the
 * main screen and the dispatch observers reach it through MainActivity.getViewModel.
 */
public class MainActivityViewModel extends StateViewModel<MainActivityViewModel.UiState> {
    public static final String TAG = MainActivityViewModel.class.getSimpleName();

    public static final String KEY_BOOKCASE = TAG + ".KEY_BOOKCASE";
    public static final String KEY_CURRENT_TAB = TAG + ".KEY_CURRENT_TAB";
    public static final String KEY_CURRENT_SUB_PAGE = TAG + ".KEY_CURRENT_SUB_PAGE";
    public static final String KEY_CURRENT_TITLE = TAG + ".KEY_CURRENT_TITLE";
    public static final String KEY_NOTE_SORT_ORDER = TAG + ".KEY_NOTE_SORT_ORDER";

    /**
     * The state values that the bookcase picker and the subscription screen set on the main
     * screen.
     */
    public static class State {
        public final ScopedContent<SubscriptionNavigationVO> subscriptionNavigation = new ScopedContent<>();
        public final ScopedContent<BookcaseVO> bookcase = new ScopedContent<>();
        public final ScopedContent<Boolean> syncRequested = new ScopedContent<>();
        public final ScopedContent<Boolean> editRequested = new ScopedContent<>();
    }

    /**
     * The one-shot requests of the main screen: screens to start, dialogs to show, sub-pages to
     * open and the toolbar to set. The dispatch observers post some of them under the names of
     * the flags they raise (flagOne for sign-in, flagTwo for sign-out, flagThree for the next-buy
     * list, flagFour for the notification settings, actionEvent for a settings page).
     */
    public static class UiState extends State {
        public final ScopedContent<BookIntroVO> bookIntro = new ScopedContent<>();
        public final ScopedContent<EpubViewerVO> epubViewer = new ScopedContent<>();
        public final ScopedContent<EpubViewerVO> epubViewerAlt = epubViewer;
        public final ScopedContent<MediaViewerVO> mediaViewer = new ScopedContent<>();
        public final ScopedContent<Boolean> login = new ScopedContent<>();
        public final ScopedContent<Boolean> flagOne = login;
        public final ScopedContent<Boolean> logout = new ScopedContent<>();
        public final ScopedContent<Boolean> flagTwo = logout;
        public final ScopedContent<Boolean> nextBuyBook = new ScopedContent<>();
        public final ScopedContent<Boolean> flagThree = nextBuyBook;
        public final ScopedContent<TabType> notification = new ScopedContent<>();
        public final ScopedContent<Boolean> notificationSettings = new ScopedContent<>();
        public final ScopedContent<Boolean> flagFour = notificationSettings;
        public final ScopedContent<Boolean> searchBooks = new ScopedContent<>();
        public final ScopedContent<Boolean> searchNotes = new ScopedContent<>();
        public final ScopedContent<SearchVO> searchResult = new ScopedContent<>();
        public final ScopedContent<ContactType> settings = new ScopedContent<>();
        public final ScopedContent<ContactType> actionEvent = settings;
        public final ScopedContent<Boolean> back = new ScopedContent<>();
        public final ScopedContent<Boolean> clearNavigationIcon = new ScopedContent<>();
        public final ScopedContent<Integer> navigationIcon = new ScopedContent<>();
        public final ScopedContent<OpenBookVO> openBook = new ScopedContent<>();
        public final ScopedContent<BookcaseVO> changeBookcase = new ScopedContent<>();
        public final ScopedContent<MainTab> openSubPage = new ScopedContent<>();
        public final ScopedContent<MainTab> selectTab = new ScopedContent<>();
        public final ScopedContent<Boolean> optionsDialog = new ScopedContent<>();
        public final ScopedContent<TextDialogVO> textDialog = new ScopedContent<>();
        public final ScopedContent<Boolean> noticeDialog = new ScopedContent<>();
        public final ScopedContent<String> titleEvent = new ScopedContent<>();
        public final ScopedContent<String> alternateTitleEvent = new ScopedContent<>();
        public final ScopedContent<Pair<MainTab, String>> toolbar = new ScopedContent<>();
    }

    public final ActionLogRepository actionLogRepository;
    public final SavedStateHandle savedStateHandle;
    public final BookRepository bookRepository;
    public final SsoApi userStore;

    /** lazyState, typed: the same instance as StateViewModel's. */
    public final Lazy<UiState> lazyState = (Lazy<UiState>) (Lazy) super.lazyState;
    /** lazyState, under the name the subscription observer reads it by. */
    public final Lazy<UiState> state = lazyState;

    public BookcaseVO bookcase;
    /** The bookcase the picker chose; reloadBooks makes it the current one. */
    public BookcaseVO currentBookcase;
    public MainTab currentTab;
    public MainTab currentSubPage;
    public String currentTitle;
    /** The text the expanded title hands to the title event. */
    public String titleSelection;
    public String pendingTitle;
    public SubscriptionNavigationVO subscriptionNavigation;
    public SubscriptionNavigationVO lastSubscriptionNavigation;

    /** The sign-in state source that the dispatcher swaps in; loginObserver follows it. */
    public LiveData<Boolean> loginState;
    public final MediatorLiveData<Object> mediator = new MediatorLiveData<>();
    public final Observer<Object> loginObserver = value -> updateMenu();
    public final Observer<Object> mediatorObserver = value -> { };
    /** True while a page that the main screen opened stands over the tab: the back arrow shows; false back on the tab. */
    public final MutableLiveData<Boolean> pageOverTab = new MutableLiveData<>();

    public MainActivityViewModel(ActionLogRepository actionLogRepository, Application application,
            SavedStateHandle savedStateHandle) {
        super(application);
        this.actionLogRepository = actionLogRepository;
        this.savedStateHandle = savedStateHandle;
        this.bookRepository = ServiceLocator.getFileStore(application);
        this.userStore = ServiceLocator.getShelfStore(application);
        // The saved values come back after the process is recreated; a fresh start shows the
        // bookcase tab with the whole bookcase.
        BookcaseVO savedBookcase = savedStateHandle.get(KEY_BOOKCASE);
        this.bookcase = savedBookcase != null
                ? savedBookcase : BookcaseVO.create(application, app.util.BookcaseType.ALL);
        this.currentBookcase = this.bookcase;
        MainTab savedTab = savedStateHandle.get(KEY_CURRENT_TAB);
        this.currentTab = savedTab != null ? savedTab : MainTab.BOOKCASE;
        this.currentSubPage = savedStateHandle.get(KEY_CURRENT_SUB_PAGE);
        this.currentTitle = savedStateHandle.get(KEY_CURRENT_TITLE);
        // Only an observed mediator passes its sources' values on to their observers.
        mediator.observeForever(mediatorObserver);
        mediator.addSource(pageOverTab, new FragmentEventObserver(4, this));
        // The first state the activity handles shows the current tab.
        getState().selectTab.setContent(currentTab);
    }

    /** For a main screen that the activity's default factory builds, without an action log. */
    public MainActivityViewModel(Application application, SavedStateHandle savedStateHandle) {
        this(null, application, savedStateHandle);
    }

    @Override
    public UiState createState() {
        return new UiState();
    }

    @Override
    public void onCleared() {
        mediator.removeObserver(mediatorObserver);
        super.onCleared();
    }

    /** publishState, under the name the dispatch observers call it by. */
    public final void notifyChanged() {
        publishState();
    }

    public void refresh() {
        publishState();
    }

    /** The title the main screen shows now; searches and book intros opened from it carry it. */
    public final String getTitlePrefix() {
        return currentTitle;
    }

    /** Selects a tab of the bottom navigation; the toolbar follows the tab. */
    public void onBottomNavigationItem(MainTab tab) {
        currentTab = tab;
        currentSubPage = null;
        getState().selectTab.setContent(tab);
        updateTitle();
    }

    /** The title of a tab: the bookcase's name on the bookcase tab, else the tab's name. */
    public final String titleOf(MainTab tab) {
        switch (tab) {
            case BOOKCASE:
                return bookcase != null && bookcase.readListName != null
                        ? bookcase.readListName : getApplication().getString(R.string.layout_nav_bookcase);
            case HOME:
                return getApplication().getString(R.string.app_name);
            case NOTES:
                return getApplication().getString(R.string.layout_nav_notes);
            default:
                return getApplication().getString(R.string.layout_nav_settings);
        }
    }

    /**
     * Sets the toolbar for the current tab; a subscription page being shown gives its own title.
     */
    public void updateTitle() {
        String title = subscriptionNavigation != null && subscriptionNavigation.title != null
                ? subscriptionNavigation.title : titleOf(currentTab);
        currentTitle = title;
        getState().toolbar.setContent(new Pair<>(currentTab, title));
        publishState();
    }

    /** Shows the toolbar's back arrow, or clears it. */
    public void updateNavIcon(boolean visible) {
        if (visible) {
            getState().navigationIcon.setContent(R.drawable.ic_arrow_back);
        } else {
            getState().clearNavigationIcon.setContent(Boolean.TRUE);
        }
        publishState();
    }

    /** The back arrow for a page opened over the current tab. */
    public void setupNavIcon() {
        pageOverTab.setValue(Boolean.TRUE);
    }

    /** The subscription screen's page changed: the last navigation becomes the current one. */
    public void refreshContent() {
        subscriptionNavigation = lastSubscriptionNavigation;
    }

    public void refreshSubscription() {
        updateTitle();
    }

    /** The picker's bookcase becomes the current one and the bookcase tab reloads with it. */
    public void reloadBooks() {
        bookcase = currentBookcase;
        getState().changeBookcase.setContent(currentBookcase);
        publishState();
    }

    /** The toolbar of the bookcase tab shows the current bookcase's name. */
    public void updateMenu() {
        if (currentTab == MainTab.BOOKCASE) {
            updateTitle();
        }
    }

    public void openBook(OpenBookVO openBookVO) {
        getState().openBook.setContent(openBookVO);
        publishState();
    }

    /** The page asked for needs the network and there is none. */
    public void showRequireNetworkDialog() {
        showOfflineDialog();
    }

    public void showOfflineDialog() {
        getState().textDialog.setContent(new TextDialogVO(true,
                getApplication().getString(R.string.no_network_connection_error_message), null, null, null, true));
        publishState();
    }

    /** The expandable title was tapped: opens the tab's sub-page, or closes the open one. */
    public void onTitleAreaClick() {
        if (currentSubPage == null) {
            currentSubPage = currentTab;
            getState().openSubPage.setContent(currentTab);
        } else {
            currentSubPage = null;
            getState().back.setContent(Boolean.TRUE);
        }
        publishState();
    }

    /** Publishes again so the resumed activity shows the toolbar of the current tab, without the back arrow. */
    public void restoreModal() {
        pageOverTab.setValue(Boolean.FALSE);
        getState().toolbar.setContent(new Pair<>(currentTab, currentTitle != null ? currentTitle : titleOf(currentTab)));
        publishState();
    }
}
