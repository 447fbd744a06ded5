package tw.com.dordalor.app.books_ebook_android.activity.main;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.background.WorkerHolder;
import app.dravevo.RepositoryHub;
import app.dravevo.ServiceLocator;
import app.book.dialog.OpenBookViewModel;
import app.content.ScopedContent;
import app.settings2.SettingsViewModel;
import app.util.AppUtils;
import app.util.BookcaseType;
import app.util.ContactType;
import app.util.NavigationTarget;
import app.util.SearchSource;
import app.util.NoteCategory;
import types.MainTab;
import app.util.NoteType;
import app.util.ReadingState;

import bookcasepicker.BookcasePickerViewModel;

import notesort.NoteSortViewModel;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;
import tw.com.dordalor.app.books_ebook_android.model.EpubViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionNavigationVO;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;

/**
 * The main view model as MainActivity asks for it: MainActivityViewModel plus the note list's
 * sort order and filter and the handlers of the events of the fragments that the main screen
 * hosts. The activity's default factory builds it from the application and the saved state.
 */
public class MainViewModel extends MainActivityViewModel {

    /**
     * The main screen's one-shot requests, with the note list's sort order and note type filter.
     */
    public static class Events extends UiState {
        public final ScopedContent<ReadingState> changeNoteSortOrder = new ScopedContent<>();
        public final ScopedContent<NoteType> noteFilter = new ScopedContent<>();
        /** The category page's statistics card: the reading records page opens. */
        public final ScopedContent<Boolean> readingRecords = new ScopedContent<>();
        /** The private bookcase was chosen: its password dialog shows, or with none set (false) the one that sets it. */
        public final ScopedContent<Boolean> privatePassword = new ScopedContent<>();
        /** The subscription bookcase was chosen with no plan: the subscription plans show. */
        public final ScopedContent<SubscriptionNavigationVO> subscriptionPlans = new ScopedContent<>();
    }

    /** The sort order a new note list starts with; the sort page changes it. */
    public ReadingState noteSortOrder;

    public MainViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application, savedStateHandle);
        ReadingState savedOrder = savedStateHandle.get(KEY_NOTE_SORT_ORDER);
        this.noteSortOrder = savedOrder != null ? savedOrder : ReadingState.UPDATE_TIME_DESC;
    }

    @Override
    public Events createState() {
        return new Events();
    }

    /**
     * The query a search opened from the main screen starts with: the title prefix, as the
     * dispatch hubs put it in a SearchVO's query.
     */
    public final String getSearchKeyword() {
        return getTitlePrefix();
    }

    /**
     * The bookcase picker chose a bookcase, or asked for a sync or for editing: the chosen
     * bookcase becomes the current one and the bookcase tab reloads with it.
     */
    public void onBookcasePickerEvent(Object result) {
        BookcasePickerViewModel.Events events = (BookcasePickerViewModel.Events) result;
        BookcaseVO vo = events.bookcaseSelected.consume(this);
        if (vo != null && vo.type == BookcaseType.PRIVATE) {
            // As the bookcase page's private category (ClickHandler 6): with a password set, the
            // password dialog asks for it first, and onPasswordReset opens the bookcase; with none,
            // the password is set first (false).
            ((Events) getState()).privatePassword.set(((RepositoryHub) ServiceLocator.getReaderStore(getApplication()))
                    .tokenStore.prefs.getBoolean("isPrivateReadListPasswordSet", false));
            publishState();
        } else if (vo != null && vo.type == BookcaseType.SUBSCRIPTION_PACKAGE && vo.subscriptionPackage == null) {
            // Which plan is not chosen yet: the subscription page's navigation lists the plans,
            // starting at its home (as its navigation card, ToolbarClickHandler 6, names it).
            ((Events) getState()).subscriptionPlans.set(new SubscriptionNavigationVO(NavigationTarget.HOME,
                    getApplication().getString(R.string.subscription_navigation), null));
            publishState();
        } else if (vo != null) {
            selectBookcase(vo);
        }
        if (events.syncRequested.consume(this) != null) {
            getState().syncRequested.set(Boolean.TRUE);
            publishState();
        }
        if (events.editRequested.consume(this) != null) {
            getState().editRequested.set(Boolean.TRUE);
            publishState();
        }
    }

    /**
     * The bookcase tab asked for its book list page (a search of the bookcase from the current
     * title) or to open a book.
     */
    public void onBookcaseEvent(Object result) {
        BookcaseViewModel.UiState state = (BookcaseViewModel.UiState) result;
        if (state.openBookListPage.consume(this) != null) {
            setupNavIcon();
            SearchVO searchVO = new SearchVO(SearchSource.BOOKCASE);
            searchVO.query = getTitlePrefix();
            getState().searchResult.post(searchVO);
            publishState();
        }
        OpenBookVO openBookVO = state.openBookEvent.consume(this);
        if (openBookVO != null) {
            openBook(openBookVO);
        }
    }

    /**
     * The sort page chose an order: it becomes the order new note lists start with, and the main
     * screen closes the page and sorts the note list with it. A category chosen there closes the
     * page too, and filters the list by its note type or opens the reading records.
     */
    public void onNoteSortEvent(Object result) {
        NoteSortViewModel.Events events = (NoteSortViewModel.Events) result;
        ReadingState sortOrder = events.sortOrderSelected.consume(this);
        if (sortOrder != null) {
            noteSortOrder = sortOrder;
            currentSubPage = null;
            ((Events) getState()).changeNoteSortOrder.setContent(sortOrder);
            publishState();
        }
        NoteCategory category = events.categorySelected.consume(this);
        if (category != null) {
            // The page closes; a note type filters the list, the statistics open the reading records.
            getState().back.setContent(Boolean.TRUE);
            if (category == NoteCategory.STATISTIC) {
                ((Events) getState()).readingRecords.setContent(Boolean.TRUE);
            } else {
                ((Events) getState()).noteFilter.setContent(NoteType.valueOf(category.name()));
            }
            publishState();
        }
    }

    /**
     * The settings tab asked to sign in, to sign out (the device's logout work is queued) or to
     * open a settings page: the notification page opens the system's notification settings, and
     * the archive, questions and read lists need the network (else the require-network dialog).
     * As the dispatch's ViewModelObserver handles the same events of the main screen.
     */
    public void onSettingsEvent(Object result) {
        SettingsViewModel.Events events = (SettingsViewModel.Events) result;
        if (events.showProgress.consume(this) != null) {
            getState().login.setContent(Boolean.TRUE);
            publishState();
        }
        if (events.showDialog.consume(this) != null) {
            ((WorkScheduler) WorkerHolder.getInstance(getApplication())).enqueueLogout();
            getState().logout.setContent(Boolean.TRUE);
            publishState();
        }
        ContactType contactType = events.dialogEvent.consume(this);
        if (contactType != null) {
            if (contactType == ContactType.NOTIFICATION) {
                getState().notificationSettings.setContent(Boolean.TRUE);
            } else if (contactType != ContactType.ARCHIVE && contactType != ContactType.QA
                    && contactType != ContactType.READ_LIST || AppUtils.isNetworkConnected(getApplication())) {
                getState().settings.setContent(contactType);
            } else {
                showRequireNetworkDialog();
            }
            publishState();
        }
    }

    /**
     * The private read list's password dialog (PasswordResetDialogFragment, ActionObserver kind 5)
     * had its password checked by the server (VerifyPrivatePass): the private bookcase opens.
     */
    public void onPasswordReset() {
        selectBookcase(BookcaseVO.create(getApplication(), BookcaseType.PRIVATE));
    }

    /** The main screen closes the picker page, so a tap on the title opens it again. */
    private void selectBookcase(BookcaseVO vo) {
        currentSubPage = null;
        currentBookcase = vo;
        getState().bookcase.set(vo);
        publishState();
        reloadBooks();
        updateMenu();
    }

    /**
     * The main screen's text dialog (the offline notice, showOfflineDialog) carries no action, so
     * its events ask nothing of the main screen.
     */
    public void onTextDialogEvent(Object result) {
    }

    /**
     * The options dialog hands on the position of the option chosen; the main screen names no
     * options of its own (it opens the dialog with none), so no choice asks anything of it.
     */
    public void onOptionsEvent(Object result) {
    }

    /** The notice dialog's one event is its close, which asks nothing of the main screen. */
    public void onNoticeEvent(Object result) {
    }

    /**
     * The note list acts on its own state (its actions, selection and filters); the main screen
     * reads its order and filter from the list's view model when it needs them, so no state asks
     * anything of it here.
     */
    public void onNoteListEvent(Object result) {
    }

    /** The open-book dialog chose the viewer for the book: the main screen starts it. */
    public void onOpenBookEvent(Object result) {
        OpenBookViewModel.ViewState state = (OpenBookViewModel.ViewState) result;
        EpubViewerVO epub = state.epubSource.consume(this);
        if (epub != null) {
            getState().epubViewer.setContent(epub);
            publishState();
        }
        EpubViewerVO altEpub = state.altEpubSource.consume(this);
        if (altEpub != null) {
            getState().epubViewerAlt.setContent(altEpub);
            publishState();
        }
        MediaViewerVO mediaViewerVO = state.mediaSource.consume(this);
        if (mediaViewerVO != null) {
            pendingTitle = mediaViewerVO.book.bookId;
            getState().mediaViewer.setContent(mediaViewerVO);
            publishState();
        }
    }
}
