/*
 * Runs the EPUB reading screen. It loads a book's record, picks a child viewer for fixed-layout or
 * reflowable pages, drives a WebView page script through EpubWebController, and answers the calls
 * that the script and the children make back through the interfaces it implements. Loading runs
 * through onCreate (service lookups), onCreateView (binding), onViewCreated (a new jsBridge) and
 * onActivityCreated (repositories and openBook); the load callback then reaches setupViewerUi,
 * either directly while read-aloud is running or through startReading, which chooses the starting
 * CFI. setupViewerUi builds both popups, the child viewer and the gesture detector, and
 * loadBookContent hands the book's base URL to the controller. A group of boolean fields shared by
 * setKeepScreenOn, setSwipeEnabled, setItems and setProgress decides when the loading dialog
 * closes and when deferred swipe or reformat work runs, while onResume and onPause start and stop
 * the keep-alive runner and the floating media views.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer;

import tw.com.dordalor.app.books_ebook_android.R;
import app.databinding.ReaderActivityBinding;

import app.util.AppUtils;
import app.util.BookFormat;
import app.util.BookLayout;
import app.util.InstructionsSource;
import app.util.NoteType;

import app.dispatch.ActionModeInterceptor;
import app.dispatch.ActionObserver;
import app.dispatch.ActionRunnable2;
import app.dispatch.AppViewModel;
import app.dispatch.AudioPlayerView;
import app.dispatch.ApiCallbacks;
import dispatch.BusyState;
import app.dispatch.CallbackRunnable2;
import app.dispatch.ClickActionListener;
import app.dispatch.LiveDataObserver;
import dispatch.CopyTextAction;
import app.dispatch.DirectionFragment;
import app.dispatch.DismissListener2;
import dispatch.EdgeEmitter;
import app.dispatch.ViewClickListener;
import app.dispatch.ActionClickListener3;
import app.dispatch.ClickListener;
import app.dispatch.MenuClickListener;
import app.dispatch.DialogClickListener;
import app.dispatch.ActionClickListener2;
import app.dispatch.EpubLoadRunnable;
import app.dispatch.EpubWebController;
import app.dispatch.EventObserver;
import app.dispatch.FileExistsCallable;
import app.dispatch.ViewerClickListener;
import app.dispatch.FragmentAttachListener;
import app.dispatch.FragmentStateObserver;
import app.dispatch.ActivityBridge;
import dispatch.FunctionsErrorHandler;
import app.dispatch.DismissListener;
import app.dispatch.EpubClickHandler;
import app.dispatch.ClickDispatcher;
import app.dispatch.ToolbarClickHandler;
import app.dispatch.MultiActionClickListener;
import app.dispatch.ActionClickListener;
import app.dispatch.HiltFragment;
import dispatch.KeepAliveCallback;
import app.dispatch.MultiEventObserver;
import app.dispatch.NavEventObserver;
import app.dispatch.ReaderMapObserver;
import app.dispatch.SwitchObserver;
import app.dispatch.ActionRunnable3;
import app.dispatch.ResultObserver;
import app.dispatch.ViewModelObserver;
import app.dispatch.TaggedObserver;
import app.dispatch.IdleTask;
import app.dispatch.UiEventObserver;
import app.dispatch.VideoPlayerDialogFragment;
import app.dispatch.ViewClickDispatcher;
import app.dispatch.ViewerMapObserver;

import viewer.BaseViewerViewModel;
import viewer.TtsController;
import viewer.ReaderSettingsViewModel;
import viewer.ViewerFragment;
import viewer.ViewerFragment2;
import viewer.ViewerPageViewModel;
import viewer.ViewerView;
import viewer.ViewerViewModel;

import app.book.viewer.BookIntroFragment;
import app.book.viewer.BookTabsFragment;

import settings.LayoutMappings;
import viewer.settings.LayoutSettingViewModel;
import viewer.settings.ViewerSettingsFragment;

import reader.EdgeDetector;
import reader.ModeSelectDialog;
import reader.view.PageJumpPopup;

import app.search.ui.SearchFragment;
import app.search.ui.ScreenViewModel;

import app.book.model.TocEntry;
import app.book.model.PageSetting;
import app.book.model.PageText;
import app.book.model.SpineSegment;

import app.epub.contract.LoadCallback;
import app.epub.contract.BookLoader;
import app.epub.contract.CurrentBookHolder;
import app.epub.contract.EpubFileAccess;
import app.epub.contract.EpubRepository;
import app.epub.contract.ReadingPosition;

import app.dispatch.Condition;
import app.common.DelayedTaskRunner;
import app.common.DisplayConstants;
import app.common.ScreenStateChecker;

import app.model.SavedText;

import analytics.AnalyticsFacade;

import app.reader.ui.ViewerTutorialFragment;

import app.dialog.TextDialogFragment;

import app.loading.dialog.LoadingDialogFragment;

import app.settings.ui.ClickHandler;

import app.dispatch.MediaOptionsClickHandler;


import callbacks.CallbackAdapter;

import app.fragment.base.MultiCallback;

import app.notes.model.MediaBundleCreator;

import app.dravevo.DeviceStatusProvider;
import app.dravevo.ShareUrlBuilder;
import app.dravevo.BookRepository2;
import repository.ReadingStateCallable;
import app.dravevo.ServiceLocator;

import app.contract.AnnotationRepository;
import contract.ContentRepository;
import contract.LinkProvider;

import actionlog.ActionLogRepository;


import io.reactivex.rxjava3.disposables.CompositeDisposable;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableInt;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivity;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.book_introduction.BookInfoVO;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.EpubBookInfo;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.repository.BookInfoRepositoryImp;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.repository.LayoutSettingRepositoryOldImp;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.repository.ReadingInfoRepositoryImpl;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.repository.RepositoryProvider;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.tts.TTSPlayerService;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.ReaderWebView;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.StandardLoadingDialogConfigVO;
import tw.com.dordalor.app.books_ebook_android.model.SystemVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

/**
 * Host fragment for the EPUB reader. It owns the script bridge, both highlight popups, the drawer
 * panels and the child viewer, and it acts on the ActivityBridge callbacks it implements. Fixed-layout
 * books use ViewerFragment and reflowable ones use ViewerFragment2.
 */
public class EpubViewerFragment extends HiltFragment implements ActivityBridge, ActionModeInterceptor, Condition, ScreenStateChecker {
    /** The simple class name, the tag the dispatch hubs read before they cast to this class. */
    public static final String TAG = EpubViewerFragment.class.getSimpleName();

    /**
     * Each of these keys is assigned in the static block as the class's simple name joined to a
     * suffix, so ACTION_LOCAL_CFI holds "EpubViewerFragment.ACTION_LOCAL_CFI"; the ACTION_ keys
     * are dialog action ids and the TAG_ keys are child-fragment tags looked up through
     * getChildFragmentManager().
     */
    public static final String actionCancelDeleteBookmark;
    public static final String ACTION_CONFIRM_DELETE_BOOKMARK;
    public static final String ACTION_CANCEL_DELETE_HIGHLIGHT;
    public static final String ACTION_CONFIRM_DELETE_HIGHLIGHT;
    public static final String ACTION_CONFIRM_MESSAGE;
    public static final String ACTION_LOCAL_CFI;
    public static final String ACTION_REMOTE_LAST_CFI;
    public static final String TAG_BOOK_INTRODUCTION_HOST_FRAGMENT;
    public static final String TAG_CONTENT_SEARCH_FRAGMENT;
    public static final String TAG_NOTE_ITEM;
    public static final String TAG_NOTE_LIST_FRAGMENT;
    public static final String TAG_PROGRESS_DIALOG;
    public static final String TAG_PROMPT_DELETE_BOOKMARK;
    public static final String TAG_PROMPT_DELETE_HIGHLIGHT;
    public static final String TAG_SETTING_MENU_FRAGMENT;
    /**
     * New-highlight popup, built in setupViewerUi only when an activity is attached; refresh opens
     * it for a fresh selection in panel mode 1 and showHighlightPopup opens it for an existing
     * highlight in panel mode 2, so both need setupViewerUi to have run first.
     */
    public PageJumpPopup highlightPopup;
    public String bookId;
    /**
     * Five-second timer started by showDirectionHint that removes the hint when it ends;
     * hideDirectionHint and onDestroy cancel it.
     */
    public CountDownTimer hideTimer;
    /**
     * Non-null only from the moment setupViewerUi registers it, which happens only while
     * ttsActive, until its first "broadcast_page" intent, after which it unregisters itself and
     * clears this field; onStart skips startReading while it is still waiting.
     */
    public BroadcastReceiver cfiReceiver;
    public LayoutSettingViewModel settingsViewModel;
    public BaseViewerViewModel contentViewModel;
    public ReaderSettingsViewModel pageViewModel;
    /**
     * Position handed to the page script: reload puts it into Viewer.init, and setProgress turns a
     * fixed-layout book to it on the first page report. startReading fills it from savedCfi or the
     * book record, and the read-aloud broadcast replaces it with its cfi extra.
     */
    public String lastCfi;
    public EpubBookInfo bookInfo;
    /**
     * Subscription of the latest syncReadingPosition lookup; each call overwrites it, and
     * onDestroyView disposes whichever one is held at that point.
     */
    public Disposable refreshDisposable;
    public AnnotationRepository annotationRepository;
    /**
     * Read from the is_large_screen boolean resource in onCreateView; updateDrawerWidth uses it to
     * pick a 414 dp drawer or one as wide as the display.
     */
    public boolean isLargeScreen;
    /**
     * Set once the tutorial is added in setupViewerUi; from then on showDirectionHint only records
     * the requested direction in pendingPosition instead of showing a hint over the tutorial.
     */
    public boolean layoutDialogShown;
    public int pendingPosition;
    /**
     * Touch listener on the WebView, created last in setupViewerUi. closeMenu and getMatrix test
     * it with instanceof and so cope with null, but setAudio dereferences it directly and must run
     * after setup.
     */
    public EdgeDetector gestureListener;
    /**
     * Single-thread pool for setSwipeEnabled's delayed ReloadRunnable; scheduledTask and
     * pendingTask hold the latest task so that a newer request can cancel it.
     */
    public ScheduledExecutorService scheduler;
    public ScheduledFuture scheduledTask;
    public ReloadRunnable pendingTask;
    public AppViewModel viewerViewModel;
    public ReaderActivityBinding binding;
    public DelayedTaskRunner keepAliveTimer;
    public ReaderWebView webView;
    /**
     * Created by the book-load callback only after the viewer is set up; showNotification writes
     * the current CFI into its text, and syncReadingPosition acts only when that text is non-null.
     */
    public SavedText readingProgress;
    /**
     * Rebuilt in onViewCreated for every new view, which is why setupViewerUi hands the current
     * one to the settings view model and to a reused ViewerFragment2.
     */
    public EpubWebController jsBridge;
    /**
     * The direction hint currently on screen, or null; showDirectionHint replaces it, and
     * removeBrightnessFragment removes it and nulls this field.
     */
    public DirectionFragment brightnessFragment;
    public MediaFloatWindowService floatWindowService;
    public BookLoader bookInfoRepository;
    public EpubRepository readingInfoRepository;
    public CurrentBookHolder userRepository;
    public EpubFileAccess cacheRepository;
    public ContentRepository preferencesProvider;
    public ActionLogRepository actionLog;
    public LinkProvider shareTextFormatter;
    /**
     * Read from the saved state in onActivityCreated and written back by onSaveInstanceState; when
     * non-null, startReading opens the book there without asking where to resume.
     */
    public String savedCfi;
    /**
     * Either a ViewerFragment (fixed layout) or a ViewerFragment2 (reflowable); most bridge
     * callbacks cast it to ViewerView, so they need setupViewerUi to have set it.
     */
    public Fragment contentFragment;
    /**
     * The binding's contentContainer; both highlight-popup paths show the popup against this view.
     */
    public FrameLayout popupAnchor;
    /**
     * Edit popup for a saved highlight, built in setupViewerUi; notifyChanged shows it in mode 1
     * with no note, and showEditColorPopup shows it in mode 2 with the note's id and colour.
     */
    public ModeSelectDialog colorPopup;
    /**
     * One-shot guard for startReading; it is set true whenever loadBookContent is called, either
     * by setupViewerUi or by the read-aloud broadcast receiver.
     */
    public boolean cfiRestored = false;
    /**
     * Added to the child fragment manager in onCreate and removed in onDestroy; it is constructed
     * with this fragment.
     */
    public final FragmentAttachListener fragmentCallbacks = new FragmentAttachListener(this);
    /**
     * Starts true; setBookmarked flips it as the bars slide out or in, and isFullscreen and
     * isSupported report it.
     */
    public boolean toolbarVisible = true;
    /**
     * True while a highlight popup flow is open; isDarkMode uses it to end a flow whose popup
     * window is already gone, and showNotification resets it on a page report.
     */
    public boolean popupShowing = false;
    /** Set by app.dispatch.DismissListener when its popup is dismissed. */
    public boolean popupDismissed;
    /**
     * Chooses the script that applyHighlight runs: true after refresh (a new selection,
     * Viewer.setHighlight), false after openLink (an existing highlight, Viewer.setEditHighlight).
     */
    public boolean creatingHighlight = false;
    /**
     * True between onResume and onPause; isPlaying returns it.
     */
    public boolean resumed = false;
    /**
     * Measured WebView width and height, filled on the first global layout and again by
     * ResizeRunnable; getScreenSize hands out this same Point, so callers see later updates.
     */
    public final Point viewportSize = new Point();
    /**
     * Set in onActivityCreated when TTSPlayerService is already running; it makes the load
     * callback go straight to setupViewerUi and defers loadBookContent until the page broadcast
     * arrives.
     */
    public boolean ttsActive = false;
    /**
     * Every book-load callback handed to bookInfoRepository in onActivityCreated is kept in this list.
     */
    public final ArrayList pendingCallbacks = new ArrayList<>();
    /**
     * Holds the playAudio and playVideo subscriptions; onDestroyView disposes it, and an RxJava
     * CompositeDisposable that has been disposed disposes anything added afterwards at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Used for fixed layout only: the first setProgress call clears it and turns to lastCfi, so
     * later page reports don't jump back.
     */
    public boolean initialNavigationPending = true;
    /**
     * Posted 100 ms after a configuration change and removed from the WebView in onDestroyView.
     */
    public final ResizeRunnable resizeRunnable = new ResizeRunnable();
    /**
     * Ends up holding the last value setNightMode was given: true from setupViewerUi and
     * configuration changes until setProgress reports the laid-out pages.
     */
    public boolean layoutInProgress = false;
    /**
     * pageReady, pendingReformat and pendingScroll work together. setSwipeEnabled schedules work
     * only while pageReady is true; otherwise it stores its argument in pendingScroll and sets
     * pendingReformat, and setKeepScreenOn(true) later replays that stored request.
     */
    public boolean pageReady = true;
    public boolean pendingReformat = false;
    public boolean pendingScroll = false;
    /**
     * Set through setAutoPlay. While it is true, setKeepScreenOn leaves the loading dialog for
     * setItems to close, and when the page is not ready it asks the script to reformat pages.
     */
    public boolean paginating = false;
    /**
     * True from setKeepScreenOn(false) until setKeepScreenOn(true); setItems closes the loading
     * dialog only when it is false.
     */
    public boolean reformatPending = false;
    /**
     * 780000 ms is 13 minutes. It is the first delay of the keep-alive task scheduled in onResume.
     */
    public final long keepAliveMillis;
    /**
     * Tracks binding of MediaFloatWindowService; the constructor builds it so that its callbacks
     * can write floatWindowService.
     */
    public final ServiceConnection serviceConnection;

    static {
        String simpleName = EpubViewerFragment.class.getSimpleName();
        actionCancelDeleteBookmark = simpleName.concat(".ACTION_CANCEL_DELETE_BOOKMARK");
        ACTION_CONFIRM_DELETE_BOOKMARK = simpleName.concat(".ACTION_CONFIRM_DELETE_BOOKMARK");
        ACTION_CANCEL_DELETE_HIGHLIGHT = simpleName.concat(".ACTION_CANCEL_DELETE_HIGHLIGHT");
        ACTION_CONFIRM_DELETE_HIGHLIGHT = simpleName.concat(".ACTION_CONFIRM_DELETE_HIGHLIGHT");
        ACTION_CONFIRM_MESSAGE = simpleName.concat(".ACTION_CONFIRM_MESSAGE");
        ACTION_LOCAL_CFI = simpleName.concat(".ACTION_LOCAL_CFI");
        ACTION_REMOTE_LAST_CFI = simpleName.concat(".ACTION_REMOTE_LAST_CFI");
        TAG_BOOK_INTRODUCTION_HOST_FRAGMENT = simpleName.concat(".TAG_BOOK_INTRODUCTION_HOST_FRAGMENT");
        TAG_CONTENT_SEARCH_FRAGMENT = simpleName.concat(".TAG_CONTENT_SEARCH_FRAGMENT");
        TAG_NOTE_ITEM = simpleName.concat(".TAG_NOTE_ITEM");
        TAG_NOTE_LIST_FRAGMENT = simpleName.concat(".TAG_NOTE_LIST_FRAGMENT");
        TAG_PROGRESS_DIALOG = simpleName.concat(".TAG_PROGRESS_DIALOG");
        TAG_PROMPT_DELETE_BOOKMARK = simpleName.concat(".TAG_PROMPT_DELETE_BOOKMARK");
        TAG_PROMPT_DELETE_HIGHLIGHT = simpleName.concat(".TAG_PROMPT_DELETE_HIGHLIGHT");
        TAG_SETTING_MENU_FRAGMENT = simpleName.concat(".TAG_SETTING_MENU_FRAGMENT");
    }

    /** The action and tag keys above, under the names the dispatch hubs read them by. */
    public static final String actionConfirmDeleteBookmark = ACTION_CONFIRM_DELETE_BOOKMARK;
    public static final String actionCancelDeleteHighlight = ACTION_CANCEL_DELETE_HIGHLIGHT;
    public static final String actionConfirmDeleteHighlight = ACTION_CONFIRM_DELETE_HIGHLIGHT;
    public static final String actionLocalCfi = ACTION_LOCAL_CFI;
    public static final String actionRemoteCfi = ACTION_REMOTE_LAST_CFI;
    public static final String tagBookIntroductionHost = TAG_BOOK_INTRODUCTION_HOST_FRAGMENT;
    public static final String tagContentSearch = TAG_CONTENT_SEARCH_FRAGMENT;
    public static final String tagNoteItem = TAG_NOTE_ITEM;
    public static final String tagNoteList = TAG_NOTE_LIST_FRAGMENT;
    public static final String tagPromptDeleteBookmark = TAG_PROMPT_DELETE_BOOKMARK;
    public static final String tagPromptDeleteHighlight = TAG_PROMPT_DELETE_HIGHLIGHT;

    public EpubViewerFragment() {
        keepAliveMillis = 780000L;
        // floatWindowService is non-null only while the service is bound. hideLoading and onDestroy test
        // it so they unbind at most once.
        serviceConnection = new ServiceConnection() {
            @Override
            public final void onServiceConnected(ComponentName name, IBinder binder) {
                // The binder must be the service's LocalBinder; any other binder makes this cast
                // throw ClassCastException.
                MediaFloatWindowService service = ((MediaFloatWindowService.LocalBinder) binder).getService();
                EpubViewerFragment.this.floatWindowService = service;
            }

            @Override
            public final void onServiceDisconnected(ComponentName name) {
                EpubViewerFragment.this.floatWindowService = null;
            }
        };
    }

    /**
     * Each call asks this fragment's ViewModelStore, so every call returns the same
     * ReaderSettingsViewModel instance for as long as the fragment lives.
     */
    @Override
    public final ReaderSettingsViewModel getReader() {
        return new ViewModelProvider(this).get(ReaderSettingsViewModel.class);
    }

    /**
     * Besides unbinding, it clears MediaFloatWindowService.playbackCallback, a static field of the
     * service class.
     */
    @Override
    public final void hideLoading() {
        if (floatWindowService != null) {
            ServiceConnection connection = this.serviceConnection;
            getActivity().unbindService(connection);
            MediaFloatWindowService.playbackCallback = null;
            floatWindowService = null;
        }
    }

    /**
     * A null contentFragment, or one that isn't a BusyState, fails the instanceof test and yields
     * false.
     */
    @Override
    public final boolean isBusy() {
        Fragment fragment = this.contentFragment;
        return fragment instanceof BusyState && ((BusyState) fragment).isBusy();
    }

    /**
     * Opens the popup for a fresh text selection: creatingHighlight makes colour taps call
     * Viewer.setHighlight, radio 2 is preselected and panel mode 1 is used. Gravity 49 is
     * Gravity.TOP | Gravity.CENTER_HORIZONTAL (48 + 1), so the popup sits centred at the top of
     * popupAnchor.
     */
    @Override
    public final void refresh() {
        creatingHighlight = true;
        popupShowing = true;
        highlightPopup.selectRadio(2);
        highlightPopup.setPanelMode(1);
        highlightPopup.showAtLocation(popupAnchor, 49, 0, 0);
    }

    /**
     * Tells setBookmarked whether the bars may come back: false while the highlight popup is on
     * screen, false after tearing down a popup flow whose window is already gone, and true
     * otherwise.
     */
    @Override
    public final boolean isDarkMode() {
        highlightPopup.isShowing();
        if (highlightPopup.isShowing()) {
            return false;
        }
        // popupShowing can still be true after the window has closed; in that case the flow ends
        // here: the flag is cleared, dismiss is called, the edge insets are reset through
        // closeMenu and the page selection is cleared by script.
        if (popupShowing) {
            popupShowing = false;
            highlightPopup.dismiss();
            closeMenu();
            jsBridge.clearSelection();
            return false;
        }
        return true;
    }

    /**
     * Logs an analytics event carrying the book title, then opens BookIntroFragment with page type
     * 0 for the current book; hideBars does the same with page type 2.
     */
    @Override
    public final void reloadContent() {
        Bundle bundle = new Bundle();
        bundle.putString("event_content", bookInfo.title);
        AnalyticsFacade.logEvent(getApplication2(), "viewer最後一頁操作_進入", bundle);
        BookInfoVO vo = new BookInfoVO(bookInfo);
        Bundle arguments = new Bundle();
        arguments.putInt(BookIntroFragment.KEY_PAGE_TYPE, 0);
        arguments.putParcelable(BookIntroFragment.KEY_BOOK_INFO_VO, vo);
        BookIntroFragment dialog = new BookIntroFragment();
        dialog.setArguments(arguments);
        dialog.show(getChildFragmentManager(), "a");
    }

    /**
     * Adds the fragment to toggle_group_container without removing what is already there, tagged
     * with its class's simple name; that tag is how setupViewerUi finds an existing ViewerFragment
     * again. The tutorial and the direction hints also come through here.
     */
    public final void replaceFragment(Fragment replacement) {
        FragmentManager fragMgr = getChildFragmentManager();
        FragmentTransaction tx = fragMgr.beginTransaction();
        tx.add(R.id.toggle_group_container, replacement, replacement.getClass().getSimpleName());
        tx.commit();
    }

    /**
     * Called with false by setProgress when a layout pass starts and with true by openMenu; the
     * value is also published to settingsViewModel.layoutReady.
     */
    @Override
    public final void setKeepScreenOn(boolean keepOn) {
        // pageReady is set before the replay below so that setSwipeEnabled sees a ready page and
        // schedules its task instead of deferring it again.
        pageReady = keepOn;
        if (keepOn && pendingReformat) {
            // A swipe change that setSwipeEnabled deferred while the page was not ready runs now
            // with its stored argument, and then both deferral flags are cleared.
            setSwipeEnabled(pendingScroll);
            pendingReformat = false;
            pendingScroll = false;
        }
        settingsViewModel.layoutReady.setValue(keepOn);
        // When the page is ready, the loading dialog closes here unless pagination is still
        // running, in which case setItems closes it later.
        if (pageReady) {
            reformatPending = false;
            if (!paginating) {
                dismissLoadingDialog();
            }
            BookLayout layout = bookInfo.layout;
        } else {
            // When the page is not ready and pagination is running, Viewer.reformatPages() is sent
            // to the script; setItems then sees reformatPending and keeps the dialog open until
            // the next ready call.
            reformatPending = true;
            if (paginating) {
                jsBridge.runScript("Viewer.reformatPages()", null);
            }
        }
    }

    /**
     * Used for the search fragment; unlike replaceFragment, it targets book_intro_container and
     * takes its tag from the caller.
     */
    public final void addFragmentWithTag(Fragment frag, String tag) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        tx.add(R.id.book_intro_container, frag, tag);
        tx.commit();
    }

    /**
     * Returns the given ActionMode unchanged.
     */
    @Override
    public final ActionMode intercept(ActionMode mode) {
        return mode;
    }

    public final boolean showConfirmDialog(NoteType type) {
        // Books that allow sharing notes (downloaded holds the book's share flag) pass at once.
        // Otherwise a confirm dialog is shown and false tells the caller to stop.
        if (bookInfo.downloaded) {
            return true;
        }
        String parts = null;
        // Ordinal 0 builds the bookmark message and ordinal 2 the highlight message; any other
        // ordinal leaves the message null. The dialog's single action is ACTION_CONFIRM_MESSAGE.
        switch (type.ordinal()) {
            case 0:
                parts = String.format(getResources().getString(R.string.share_not_allowed_format), getString(R.string.share_not_allowed_bookmarks));
                break;
            case 2:
                parts = String.format(getResources().getString(R.string.share_not_allowed_format), getString(R.string.share_not_allowed_highlights));
                break;
        }
        ActionVO vo = new ActionVO(ACTION_CONFIRM_MESSAGE, null, null, null);
        TextDialogFragment dialog = TextDialogFragment.newInstance(new TextDialogVO(true, parts, null, vo, null, true));
        dialog.show(getChildFragmentManager(), dialog.getTag());
        return false;
    }

    /**
     * runOnUiThread runs the task at once when the caller is already on the UI thread and posts it
     * otherwise; getActivity() must be non-null.
     */
    @Override
    public final void setOption(IdleTask action) {
        getActivity().runOnUiThread(action);
    }

    /**
     * Returns true only when the intro host exists and isVisible() holds. In that case the drawer is also
     * closed, so back handling stops here.
     */
    public final boolean popBookIntroduction() {
        Fragment frag = (BookTabsFragment) getChildFragmentManager().findFragmentByTag(TAG_BOOK_INTRODUCTION_HOST_FRAGMENT);
        if (frag != null && frag.isVisible()) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();
            tx.remove(frag);
            tx.commit();
            closeDrawer();
            return true;
        }
        return false;
    }

    /**
     * Part of the back chain in isActive: true means the edit popup was showing and has now been
     * dismissed.
     */
    public final boolean dismissColorPopup() {
        if (this.colorPopup == null || !this.colorPopup.isShowing()) {
            return false;
        } else {
            this.colorPopup.dismiss();
            return true;
        }
    }

    /**
     * Does nothing once getActivity() is null or the activity is finishing.
     */
    @Override
    public final void setLoading(boolean loading) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The animated loading image is loaded through Glide into the overlay on every call,
        // whether loading starts or ends; only the context check guards it.
        viewerViewModel.isLoading.setValue(loading);
        ImageView imv = (ImageView) binding.overlayView.findViewById(R.id.imv);
        if (getContext() != null) {
            com.bumptech.glide.Glide.with(getContext()).load(R.drawable.img_loading).into(imv);
        }
        // The first time loading ends, the layout settings are applied; settings.initialized stops
        // later calls from applying them again.
        if (!loading) {
            LayoutSettingViewModel settings = this.settingsViewModel;
            if (!settings.initialized) {
                settings.initialized = true;
                settings.applySettings();
            }
        }
    }

    /**
     * Does nothing when the search fragment is missing or isVisible() is false. Otherwise the keyboard is
     * hidden using the search input's window token before removal.
     */
    public final void closeSearchFragment() {
        SearchFragment searchFragment = findSearchFragment();
        if (searchFragment == null || !searchFragment.isVisible()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) searchFragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchFragment.binding.inputField.getWindowToken(), 0);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        tx.remove(searchFragment);
        tx.commit();
        closeDrawer();
    }

    /**
     * Marks the page ready first, which may release a deferred swipe change, then shows the
     * child's progress bar unless the settings menu is already visible.
     */
    @Override
    public final void openMenu() {
        setKeepScreenOn(true);
        Fragment menu = findSettingFragment();
        if (menu != null && menu.isVisible()) return;
        ((ViewerView) this.contentFragment).showProgressBar();
    }

    /**
     * Gravity 5 is Gravity.RIGHT, the edge the drawer panels slide from; returning true tells back
     * handling that the key was used.
     */
    public final boolean closeDrawer() {
        if (binding.drawerLayout.isDrawerOpen(5)) {
            binding.drawerLayout.closeDrawer(5);
            return true;
        }
        return false;
    }

    /**
     * Moves the edge values into insets as dp and zeroes them. Each pixel value is divided by
     * DisplayConstants.density, so left 90 px at density 3 gives insets[0] = 30. The instanceof
     * test also rejects null; dirty is then set and apply() called, and getMatrix later returns
     * this insets array.
     */
    @Override
    public final void closeMenu() {
        EdgeDetector listener = this.gestureListener;
        if (listener instanceof EdgeDetector) {
            float left = listener.left;
            float scale = DisplayConstants.density;
            float[] insets = listener.insets;
            insets[0] = left / scale;
            insets[1] = listener.top / scale;
            insets[2] = listener.right / scale;
            insets[3] = listener.bottom / scale;
            listener.bottom = 0.0F;
            listener.right = 0.0F;
            listener.top = 0.0F;
            listener.left = 0.0F;
            listener.dirty = true;
            listener.apply();
        }
    }

    /**
     * Looks up the dialog by TAG_PROGRESS_DIALOG; when none is attached nothing happens, so
     * repeated calls do nothing more.
     */
    public final void dismissLoadingDialog() {
        DialogFragment dlg = (LoadingDialogFragment) getChildFragmentManager().findFragmentByTag(TAG_PROGRESS_DIALOG);
        if (dlg != null) {
            dlg.dismiss();
        }
    }

    /**
     * Same pattern as popBookIntroduction, applied to the note list: it is removed and the drawer
     * closed only when isVisible() holds.
     */
    public final boolean popNoteList() {
        NoteListFragment frag = (NoteListFragment) getChildFragmentManager().findFragmentByTag(TAG_NOTE_LIST_FRAGMENT);
        if (frag != null && frag.isVisible()) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();
            tx.remove(frag);
            tx.commit();
            closeDrawer();
            return true;
        }
        return false;
    }

    /**
     * Returns the live field rather than a copy; both values are 0 until the WebView's first
     * layout.
     */
    @Override
    public final Point getScreenSize() {
        return this.viewportSize;
    }

    /**
     * Maps a URL under the cache repository's temp URI to a file path. The temp URI's path length
     * is cut from the front of the URL's path, and the rest is joined to the cache directory with
     * "/". For a temp path "/tmp/" and a URL path "/tmp/b1/audio/a.mp3", the rest is
     * "b1/audio/a.mp3". A URL path shorter than the temp path makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public final String toLocalPath(String url) {
        String relative = Uri.parse(url).getPath().substring(cacheRepository.getTempUri().getPath().length());
        return MultiCallback.concat3(cacheRepository.getCacheDir().toString(), "/", relative);
    }

    /**
     * Creates and adds the search fragment when it is missing, otherwise shows the hidden one that
     * onDrawerClosed left in place. It is then shown again, the app bar is hidden through
     * setupToolbarTitle and the right drawer is opened.
     */
    @Override
    public final void showSearch(String query) {
        SearchFragment searchFragment = findSearchFragment();
        if (searchFragment == null) {
            searchFragment = new SearchFragment();
            addFragmentWithTag(searchFragment, TAG_CONTENT_SEARCH_FRAGMENT);
        } else {
            SearchFragment existing = findSearchFragment();
            if (existing != null) {
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction tx = fm.beginTransaction();
                tx.show(existing);
                tx.commit();
            }
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        tx.show(searchFragment);
        tx.commit();
        setupToolbarTitle(R.id.btn_book_search);
        binding.drawerLayout.openDrawer(5);
        // A fragment added a moment ago is not yet RESUMED because commit() is asynchronous, so
        // its query goes into pendingQuery; a resumed fragment gets the text, cleared results and
        // a refresh at once.
        if (searchFragment.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) {
            ScreenViewModel viewModel = searchFragment.viewModel;
            viewModel.searchText.setValue(query);
            viewModel.clearResults();
            searchFragment.refreshResults();
        } else {
            searchFragment.pendingQuery = query;
        }
    }

    /**
     * Clears the cache, then, when the repositories were set up, pushes the reading position and
     * sets RESULT_OK on the activity; it does not finish the activity itself.
     */
    public final void finishWithResult() {
        cacheRepository.clear();
        if (bookInfoRepository != null) {
            syncReadingPosition();
            Intent result = new Intent(getActivity(), EpubViewerActivity.class);
            requireActivity().setResult(Activity.RESULT_OK, result);
        }
    }

    /**
     * Builds the analytics event name from a fixed prefix and one of two suffixes chosen by
     * isFixedLayout().
     */
    public final String getAnalyticsEventName() {
        return new StringBuilder("viewer操作_").append(bookInfo.isFixedLayout() ? "固定" : "流動").toString();
    }

    public final SearchFragment findSearchFragment() {
        return (SearchFragment) getChildFragmentManager().findFragmentByTag(TAG_CONTENT_SEARCH_FRAGMENT);
    }

    /**
     * True exactly for fixed-layout books.
     */
    @Override
    public final boolean hasPermission() {
        return bookInfo.isFixedLayout();
    }

    public final ViewerSettingsFragment findSettingFragment() {
        return (ViewerSettingsFragment) getChildFragmentManager().findFragmentByTag(TAG_SETTING_MENU_FRAGMENT);
    }

    /**
     * Acts only while the lifecycle is STARTED or RESUMED; in any other state the hint stays and
     * brightnessFragment keeps its value. With animateExit the removal fades out, which is how the
     * five-second timer removes the hint.
     */
    public final void removeBrightnessFragment(boolean animateExit) {
        androidx.lifecycle.Lifecycle.State state = getLifecycle().getCurrentState();
        if (state == androidx.lifecycle.Lifecycle.State.RESUMED || state == androidx.lifecycle.Lifecycle.State.STARTED) {
            if (this.brightnessFragment == null) return;
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();
            if (animateExit) tx.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);
            tx.remove(this.brightnessFragment);
            tx.commit();
            this.brightnessFragment = null;
        }
    }

    /**
     * Same steps as the popup branch of isDarkMode, without clearing the page selection.
     */
    public final void hideSettingsPopup() {
        popupShowing = false;
        highlightPopup.dismiss();
        closeMenu();
    }

    /**
     * Debounces swipe changes on the scheduler. A still-running earlier task is marked cancelled
     * and its future cancelled, then a new ReloadRunnable is scheduled 300 ms ahead when enabling
     * or 700 ms ahead when disabling. Two calls 100 ms apart therefore leave only the second to
     * run. When the page isn't ready, the call only records itself for setKeepScreenOn(true).
     */
    @Override
    public final void setSwipeEnabled(boolean enabled) {
        boolean ready = this.pageReady;
        this.pendingScroll = enabled;
        this.pendingReformat = !ready;
        if (ready) {
            if (this.scheduler == null) {
                // The single-thread scheduler is created lazily. onStop shuts it down and nulls it, so
                // the next call builds a new one.
                this.scheduler = Executors.newScheduledThreadPool(1);
            }
            Future future = this.scheduledTask;
            if (future != null && !future.isCancelled() && !this.scheduledTask.isDone()) {
                this.pendingTask.cancelled = true;
                this.pendingTask = null;
                this.scheduledTask.cancel(true);
                this.scheduledTask = null;
            }
            ReloadRunnable task = this.pendingTask = new ReloadRunnable(enabled);
            this.scheduledTask = this.scheduler.schedule(task, enabled ? 300L : 700L, TimeUnit.MILLISECONDS);
        }
    }

    public final void setupViewerUi() {
        // Shows the loading overlay; making it clickable lets it take taps while the book loads.
        setLoading(true);
        binding.overlayView.setClickable(true);
        // The controller needs bookInfo before reload reads isFixedLayout() from it, and
        // settingsViewModel is given the same bridge.
        EpubWebController controller = this.jsBridge;
        controller.bookInfo = bookInfo;
        settingsViewModel.viewerBridge = controller;

        if (getActivity() != null) {
            androidx.fragment.app.FragmentActivity activity = getActivity();
            // Edit popup for saved highlights: -2 is WRAP_CONTENT for both sides, the background
            // is transparent, the popup never takes focus, and because a background is set an
            // outside touch dismisses it.
            ModeSelectDialog buttonsView = new ModeSelectDialog(activity);
            buttonsView.setHeight(-2);
            buttonsView.setWidth(-2);
            buttonsView.setBackgroundDrawable(new ColorDrawable(0));
            buttonsView.setTouchable(true);
            buttonsView.setFocusable(false);
            buttonsView.setOutsideTouchable(true);
            buttonsView.setContentView(LayoutInflater.from(activity).inflate(R.layout.viewer_popup_note_color, null, false));
            buttonsView.rootView = buttonsView.getContentView();
            buttonsView.colorGroup = (RadioGroup) buttonsView.rootView.findViewById(R.id.color_group);
            buttonsView.redButton = (RadioButton) buttonsView.rootView.findViewById(R.id.red_button);
            buttonsView.yellowButton = (RadioButton) buttonsView.rootView.findViewById(R.id.yellow_button);
            buttonsView.blueButton = (RadioButton) buttonsView.rootView.findViewById(R.id.blue_button);
            buttonsView.greenButton = (RadioButton) buttonsView.rootView.findViewById(R.id.green_button);
            Button actionButton = (Button) buttonsView.rootView.findViewById(R.id.action_button);
            buttonsView.noteButton = (Button) buttonsView.rootView.findViewById(R.id.note_button);
            buttonsView.deleteButton = (Button) buttonsView.rootView.findViewById(R.id.delete_button);
            buttonsView.rootView.findViewById(R.id.viewer_popup_bookmark_view_6);
            buttonsView.dividerView = buttonsView.rootView.findViewById(R.id.divider_view);
            buttonsView.setMode(1);
            this.colorPopup = buttonsView;

            // Each colour and action button gets its own listener built with this fragment, and
            // DismissListener2 is notified when the popup closes.
            View popup = buttonsView.getContentView();
            View btnRed = (Button) popup.findViewById(R.id.red_button);
            View btnYellow = (Button) popup.findViewById(R.id.yellow_button);
            View btnBlue = (Button) popup.findViewById(R.id.blue_button);
            View btnGreen = (Button) popup.findViewById(R.id.green_button);
            View btnAction = (Button) popup.findViewById(R.id.action_button);
            View btnNote = (Button) popup.findViewById(R.id.note_button);
            View btnDelete = (Button) popup.findViewById(R.id.delete_button);
            btnRed.setOnClickListener(new DialogClickListener(0, this));
            btnYellow.setOnClickListener(new ActionClickListener2(0, this));
            btnBlue.setOnClickListener(new ActionClickListener3(0, this));
            btnGreen.setOnClickListener(new MenuClickListener(0, this));
            btnAction.setOnClickListener(new ViewClickListener(0, this));
            btnNote.setOnClickListener(new ClickHandler(this, 2));
            btnDelete.setOnClickListener(new ClickListener(0, this));
            this.colorPopup.setOnDismissListener(new DismissListener2(this));
        }

        if (getActivity() != null) {
            androidx.fragment.app.FragmentActivity activity = getActivity();
            // The new-highlight popup is built the same way from viewer_popup_new_highlight, with
            // extra comment, search and menu buttons and two panels that setPanelMode switches
            // between.
            PageJumpPopup dlg = new PageJumpPopup(activity);
            dlg.setHeight(-2);
            dlg.setWidth(-2);
            dlg.setBackgroundDrawable(new ColorDrawable(0));
            dlg.setTouchable(true);
            dlg.setFocusable(false);
            dlg.setOutsideTouchable(true);
            dlg.setContentView(LayoutInflater.from(activity).inflate(R.layout.viewer_popup_new_highlight, null, false));
            dlg.rootView = dlg.getContentView();
            dlg.optionGroup = (RadioGroup) dlg.rootView.findViewById(R.id.color_group);
            dlg.radioOne = (RadioButton) dlg.rootView.findViewById(R.id.red_button);
            dlg.radioTwo = (RadioButton) dlg.rootView.findViewById(R.id.yellow_button);
            dlg.radioThree = (RadioButton) dlg.rootView.findViewById(R.id.blue_button);
            dlg.radioFour = (RadioButton) dlg.rootView.findViewById(R.id.green_button);
            Button actionButton = (Button) dlg.rootView.findViewById(R.id.action_button);
            Button commentButton = (Button) dlg.rootView.findViewById(R.id.comment_button);
            dlg.buttonFirst = (Button) dlg.rootView.findViewById(R.id.note_button);
            dlg.buttonSecond = (Button) dlg.rootView.findViewById(R.id.delete_button);
            Button searchButton = (Button) dlg.rootView.findViewById(R.id.search_button);
            Button menuButton = (Button) dlg.rootView.findViewById(R.id.menu_button);
            dlg.panelTop = (LinearLayout) dlg.rootView.findViewById(R.id.color_panel);
            dlg.panelBottom = (LinearLayout) dlg.rootView.findViewById(R.id.edit_panel);
            dlg.rootView.findViewById(R.id.viewer_popup_bookmark_view_6);
            dlg.hintView = dlg.rootView.findViewById(R.id.divider_view);
            dlg.setPanelMode(1);
            this.highlightPopup = dlg;

            View popup = dlg.getContentView();
            View btnRed = (Button) popup.findViewById(R.id.red_button);
            View btnYellow = (Button) popup.findViewById(R.id.yellow_button);
            View btnBlue = (Button) popup.findViewById(R.id.blue_button);
            View btnGreen = (Button) popup.findViewById(R.id.green_button);
            View btnAction = (Button) popup.findViewById(R.id.action_button);
            View btnComment = (Button) popup.findViewById(R.id.comment_button);
            View btnNote = (Button) popup.findViewById(R.id.note_button);
            View btnDelete = (Button) popup.findViewById(R.id.delete_button);
            View btnSearch = (Button) popup.findViewById(R.id.search_button);
            View btnMenu = (Button) popup.findViewById(R.id.menu_button);
            btnRed.setOnClickListener(new ViewClickDispatcher(1, this));
            btnYellow.setOnClickListener(new ActionClickListener(0, this));
            btnBlue.setOnClickListener(new ViewerClickListener(this, 0));
            btnGreen.setOnClickListener(new ClickDispatcher(0, this));
            btnAction.setOnClickListener(new app.fastlogin.ActionClickListener(1, this));
            btnComment.setOnClickListener(new EpubClickHandler(0, this));
            btnNote.setOnClickListener(new ToolbarClickHandler(0, this));
            btnDelete.setOnClickListener(new ClickActionListener(0, this));
            btnSearch.setOnClickListener(new MultiActionClickListener(0, this));
            btnMenu.setOnClickListener(new MediaOptionsClickHandler(0, this));
            this.highlightPopup.setOnDismissListener(new DismissListener(this));
        }

        ((TextView) binding.rootLayout.findViewById(R.id.book_title_text)).setText(bookInfo.title);
        viewerViewModel.settingsRepository = new ViewerClickListener(this, 1);
        // Fixed-layout books get a ViewerFragment added through replaceFragment. Reflowable books
        // get a ViewerFragment2 in viewer_overlay_container, with the reader settings and
        // read-aloud wiring below.
        if (bookInfo.isFixedLayout()) {
            // Reuses a child found under its class simple name, for example after recreation, and
            // creates one only when none is found.
            if ((contentFragment = (ViewerFragment) getChildFragmentManager().findFragmentByTag(ViewerFragment.class.getSimpleName())) == null) {
                String id = bookInfo.bookId;
                ViewerFragment viewerFragment = new ViewerFragment();
                viewerFragment.direction = 0;
                viewerFragment.bookId = id;
                contentFragment = viewerFragment;
                replaceFragment(viewerFragment);
            }
        } else {
            ViewerFragment2 frag = (ViewerFragment2) getChildFragmentManager().findFragmentByTag(ViewerFragment2.class.getSimpleName());
            contentFragment = frag;
            if (frag == null) {
                EpubWebController pageController = this.jsBridge;
                EpubBookInfo info = bookInfo;
                // the cover's address, which BookToViewerMapper stores as author (BookVO.publishDate holds book.coverUrl)
                String coverUrl = info.author;
                String title = info.title;
                String language = info.language;
                ViewerFragment2 viewerFragment2 = new ViewerFragment2();
                viewerFragment2.serviceHandle = pageController;
                viewerFragment2.direction = 0;
                viewerFragment2.bookCoverUrl = coverUrl;
                viewerFragment2.bookTitle = title;
                viewerFragment2.bookLanguage = language;
                contentFragment = viewerFragment2;
                // commitAllowingStateLoss adds the viewer even if the state has already been
                // saved, where commit() would throw IllegalStateException.
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction tx = fm.beginTransaction();
                tx.add(R.id.viewer_overlay_container, viewerFragment2, viewerFragment2.getClass().getSimpleName());
                tx.commitAllowingStateLoss();
            } else {
                // A reused ViewerFragment2 and its renderer are pointed at the current jsBridge,
                // which onViewCreated creates anew for every view.
                EpubWebController pageController = frag.serviceHandle = this.jsBridge;
                ReaderSettingsViewModel fragmentViewModel = frag.readerViewModel;
                if (fragmentViewModel != null) {
                    TtsController renderer = fragmentViewModel.ttsPresenter;
                    if (renderer != null) {
                        renderer.reader = pageController;
                    }
                }
            }
            // The reader view model is bound to the layout and given the book's writing mode.
            ReaderSettingsViewModel readerSettings = getReader();
            pageViewModel = readerSettings;
            readerSettings.writingMode = bookInfo.writingMode;
            binding.setViewModel(readerSettings);
            pageViewModel.ttsSheetOpen.observe(getViewLifecycleOwner(), new FragmentStateObserver(0, this));
            // When menuOpen turns true, a dialog says the read-aloud pages are not ready yet.
            pageViewModel.menuOpen.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public final void onChanged(Object value) {
                    if ((Boolean) value) {
                        Fragment fragment = EpubViewerFragment.this;
                        TextDialogFragment.newInstance(new TextDialogVO(true, fragment.getString(R.string.viewer_tts_pages_not_ready), null,
                                new ActionVO("", null, null, null), null, true))
                                .show(fragment.getChildFragmentManager(), TextDialogFragment.class.getSimpleName());
                    }
                }
            });

            // With read-aloud running, the content load waits for the service's "broadcast_page"
            // intent: its cfi becomes lastCfi, the book loads from there, and the receiver removes
            // itself after that first intent.
            if (ttsActive) {
                cfiReceiver = new BroadcastReceiver() {
                    @Override
                    public final void onReceive(Context context, Intent intent) {
                        if (intent.getAction().equalsIgnoreCase("broadcast_page")) {
                            String cfi = intent.getStringExtra("cfi");
                            EpubViewerFragment fragment = EpubViewerFragment.this;
                            fragment.lastCfi = cfi;
                            fragment.loadBookContent(fragment.bookInfo);
                            fragment.cfiRestored = true;
                            fragment.requireActivity().unregisterReceiver(this);
                            fragment.cfiReceiver = null;
                        }
                    }
                };
                try {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("broadcast_page");
                    // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; an
                    // exception during registration is printed and not rethrown.
                    ContextCompat.registerReceiver(getActivity(), cfiReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        updateDrawerWidth(isLargeScreen);
        binding.appBarLayout.getToolbar().setNavigationIcon(R.drawable.ic_viewer_close);
        binding.appBarLayout.getToolbar().setNavigationOnClickListener(new app.listeners.ClickListener(1, this));
        // 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED, so the drawer can't be swiped open and opens
        // only from code such as showSearch.
        binding.drawerLayout.setDrawerLockMode(1);
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public final void onDrawerOpened(View view) {
            }

            // Closing the drawer hides the intro host and the search fragment instead of removing
            // them, so showSearch can show the same search fragment again; the note list is hidden
            // only when it is visible.
            @Override
            public final void onDrawerClosed(View drawerView) {
                EpubViewerFragment fragment = EpubViewerFragment.this;
                BookTabsFragment bookTabsFragment = (BookTabsFragment) fragment.getChildFragmentManager().findFragmentByTag(TAG_BOOK_INTRODUCTION_HOST_FRAGMENT);
                if (bookTabsFragment != null) {
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(bookTabsFragment);
                    transaction.commit();
                }
                SearchFragment searchFragment = fragment.findSearchFragment();
                if (searchFragment != null) {
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(searchFragment);
                    transaction.commit();
                }
                Fragment noteListFragment = (NoteListFragment) fragment.getChildFragmentManager().findFragmentByTag(TAG_NOTE_LIST_FRAGMENT);
                if (noteListFragment != null && noteListFragment.isVisible()) {
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(noteListFragment);
                    transaction.commit();
                }
            }

            @Override
            public final void onDrawerStateChanged(int state) {
            }

            @Override
            public final void onDrawerSlide(View view, float slideOffset) {
            }
        });

        // The tutorial is shown while the setting for this layout is off: enableAudio for fixed
        // layout, enableVibrate for reflowable. && binds tighter than ||, so a fixed-layout book
        // with enableAudio false shows it whatever enableVibrate holds.
        boolean fixedLayout = bookInfo.isFixedLayout();
        SystemVO vo = SystemVO.fromResponse(((DeviceStatusProvider) preferencesProvider).buildStatus());
        if (fixedLayout && !vo.enableAudio || !fixedLayout && !vo.enableVibrate) {
            layoutDialogShown = true;
            replaceFragment(ViewerTutorialFragment.newInstance(fixedLayout ? BookFormat.FIXED_LAYOUT : BookFormat.REFLOW_ABLE,
                    InstructionsSource.VIEWER));
        }

        // One-shot listener: it removes itself on the first layout and stores the WebView's
        // measured size.
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                EpubViewerFragment fragment = EpubViewerFragment.this;
                fragment.webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                fragment.viewportSize.x = fragment.webView.getMeasuredWidth();
                fragment.viewportSize.y = fragment.webView.getMeasuredHeight();
            }
        });
        // Marks a layout pass as in progress; setProgress clears the mark when pages are reported.
        setNightMode(true);

        // Without read-aloud the book loads now; with it, the broadcast receiver above starts the
        // load.
        if (!ttsActive) {
            loadBookContent(bookInfo);
            cfiRestored = true;
        }

        // The edge detector takes this fragment, jsBridge and two callback helpers, and becomes
        // the WebView's touch listener, replacing any earlier listener.
        CallbackAdapter callbackAdapter = new CallbackAdapter(2, this);
        EdgeDetector listener = gestureListener = new EdgeDetector(this, this.jsBridge, new EdgeEmitter(this), callbackAdapter);
        webView.setOnTouchListener(listener);
    }

    /**
     * A confirm dialog before leaving the book, with "Cancel" and "OtherSite" actions; the latter
     * carries url to whatever handles the action.
     */
    @Override
    public final void confirmOpenLink(String url) {
        TextDialogFragment.newInstance(new TextDialogVO(true, getString(R.string.open_link_message),
                new ActionVO("Cancel", null, null, null),
                new ActionVO("OtherSite", null, url, null),
                null, true)).show(getChildFragmentManager(), null);
    }

    /**
     * Logs a bookmark (ordinal 0) or a highlight (ordinal 2) with the current time; any other type
     * returns without logging. The result is observed on the main thread by a ViewerSubscriber and
     * is not added to disposables.
     */
    public final void savePrivaDex(NoteType type) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewerSubscriber callback = new ViewerSubscriber();
        int ordinal = type.ordinal();
        Completable stream;
        if (ordinal != 0) {
            if (ordinal != 2) {
                return;
            }
            stream = actionLog.logHighlight(bookId, currentTimeMillis);
        } else {
            stream = actionLog.logBookmark(bookId, currentTimeMillis);
        }
        stream.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Points the controller at the book's folder under the temp URI; a temp URI T and bookId "B1"
     * give T + "B1/". A ready controller reloads through its callbacks at once; otherwise an
     * EpubLoadRunnable is filed under "about:blank" and that page is loaded.
     */
    public final void loadBookContent(EpubBookInfo info) {
        String baseUrl = cacheRepository.getTempUri().toString() + info.bookId + "/";
        EpubWebController controller = this.jsBridge;
        controller.pendingUrl = baseUrl;
        if (controller.ready) {
            controller.viewerCallbacks.reload();
        } else {
            long timestamp = System.currentTimeMillis();
            EpubLoadRunnable task = new EpubLoadRunnable(0, timestamp, controller);
            // The task is filed under the map's own lock before loadUrl, so it is already in place
            // when the blank page finishes, however quickly that happens.
            synchronized (controller.pendingPageFinish) {
                controller.pendingPageFinish.put("about:blank", task);
            }
            controller.webView.loadUrl("about:blank");
        }
    }

    @Override
    public final void showMessage(String message) {
        ((ViewerView) this.contentFragment).onBookmarkChanged(message);
    }

    /**
     * Starts a web search for the text; "query" is the key that SearchManager.QUERY names, and
     * startActivity throws ActivityNotFoundException when no app handles the action.
     */
    @Override
    public final void setUrl(String query) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra("query", query);
        startActivity(intent);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (TTSPlayerService.isServiceRunning(requireContext()) && !ttsActive) {
            ttsActive = true;
        }
        // These keys match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            bookId = savedInstanceState.getString("BookId");
            savedCfi = savedInstanceState.getString("cfi");
        }
        // A missing id only shows a toast; openBook below is still called with null.
        if (bookId == null) {
            Toast.makeText(getContext(), "Book id does not found", Toast.LENGTH_SHORT).show();
        }
        // Repositories come from the application-wide RepositoryProvider; getOrCreate is keyed by
        // the interface's simple name and given the implementation class to build.
        RepositoryProvider provider = RepositoryProvider.init((Application) getContext().getApplicationContext());
        userRepository = provider.getViewerRepository();
        cacheRepository = provider.getFileRepository();
        bookInfoRepository = (BookLoader) provider.getOrCreate(BookLoader.class.getSimpleName(), BookInfoRepositoryImp.class);
        readingInfoRepository = (EpubRepository) provider.getOrCreate(EpubRepository.class.getSimpleName(), ReadingInfoRepositoryImpl.class);
        // The AppViewModel becomes the layout's drawer model, and the binding follows this
        // fragment's lifecycle.
        AppViewModel viewModel = viewerViewModel = new ViewModelProvider(this).get(AppViewModel.class);
        binding.setDrawerModel(viewModel);
        binding.setLifecycleOwner(this);
        setLoading(true);
        // A chosen chapter link goes to the child viewer, then the intro host is removed if it is
        // visible.
        viewerViewModel.navigateEvent.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                String target = (String) value;
                EpubViewerFragment fragment = EpubViewerFragment.this;
                ((ViewerView) fragment.contentFragment).onChapterSelected(target);
                fragment.popBookIntroduction();
            }
        });
        (settingsViewModel = new ViewModelProvider(this).get(LayoutSettingViewModel.class)).layoutChangeEvent.observe(getViewLifecycleOwner(), new LiveDataObserver(0, this));
        LoadCallback loadCallback = new LoadCallback() {
            @Override
            public final void onError(Exception ex) {
                EpubViewerFragment fragment = EpubViewerFragment.this;
                Toast.makeText(fragment.getContext(), "An error occurred while fetching BookInfo " + fragment.bookId, Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            @Override
            public final void onSuccess(Object data) {
                EpubBookInfo info = (EpubBookInfo) data;
                EpubViewerFragment fragment = EpubViewerFragment.this;
                // Results are dropped unless getContext() and getView() are both non-null.
                if (fragment.getContext() != null && fragment.getView() != null) {
                    if (info == null) {
                        Toast.makeText(fragment.getContext(), "BookInfo " + fragment.bookId + " does not found", Toast.LENGTH_SHORT).show();
                        fragment.setLoading(false);
                    } else {
                        // Before the record is used, the book's file path from WorkerAdapter is
                        // handed to cacheRepository.deleteFile.
                        String bookDirectory = new app.work.WorkerAdapter(fragment.requireContext()).getBookFile(fragment.bookId).toString();
                        fragment.cacheRepository.deleteFile(bookDirectory);
                        fragment.bookInfo = info;
                        // The record becomes bookInfo and the current book in userRepository,
                        // which onDestroyView clears again.
                        fragment.userRepository.setBook(info);
                        fragment.settingsViewModel.fixedLayout.set(info.isFixedLayout());
                        String highlightBookId = info.bookId;
                        // Highlights and bookmarks are observed through separate LiveData tied to
                        // the view lifecycle, each observer holding its own fresh map.
                        HashMap highlightMap = new HashMap<>();
                        fragment.readingInfoRepository.getLiveData(highlightBookId)
                                .observe(fragment.getViewLifecycleOwner(), new ViewerMapObserver(fragment, highlightMap));
                        String bookmarkBookId = info.bookId;
                        HashMap bookmarkMap = new HashMap<>();
                        fragment.readingInfoRepository.observeBook(bookmarkBookId)
                                .observe(fragment.getViewLifecycleOwner(), new ReaderMapObserver(fragment, bookmarkMap));
                        // With ttsActive set, startReading and its choice of starting point are
                        // skipped, because the broadcast supplies the CFI.
                        if (fragment.ttsActive) {
                            fragment.setupViewerUi();
                        } else {
                            fragment.startReading();
                        }
                        // readingProgress exists only from here on; showNotification and
                        // syncReadingPosition depend on it.
                        fragment.readingProgress = new SavedText();
                    }
                }
            }
        };
        pendingCallbacks.add(loadCallback);
        // The value openBook returns is not kept here, unlike in syncReadingPosition.
        bookInfoRepository.openBook(requireContext(), bookId, loadCallback);
    }

    public final void startReading() {
        // One-shot: once a content load has been requested, later calls do nothing. This covers
        // the repeated calls from onStart.
        if (cfiRestored) {
            return;
        }
        String saved = this.savedCfi;
        // Saved state wins: a restored CFI is used directly.
        if (saved != null) {
            lastCfi = saved;
            setupViewerUi();
        } else {
            EpubBookInfo info = bookInfo;
            // With hasAudio set, the user picks a starting point in a dialog whose message carries
            // the current time as "yyyy-MM-dd HH:mm" and whose actions are ACTION_LOCAL_CFI and
            // ACTION_REMOTE_LAST_CFI. setupViewerUi is not called on this path, so cfiRestored
            // stays false.
            if (info.hasAudio) {
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Calendar.getInstance().getTime());
                String message = getString(R.string.remote_progress_message, now);
                String localLabel = getString(R.string.progress_local_label);
                ActionVO localAction = new ActionVO(ACTION_LOCAL_CFI, null, localLabel, null);
                String remoteLabel = getString(R.string.progress_remote_label);
                ActionVO remoteAction = new ActionVO(ACTION_REMOTE_LAST_CFI, null, remoteLabel, null);
                TextDialogFragment.newInstance(new TextDialogVO(true, message, localAction, remoteAction, null, false))
                        .show(getChildFragmentManager(), TextDialogFragment.class.getSimpleName());
            } else {
                // The book's own place, Book.cfi (where this device left it), which
                // BookToViewerMapper keeps in spreadMode; lastPosition holds Book.remoteCfi.
                lastCfi = info.spreadMode;
                setupViewerUi();
            }
        }
        String currentCfi = bookInfo.spreadMode;
    }

    /**
     * Hands the page list to the child and marks pagination done; the loading dialog closes unless
     * setKeepScreenOn(false) has left reformatPending set.
     */
    @Override
    public final void setItems(List pages) {
        ((ViewerView) this.contentFragment).onBookPageInfosLoaded(pages);
        this.paginating = false;
        if (!this.reformatPending) dismissLoadingDialog();
    }

    /**
     * The hint follows settingsViewModel.nextType: "left" shows direction 1, "right" shows
     * direction 0, "default" uses id itself, and any other value shows none. The child's reading
     * direction is then set to id when a child exists.
     */
    @Override
    public final void setPageIndex(int id) {
        String direction = settingsViewModel.nextType.get();
        switch (direction) {
            case "left":
                showDirectionHint(1);
                break;
            case "right":
                showDirectionHint(0);
                break;
            case "default":
                showDirectionHint(id);
                break;
            default:
                break;
        }
        Fragment fragment;
        if (bookInfo.layout == BookLayout.REFLOW_ABLE) {
            fragment = this.contentFragment;
            if (fragment == null) {
                return;
            }
        } else {
            fragment = this.contentFragment;
            if (fragment == null) {
                return;
            }
        }
        ((ViewerView) fragment).setReadingDirection(id);
    }

    /**
     * Pushes this session's position only when it differs from the stored record. Both
     * bookInfo.spreadMode and readingProgress.text must be non-null; the book is fetched again,
     * and a stored value that differs triggers a write of CFI, time and progress percent. Equal
     * values write nothing.
     */
    public final void syncReadingPosition() {
        EpubBookInfo info = this.bookInfo;
        if (info != null && info.spreadMode != null) {
            SavedText progress = this.readingProgress;
            if (progress != null && progress.text != null) {
                // Kept in refreshDisposable so that onDestroyView can dispose it.
                refreshDisposable = bookInfoRepository.openBook(requireContext(), bookId, new LoadCallback() {
                    @Override
                    public final void onError(Exception ex) {
                    }

                    @Override
                    public final void onSuccess(Object data) {
                        EpubBookInfo latest = (EpubBookInfo) data;
                        if (latest != null) {
                            EpubViewerFragment fragment = EpubViewerFragment.this;
                            EpubBookInfo current = fragment.bookInfo;
                            if (!current.spreadMode.equals(latest.spreadMode)) {
                                long currentTimeMillis = System.currentTimeMillis();
                                AppViewModel viewModel = fragment.viewerViewModel;
                                String id = fragment.bookId;
                                String cfi = current.spreadMode;
                                Integer percent = current.progress;
                                BookRepository2 repository = (BookRepository2) viewModel.repository;
                                // The write runs on the io scheduler and completes on the main
                                // thread, where ActionRunnable3 runs with the view model; the
                                // observer goes into the view model's disposables rather than this
                                // fragment's.
                                ReadingStateCallable action = new ReadingStateCallable(repository, id, cfi, currentTimeMillis, percent);
                                Completable completable = new CompletableFromAction(action).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                                ActionRunnable3 onComplete = new ActionRunnable3(0, viewModel);
                                Consumer onError = Functions.ON_ERROR_MISSING;
                                CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
                                completable.subscribe(observer);
                                viewModel.disposables.add(observer);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public final String getCurrentUrl() {
        return ((ViewerView) this.contentFragment).getBookId();
    }

    /**
     * A call matching the current state does nothing. Hiding slides the top bar up and the content
     * down by their own measured heights over 150 ms, so a 168 px bar moves to translationY -168.
     * Showing happens only when isDarkMode allows it.
     */
    @Override
    public final void setBookmarked(boolean saved) {
        if (this.toolbarVisible == saved) {
            return;
        }
        if (!saved) {
            viewerViewModel.isEnabled.setValue(Boolean.FALSE);
            int height = binding.rootLayout.getMeasuredHeight();
            binding.rootLayout.animate().translationY(-height).setDuration(150L).start();
            int contentHeight = contentFragment.getView().getMeasuredHeight();
            contentFragment.getView().animate().translationY(contentHeight).setDuration(150L).start();
            this.toolbarVisible = false;
        } else {
            if (!isDarkMode()) return;
            showToolbars();
        }

        // Hiding also dismisses the edit popup, and closes the settings fragment when isVisible() holds.
        if (!saved && this.colorPopup.isShowing()) {
            this.colorPopup.dismiss();
        }

        if (saved || findSettingFragment() == null || !findSettingFragment().isVisible()) {
            return;
        }
        findSettingFragment().dismiss();
    }

    /**
     * 414 dp is turned into pixels through the display metrics, giving 828 px at density 2;
     * otherwise the drawer spans the full display width.
     */
    public final void updateDrawerWidth(boolean enabled) {
        ViewGroup.MarginLayoutParams params = (DrawerLayout.LayoutParams) binding.navigationView.getLayoutParams();
        params.width = (int) (enabled
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 414.0F, requireContext().getResources().getDisplayMetrics())
                : getResources().getDisplayMetrics().widthPixels - 0.0F);
        binding.navigationView.setLayoutParams(params);
    }

    @Override
    public final int getOrientation() {
        return ((ViewerView) this.contentFragment).getReadingDirection();
    }

    /**
     * Publishes busy to isSaving on every call; layoutInProgress changes only when it differs from
     * busy, so it always ends equal to busy.
     */
    @Override
    public final void setNightMode(boolean busy) {
        viewerViewModel.isSaving.setValue(busy);
        boolean value;
        if (busy) {
            if (this.layoutInProgress) {
                return;
            }
            value = true;
        } else {
            if (!this.layoutInProgress) {
                return;
            }
            value = false;
        }
        this.layoutInProgress = value;
    }

    /**
     * The colour is placed inside double quotes as a script string: "yellow" gives
     * Viewer.setHighlight("yellow") for a new highlight and Viewer.setEditHighlight("yellow") for
     * an existing one.
     */
    public final void applyHighlight(String color) {
        if (this.creatingHighlight) {
            jsBridge.runScript("Viewer.setHighlight(\"" + color + "\")", null);
        } else {
            jsBridge.runScript("Viewer.setEditHighlight(\"" + color + "\")", null);
        }
    }

    @Override
    public final void setProgress(int currentPage, int totalPages, boolean isSingle) {
        // A new layout pass of totalPages pages, now at currentPage, first marks the page not
        // ready.
        setKeepScreenOn(false);
        settingsViewModel.layoutType.get().equals("side_by_side");
        LayoutSettingViewModel settings = this.settingsViewModel;
        // Only a change in isSingle recomputes the spread. With neither continuous scroll nor page
        // flip, layoutMode becomes 2 and the type "side_by_side"; otherwise 1 and "single". A
        // single-only result then resets the type through setLayoutType("single"), so isSingle
        // true with both modes off first sets 2 and "side_by_side" and then "single".
        if (settings.singleOnly != isSingle) {
            settings.singleOnly = isSingle;
            boolean continuous = settings.continuousScroll.get();
            ObservableInt pages = settings.layoutMode;
            boolean dualPage;
            if (!continuous && !settings.isPageFlipMode.get()) {
                pages.set(2);
                dualPage = true;
            } else {
                pages.set(1);
                dualPage = false;
            }
            settings.isSideBySideLive.setValue(dualPage);
            settings.layoutType.set(dualPage ? "side_by_side" : "single");
            if (settings.singleOnly) {
                settings.setLayoutType("single");
            }
        }
        setNightMode(false);
        BaseViewerViewModel viewModel = contentViewModel;
        if (viewModel != null) {
            // Requested orientation 1 is SCREEN_ORIENTATION_PORTRAIT, which sets lockSpread;
            // showRange is true when more than one page is on screen.
            viewModel.lockSpread = getActivity().getRequestedOrientation() == 1;
            contentViewModel.showRange = !isSingle;
        }
        if (this.contentFragment != null) {
            boolean dualPage = settingsViewModel.layoutType.get().equals("side_by_side");
            ((ViewerView) this.contentFragment).onPageReady(currentPage, totalPages, dualPage);
        }
        // On the first report for a fixed-layout book, retryAction is cleared and the child turns
        // to lastCfi when one exists.
        if (bookInfo.isFixedLayout() && initialNavigationPending) {
            initialNavigationPending = false;
            String cfi = this.lastCfi;
            viewerViewModel.retryAction.setValue(null);
            // a book opened for the first time has no place to go back to (openLink can't parse null)
            if (cfi != null) {
                ((ViewerView) this.contentFragment).onPageSelected(cfi);
            }
        }
    }

    /**
     * Records whether pagination is running; setKeepScreenOn and setItems read the flag.
     */
    @Override
    public final void setAutoPlay(boolean enabled) {
        this.paginating = enabled;
    }

    @Override
    public final void onAttachFragment(Fragment childFragment) {
        // A search child's text is sent to the page as Viewer.searchText; JSONObject.quote wraps
        // it in double quotes and escapes quotes and backslashes, so any query forms a valid
        // string literal.
        if (childFragment instanceof SearchFragment) {
            ScreenViewModel viewModel = new ViewModelProvider(childFragment).get(ScreenViewModel.class);
            viewModel.searchText.observe(this, new Observer() {
                @Override
                public final void onChanged(Object value) {
                    String text = (String) value;
                    EpubWebController controller = EpubViewerFragment.this.jsBridge;
                    controller.runScript("Viewer.searchText(" + JSONObject.quote(text) + ")", null);
                }
            });
            // These observers use this fragment as owner, so they live as long as the host rather
            // than the child's view.
            androidx.lifecycle.LifecycleOwner owner = this;
            ViewModelObserver resultObserver = new ViewModelObserver(0, this);
            viewModel.resultSelected.observe(owner, resultObserver);
            TaggedObserver closeObserver = new TaggedObserver(0, this);
            viewModel.cardClicked.observe(owner, closeObserver);
        } else if (childFragment instanceof ViewerFragment) {
            (contentViewModel = new ViewModelProvider(childFragment).get(ViewerViewModel.class)).titleData.observe(this, new EventObserver(0, this));
            contentViewModel.keyData.observe(this, new SwitchObserver(0, this));
            contentViewModel.subtitleData.observe(this, new ActionObserver(0, this));
            // Previous position (stepBack) posts the earlier page one lower, as a picture's place
            // in the strip; it turns to that page as a pressed picture does.
            contentViewModel.seekData.observe(this, index -> contentViewModel.goToPage(index + 1, true));
            // A contents row posts its link (onChapterSelected); the page turns to it as for a reflowable book.
            contentViewModel.statusData.observe(this, new UiEventObserver(0, this));
            // Every event of the fixed-layout child's view model comes back to this fragment, and
            // rightToLeft is set on that view model.
            contentViewModel.rightToLeft = true;
        } else if (childFragment instanceof ViewerFragment2) {
            (contentViewModel = new ViewModelProvider(childFragment).get(ViewerPageViewModel.class)).seekData.observe(this, new MultiEventObserver(0, this));
            contentViewModel.keyData.observe(this, new ResultObserver(0, this));
            contentViewModel.statusData.observe(this, new UiEventObserver(0, this));
            ((ViewerPageViewModel) contentViewModel).lookupPageNumber.observe(this, new NavEventObserver(0, this));
            ((ViewerPageViewModel) contentViewModel).pageNumber.observe(this, new TaggedObserver(0, this));
            // A child can attach before onActivityCreated has created settingsViewModel, for
            // example on restore; ViewModelProvider returns the same instance either way.
            if (settingsViewModel == null) {
                settingsViewModel = new ViewModelProvider(this).get(LayoutSettingViewModel.class);
            }
            settingsViewModel.isSideBySideLive.observe(this, new Observer() {
                @Override
                public final void onChanged(Object value) {
                    Boolean dualPage = (Boolean) value;
                    BaseViewerViewModel viewModel = EpubViewerFragment.this.contentViewModel;
                }
            });
        }
    }

    /** setupToolbarTitle, under the name the toolbar's click listener calls it by. */
    public final void updateToolbar(int id) {
        setupToolbarTitle(id);
    }

    /** showSettingMenu, under the name the toolbar's click listener calls it by. */
    public final void openSettingMenu() {
        showSettingMenu();
    }

    /**
     * The app bar is made visible, titled for the highlight and contents panels, and hidden
     * altogether for search; other ids leave the title as it was.
     */
    public final void setupToolbarTitle(int id) {
        BerkeleyAppBarLayout appBar = binding.appBarLayout;
        appBar.setVisibility(View.VISIBLE);
        switch (id) {
            case R.id.btn_highlight:
                appBar.setTitle(getString(R.string.viewer_title_reading_record));
                break;
            case R.id.btn_toc:
                // the contents panel (book_tabs_contents; viewer_title_search is the search buttons' word)
                appBar.setTitle(getString(R.string.book_tabs_contents));
                break;
            case R.id.btn_book_search:
                appBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A report with pageNumber or totalPages equal to 0 only records the CFI, plus the child view
     * model's key when the CFI is non-null. Otherwise progress is pageNumber * 100 / totalPages in
     * integer division, so page 37 of 250 gives 14, and the child receives the page report.
     */
    @Override
    public final void showNotification(int pageNumber, String currentPage, int totalPages) {
        if (pageNumber == 0 || totalPages == 0) {
            this.readingProgress.text = currentPage;
            this.bookInfo.spreadMode = currentPage;
            BaseViewerViewModel viewModel = contentViewModel;
            if (currentPage != null) {
                viewModel.currentKey = currentPage;
            }
        } else {
            SavedText progress = this.readingProgress;
            progress.text = currentPage;
            if (totalPages != 0) {
                this.bookInfo.progress = pageNumber * 100 / totalPages;
            }
            this.bookInfo.spreadMode = currentPage;

            ((ViewerView) this.contentFragment).onPlaybackPage(pageNumber, currentPage, totalPages);
            this.popupShowing = false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Registered before the superclass call. onDestroy unregisters the same listener.
        getChildFragmentManager().addFragmentOnAttachListener(fragmentCallbacks);
        super.onCreate(savedInstanceState);
        // Services are looked up through the application, which is reachable because the activity
        // is attached by the time onCreate runs.
        preferencesProvider = ServiceLocator.getLanguageStore(getApplication2());
        annotationRepository = ServiceLocator.getAnnotationRepository(getApplication2());
        shareTextFormatter = ServiceLocator.getUriRepository(getApplication2());
    }

    /** showDirectionHint, under the name the tutorial's observer calls it by (brightnessFragment holds the hint). */
    public final void showBrightnessFragment(int direction) {
        showDirectionHint(direction);
    }

    public final void showDirectionHint(int direction) {
        androidx.lifecycle.Lifecycle.State state = getLifecycle().getCurrentState();
        // Hints appear only while STARTED or RESUMED and when isAdded() holds.
        if (state == androidx.lifecycle.Lifecycle.State.RESUMED || state == androidx.lifecycle.Lifecycle.State.STARTED) {
            if (!isAdded()) {
                return;
            }
            // While the tutorial is up, only the direction is kept, in pendingPosition.
            if (this.layoutDialogShown) {
                this.pendingPosition = direction;
                return;
            }
            // Any earlier hint is removed and its timer cancelled first, so only one hint and one
            // timer exist at a time. The new timer runs 5000 ms with 1000 ms ticks, and only
            // onFinish acts, removing the hint with a fade.
            if (this.brightnessFragment != null) {
                hideDirectionHint();
            }
            DirectionFragment fragment = new DirectionFragment();
            fragment.direction = direction;
            this.brightnessFragment = fragment;
            replaceFragment(fragment);
            (this.hideTimer = new CountDownTimer(5000L, 1000L) {
                @Override
                public final void onFinish() {
                    EpubViewerFragment.this.removeBrightnessFragment(true);
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                }
            }).start();
            ((ViewerView) this.contentFragment).onLoadingStarted();
        }
    }

    /**
     * Needs an attached activity; getActivity() returns null otherwise and this call throws
     * NullPointerException.
     */
    @Override
    public final Application getApplication2() {
        return getActivity().getApplication();
    }

    /**
     * Panel mode 2 is the existing-highlight layout, with the radio for color preselected.
     */
    public final void showHighlightPopup(int color) {
        this.highlightPopup.selectRadio(color);
        this.highlightPopup.setPanelMode(2);
        this.highlightPopup.showAtLocation(this.popupAnchor, 49, 0, 0);
    }

    @Override
    public final void resetState() {
        viewerViewModel.retryAction.setValue(null);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // View references are cached here. onViewCreated later builds jsBridge from webView.
        ReaderActivityBinding inflated = (ReaderActivityBinding) DataBindingUtil.inflate(layoutInflater, R.layout.viewer_fragment, container, false);
        binding = inflated;
        webView = inflated.webView;
        popupAnchor = inflated.contentContainer;
        isLargeScreen = getApplication2().getResources().getBoolean(R.bool.is_large_screen);
        return binding.getRoot();
    }

    /**
     * Shows the loading dialog only when none is attached under TAG_PROGRESS_DIALOG, so
     * back-to-back media requests don't stack dialogs.
     */
    public final void showLoadingDialog() {
        FragmentManager manager = getChildFragmentManager();
        String tag = TAG_PROGRESS_DIALOG;
        if ((LoadingDialogFragment) manager.findFragmentByTag(tag) == null) {
            LoadingDialogFragment.newInstance(new StandardLoadingDialogConfigVO(requireContext().getString(R.string.loading_message), false))
                    .show(getChildFragmentManager(), tag);
        }
    }

    /**
     * Shares a bookmark link built from author and title through a chooser; the read-URI flag lets
     * the receiving app read the shared URI.
     */
    @Override
    public final void setCredentials(String author, String title) {
        SystemVO.fromResponse(((DeviceStatusProvider) preferencesProvider).buildStatus());
        String shareText = ((ShareUrlBuilder) shareTextFormatter).buildBookmarkUri(author, title).toString();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.share_quote_title));
        shareIntent.setType("text/plain");
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, null));
    }

    /**
     * Clears dismissAction before super.onDestroy, unregisters the attach listener added in
     * onCreate, releases the media service and the WebView, clears the cache and stops the hint
     * timer.
     */
    @Override
    public final void onDestroy() {
        viewerViewModel.dismissAction.setValue(null);
        super.onDestroy();
        getChildFragmentManager().removeFragmentOnAttachListener(fragmentCallbacks);
        if (floatWindowService != null) {
            ServiceConnection connection = this.serviceConnection;
            getActivity().unbindService(connection);
            MediaFloatWindowService.playbackCallback = null;
            floatWindowService = null;
        }
        WebView view = this.webView;
        if (view != null) {
            view.destroy();
        }
        cacheRepository.clear();
        CountDownTimer timer = hideTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Reuses an attached settings fragment or makes one for this book's layout kind, shows it
     * under TAG_SETTING_MENU_FRAGMENT, then tells the page script that settings were entered and
     * resets state through the controller's callbacks.
     */
    public final void showSettingMenu() {
        DialogFragment menu = findSettingFragment();
        if (menu == null) {
            boolean fixedLayout = bookInfo.isFixedLayout();
            ViewerSettingsFragment viewerSettingsFragment = new ViewerSettingsFragment();
            viewerSettingsFragment.fixedLayout = fixedLayout;
            menu = viewerSettingsFragment;
        }
        menu.show(getChildFragmentManager(), TAG_SETTING_MENU_FRAGMENT);
        EpubWebController controller = this.jsBridge;
        controller.runScript("Viewer.intoSetting()", null);
        controller.viewerCallbacks.resetState();
    }

    /**
     * The argument is a colour name mapped to a radio index: red 1, yellow 2, blue 3, green 4. An
     * unknown name still sets both flags but shows nothing.
     */
    @Override
    public final void openLink(String color) {
        this.creatingHighlight = false;
        this.popupShowing = true;
        switch (color) {
            case "yellow":
                showHighlightPopup(2);
                break;
            case "red":
                showHighlightPopup(1);
                break;
            case "blue":
                showHighlightPopup(3);
                break;
            case "green":
                showHighlightPopup(4);
                break;
            default:
                break;
        }
    }

    @Override
    public final void showLoadFailure() {
        // On load failure: toast, stop loading, then finish; the activity's finish sets the result.
        Toast.makeText(getActivity(), R.string.viewer_load_failed, Toast.LENGTH_SHORT).show();
        setLoading(false);
        requireActivity().finish();
    }

    /**
     * Releases what the view owned: the read-aloud receiver if it is still registered, the pending
     * resize, the position lookup and the media subscriptions.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.cfiReceiver != null) {
            requireActivity().unregisterReceiver(this.cfiReceiver);
        }
        ArrayList pendingCallbacks = this.pendingCallbacks;
        if (!pendingCallbacks.isEmpty()) {
            for (LoadCallback callback : (ArrayList<LoadCallback>) pendingCallbacks) {
            }
        }
        View view = this.webView;
        if (view != null) {
            view.removeCallbacks(this.resizeRunnable);
        }
        Disposable disposable = this.refreshDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        CompositeDisposable composite = this.disposables;
        if (composite != null) {
            composite.dispose();
        }
        // Clears the book that onActivityCreated's load callback set.
        userRepository.setBook(null);
    }

    /** showToolbars, under the name the note list's listener calls it by. */
    public final void showToolbar() {
        showToolbars();
    }

    /**
     * Slides both views back to translationY 0 over 150 ms and re-enables the view model;
     * contentFragment must have a view.
     */
    public final void showToolbars() {
        viewerViewModel.isEnabled.setValue(Boolean.TRUE);
        binding.rootLayout.animate().translationY(0.0F).setDuration(150L).start();
        contentFragment.getView().animate().translationY(0.0F).setDuration(150L).start();
        this.toolbarVisible = true;
    }

    /**
     * Removes the hint without animation and cancels its timer; onPause calls this so that no hint
     * outlives the paused screen.
     */
    @Override
    public final void hideDirectionHint() {
        removeBrightnessFragment(false);
        CountDownTimer timer = this.hideTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The contents entries go to the child viewer and are stored on the book repository through
     * setChapters.
     */
    @Override
    public final void setHighlights(List<TocEntry> notes) {
        ((ViewerView) this.contentFragment).onChaptersLoaded(notes);
        bookInfoRepository.setChapters(notes);
    }

    /**
     * subscribe() with no scheduler runs CopyTextAction on the calling thread before returning.
     */
    @Override
    public final void copyText(String text) {
        CopyTextAction action = new CopyTextAction(this, text);
        new CompletableFromAction(action).subscribe();
    }

    /** A note written on a new highlight or bookmark was stored under noteId: its editor opens, as for an existing note. */
    @Override
    public final void notifyTextSelected(String noteId) {
        new CompletableFromAction(new app.dispatch.BookDataLoader(this, noteId)).subscribe();
    }

    /** The title in the top bar. */
    @Override
    public final void setText(String text) {
        ((TextView) binding.rootLayout.findViewById(R.id.book_title_text)).setText(text);
    }

    /** Full screen while the toolbars are hidden. */
    @Override
    public final boolean isFullscreen() {
        return !this.toolbarVisible;
    }

    /**
     * Clears layoutType, then opens the settings menu.
     */
    @Override
    public final void applyLayoutOption(PageSetting option) {
        androidx.databinding.ObservableField<String> spreadMode = settingsViewModel.layoutType;
        spreadMode.set(null);
        showSettingMenu();
    }

    /**
     * Opens the edit popup with no note and no colour checked, right-aligned under the top bar:
     * xOffset is the bar width minus the popup width, so 1080 - 600 gives 480.
     */
    @Override
    public final void notifyChanged() {
        ModeSelectDialog popup = this.colorPopup;
        popup.noteId = null;
        popup.colorGroup.clearCheck();
        this.colorPopup.setMode(1);
        int xOffset = binding.rootLayout.getMeasuredWidth() - this.colorPopup.getContentView().getMeasuredWidth();
        this.colorPopup.showAsDropDown(binding.rootLayout, xOffset, 0);
    }

    @Override
    public final void setSwipe(boolean swipe) {
    }

    @Override
    public final void onPause() {
        // Stops the keep-alive task. The executor is shut down and nulled because a shut-down
        // executor takes no new tasks, so onResume builds a fresh one.
        DelayedTaskRunner timer = this.keepAliveTimer;
        if (timer != null) {
            if (timer.future != null) {
                synchronized (timer) {
                    Future future = timer.future;
                    if (future != null) {
                        future.cancel(true);
                        timer.future = null;
                    }
                }
            }
            timer.executor.shutdown();
            this.keepAliveTimer = null;
        }
        // The reading position is pushed on every pause.
        syncReadingPosition();
        WebView view = this.webView;
        if (view != null) {
            view.onPause();
        }
        // Floating media views are hidden while paused. Playback receives a message only when it
        // is active and playing. onResume reverses this.
        MediaFloatWindowService service = this.floatWindowService;
        if (service != null) {
            View floatView = service.Play_Pause_Button;
            if (floatView != null) {
                floatView.setVisibility(View.GONE);
            }
            View controlView = service.Expand_Button;
            if (controlView != null) {
                controlView.setVisibility(View.GONE);
            }
            AudioPlayerView playerView = service.mAudioPlayerView;
            if (playerView != null) {
                if (playerView.prepared && playerView.mediaPlayer.isPlaying()) {
                    Handler handler = playerView.handler;
                    handler.sendMessage(handler.obtainMessage(4354));
                }
                service.mAudioPlayerView.setVisibility(View.GONE);
            }
        }
        // resumed is cleared and the direction hint removed before super.onPause runs.
        this.resumed = false;
        hideDirectionHint();
        super.onPause();
    }

    /**
     * setNightMode(true) marks a layout pass, ResizeRunnable re-measures after 100 ms, the layout
     * settings are re-applied and the drawer width follows the new display width.
     */
    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (this.webView == null) {
            return;
        }
        setNightMode(true);
        ResizeRunnable runnable = this.resizeRunnable;
        this.webView.postDelayed(runnable, 100L);
        settingsViewModel.applySettings();
        updateDrawerWidth(this.isLargeScreen);
    }

    /**
     * Without the overlay permission, the system permission screen opens and nothing plays until
     * this is called again.
     */
    @Override
    public final void playAudio(String url) {
        if (!Settings.canDrawOverlays(getActivity())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            getActivity().startActivity(intent);
            return;
        }
        // The file's local path and a storage path built from getBasePath() and the same file name
        // are derived, so a URL ending in track1.mp3 gives a storage path ending in track1.mp3.
        String localPath = toLocalPath(url);
        String storagePath = MediaBundleCreator.newBuilder(cacheRepository.getBasePath())
                .append(new File(localPath).getName()).toString();
        showLoadingDialog();
        // FileExistsCallable runs on the io scheduler while the loading dialog shows. Errors go to
        // FunctionsErrorHandler, the dialog closes on success or error through doFinally, and
        // ApiCallbacks gets the result with storagePath. The observer joins disposables so that
        // onDestroyView cancels it.
        FileExistsCallable callable = new FileExistsCallable(this, storagePath, localPath);
        Single source = new SingleFromCallable<>(callable);
        FunctionsErrorHandler errorHandler = new FunctionsErrorHandler(this);
        Single scheduled = new SingleDoOnError<>(source, errorHandler).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Action finallyAction = this::dismissLoadingDialog;
        Single observable = new SingleDoFinally<>(scheduled, finallyAction);
        ApiCallbacks onReady = new ApiCallbacks(this, storagePath);
        Consumer onError = Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onReady, onError);
        observable.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        DelayedTaskRunner timer = this.keepAliveTimer;
        long delay = this.keepAliveMillis;
        // The keep-alive runner is created once, with keepAliveMillis as its delay and
        // KeepAliveCallback as its listener; onPause nulls it, so the next resume builds a new
        // one.
        if (timer == null) {
            (this.keepAliveTimer = new DelayedTaskRunner(delay)).listener = new KeepAliveCallback(this);
        }
        DelayedTaskRunner runner = this.keepAliveTimer;
        // Scheduling happens only while future is null, so a second onResume without an onPause
        // adds no second schedule; the first run comes keepAliveMillis later and the rest every
        // periodMillis.
        if (runner != null && runner.future == null) {
            synchronized (runner) {
                runner.future = runner.executor.scheduleAtFixedRate(runner.task, delay, runner.periodMillis, TimeUnit.MILLISECONDS);
            }
        }
        WebView view = this.webView;
        if (view != null) {
            view.onResume();
        }
        MediaFloatWindowService service = this.floatWindowService;
        if (service != null) {
            View floatView = service.Play_Pause_Button;
            if (floatView != null) {
                floatView.setVisibility(View.VISIBLE);
            }
            View controlView = service.Expand_Button;
            if (controlView != null) {
                controlView.setVisibility(View.VISIBLE);
            }
            AudioPlayerView playerView = service.mAudioPlayerView;
            if (playerView != null) {
                if (playerView.prepared && !playerView.mediaPlayer.isPlaying()) {
                    Handler handler = playerView.handler;
                    handler.sendMessage(handler.obtainMessage(4353));
                }
                service.mAudioPlayerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the edit popup for note noteId with its colour checked. This popup uses its own order:
     * yellow 0, red 1, blue 2 (the starting value), green 3; an unknown colour maps to -1 and
     * checks nothing.
     */
    @Override
    public final void showEditColorPopup(String noteId, String color) {
        int index = 2;
        this.colorPopup.setMode(2);
        ModeSelectDialog popup = this.colorPopup;
        popup.noteId = null;
        popup.colorGroup.clearCheck();
        switch (color) {
            case "yellow":
                index = 0;
                break;
            case "red":
                index = 1;
                break;
            case "blue":
                break;
            case "green":
                index = 3;
                break;
            default:
                index = -1;
                break;
        }
        CompoundButton button;
        switch (index) {
            case 0:
                button = popup.yellowButton;
                button.setChecked(true);
                break;
            case 1:
                button = popup.redButton;
                button.setChecked(true);
                break;
            case 2:
                button = popup.blueButton;
                button.setChecked(true);
                break;
            case 3:
                button = popup.greenButton;
                button.setChecked(true);
                break;
            default:
                break;
        }
        // noteId is assigned after the group has been cleared and the matching button checked.
        popup.noteId = noteId;
        int xOffset = binding.rootLayout.getMeasuredWidth() - this.colorPopup.getContentView().getMeasuredWidth();
        this.colorPopup.showAsDropDown(binding.rootLayout, xOffset, 0);
    }

    @Override
    public final void requestDirectionHint(int id) {
        showDirectionHint(id);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Writes savedCfi under the keys that onActivityCreated reads back.
        outState.putString("BookId", this.bookId);
        outState.putString("cfi", this.savedCfi);
    }

    @Override
    public final boolean isPlaying() {
        return this.resumed;
    }

    /**
     * Same as setCredentials, but the link is built from an annotation id and its text.
     */
    @Override
    public final void replaceText(String id, String text) {
        String shareText = ((ShareUrlBuilder) shareTextFormatter).buildAnnotationUri(id, text).toString();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.share_quote_title));
        shareIntent.setType("text/plain");
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, null));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs only once bookInfo has loaded. The cfiRestored guard in startReading, and a receiver
        // still waiting for the page broadcast, turn later resumes into no-ops.
        if (this.bookInfo != null && this.cfiReceiver == null) {
            startReading();
        }
    }

    /**
     * Appends script search results only when the search fragment exists and query still equals
     * its current text, so results for an older query are dropped.
     */
    @Override
    public final void putList(String query, List<SpineSegment> notes) {
        SearchFragment searchFragment = findSearchFragment();
        if (searchFragment == null) {
            return;
        }
        ScreenViewModel viewModel = new ViewModelProvider(searchFragment).get(ScreenViewModel.class);
        if (query.equals(viewModel.searchText.getValue())) {
            ArrayList results = viewModel.results;
            for (SpineSegment note : notes) {
                // Segments with empty text are skipped; resultsLive is re-posted after each added
                // item.
                if (!note.getText().equals("")) {
                    String text = note.getText();
                    String cfi = note.getCfi();
                    SearchFragment.Item item = new SearchFragment.Item();
                    item.text = text;
                    item.cfi = cfi;
                    results.add(item);
                    viewModel.resultsLive.setValue(results);
                }
            }
            // The summary counts every result in the list, including earlier batches, so 3 earlier
            // results and 2 new ones give 5.
            viewModel.titleText.set(viewModel.getApplication().getResources().getString(R.string.epub_search_result_summary, Integer.valueOf(results.size())));
        }
    }

    @Override
    public final void onStop() {
        ExecutorService service = this.scheduler;
        if (service != null && !service.isShutdown()) {
            this.scheduler.shutdown();
            this.scheduler = null;
        }
        super.onStop();
    }

    @Override
    public final void setAudio(boolean enabled) {
        this.gestureListener.enabled = enabled;
    }

    /**
     * Returns the dp insets from the last closeMenu as the live array, or null when no detector
     * exists yet.
     */
    @Override
    public final float[] getMatrix() {
        EdgeDetector listener = this.gestureListener;
        if (listener instanceof EdgeDetector) {
            return listener.insets;
        }
        return null;
    }

    /**
     * requireActivity() throws IllegalStateException when the fragment is not attached, before the
     * bridge is built from the WebView cached in onCreateView.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReaderWebView readerWebView = this.webView;
        requireActivity();
        ActionLogRepository log = this.actionLog;
        this.jsBridge = new EpubWebController(this, readerWebView, log);
    }

    @Override
    public final void setCache(boolean cache) {
        settingsViewModel.continuousScroll.set(cache);
    }

    /**
     * Asks the page script for its layout mode; the answer goes to a ScriptResultCallback.
     */
    @Override
    public final void dismissDialog() {
        EpubWebController controller = this.jsBridge;
        ScriptResultCallback callback = new ScriptResultCallback();
        controller.runScript("Viewer.getLayoutMode()", callback);
    }

    @Override
    public final void hideBars() {
        Bundle bundle = new Bundle();
        bundle.putString("event_content", bookInfo.title);
        AnalyticsFacade.logEvent(getApplication2(), "viewer最後一頁操作_進入", bundle);
        BookInfoVO vo = new BookInfoVO(bookInfo);
        Bundle arguments = new Bundle();
        arguments.putInt(BookIntroFragment.KEY_PAGE_TYPE, 2);
        arguments.putParcelable(BookIntroFragment.KEY_BOOK_INFO_VO, vo);
        BookIntroFragment dialog = new BookIntroFragment();
        dialog.setArguments(arguments);
        dialog.show(getChildFragmentManager(), "a");
    }

    @Override
    public final boolean isSupported() {
        return this.toolbarVisible;
    }

    /**
     * Builds and sends the Viewer.init call from the stored layout settings, then sends the trial
     * page data for trial books.
     */
    @Override
    public final void reload() {
        Application application = getApplication2();
        ReadingPosition layoutSettings = (ReadingPosition) RepositoryProvider.init(application)
                .getOrCreate(ReadingPosition.class.getSimpleName(), LayoutSettingRepositoryOldImp.class);
        // layoutModes is indexed by the stored page index, which must lie within the array.
        int layoutMode = LayoutMappings.layoutModes[layoutSettings.getPageIndex()];
        int theme = layoutSettings.getProgress();
        ObservableInt themeObservable = LayoutSettingViewModel.backgroundColorIndex;
        int textColor = -16777216;
        Object background;
        // Maps the stored theme to an index and a background. 0 gives index 3 with background
        // -16777216 and text -1 instead of the default text -16777216; 1 and 2 give their own
        // index and colour; 9 gives index 9 with the background name "paper1"; any other value
        // gives index 0 with background -1.
        if (theme != 0) {
            int color;
            if (theme != 1) {
                if (theme != 2) {
                    if (theme != 9) {
                        themeObservable.set(0);
                        background = -1;
                    } else {
                        themeObservable.set(9);
                        background = "paper1";
                    }
                } else {
                    themeObservable.set(2);
                    color = -1710619;
                    background = color;
                }
            } else {
                themeObservable.set(1);
                color = -264984;
                background = color;
            }
        } else {
            themeObservable.set(3);
            background = -16777216;
            textColor = -1;
        }
        // Landscape (orientation 2) uses "side_by_side"; anything else uses "single".
        String layoutSpread = application.getResources().getConfiguration().orientation == 2 ? "side_by_side" : "single";
        int fontSize = layoutSettings.getTotal();
        int fixedFontSize = layoutSettings.getTotal();
        String typeface = String.valueOf(layoutSettings.getOffset());
        String cfi = this.lastCfi;
        EpubWebController controller = this.jsBridge;
        String textColorValue = AppUtils.colorToRgbString(textColor);
        // Fixed-layout books get -1 as background whatever the theme.
        if (controller.bookInfo.isFixedLayout()) {
            background = -1;
        }
        // A named background is quoted for the script; a colour goes through colorToRgbString.
        String backgroundValue = background instanceof String
                ? "\"" + background + "\""
                : AppUtils.colorToRgbString(((Integer) background).intValue());
        Locale locale = Locale.getDefault();
        // Eleven arguments fill the eleven placeholders in order. The CFI and the base URL sit in
        // single quotes, so a null lastCfi is sent as 'null', and %b turns TRUE into true.
        Object[] args = new Object[11];
        args[0] = layoutMode;
        args[1] = textColorValue;
        args[2] = backgroundValue;
        args[3] = layoutSpread;
        args[4] = 0;
        args[5] = cfi;
        args[6] = controller.pendingUrl;
        args[7] = Boolean.TRUE;
        args[8] = fontSize;
        args[9] = fixedFontSize;
        args[10] = typeface;
        controller.runScript(String.format(locale, "Viewer.init(%d,%s,%s,'%s',%d,'%s','%s',%b,%d,%d,'%s')", args), null);
        String id = this.bookInfo.bookId;
        // Books whose id contains "_trial" also get a metadata object: isbn and author become ""
        // when null, translator is left out when null, and a JSON error is printed while the
        // partial object is still sent.
        if (id != null && id.contains("_trial")) {
            EpubWebController trialController = this.jsBridge;
            EpubBookInfo info = this.bookInfo;
            Context context = getApplication2();
            JSONObject json = new JSONObject();
            try {
                json.put("c_title", info.title);
                json.put("publisher_name", info.publisherName);
                json.put("publish_date", info.book.publishDate);
                json.put("book_format", context.getString(!info.isFixedLayout() ? R.string.analytics_format_reflowable : R.string.analytics_format_fixed_layout));
                json.put("cur_version", info.book.edition);
                json.put("cover_url", info.coverLargeUrl);
                if (info.book.isbn == null) {
                    json.put("isbn", "");
                } else {
                    json.put("isbn", info.book.isbn);
                }
                json.put("author", info.author != null ? info.author : "");
                if (info.book.translatorName != null) {
                    json.put("translator", info.book.translatorName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String jsonStr = json.toString();
            trialController.runScript("Viewer.enableTrialPage(" + jsonStr + ")", null);
        }
    }

    @Override
    public final boolean isActive() {
        // Back order: drawer, edit popup, settings fragment, then the content fragment (its
        // read-aloud sheet). Returning false leaves the key to the caller.
        if (closeDrawer()) return true;
        if (dismissColorPopup()) return true;
        ViewerSettingsFragment fragment = findSettingFragment();
        if (fragment != null && fragment.isVisible()) {
            fragment.dismiss();
            return true;
        }
        // A null child fails the instanceof test and yields false, leaving the back key to the
        // caller.
        return contentFragment instanceof ScreenStateChecker && ((ScreenStateChecker) contentFragment).isActive();
    }

    /**
     * Same flow as playAudio without the overlay check; while a VideoPlayerDialogFragment instance
     * exists nothing starts, so only one player is open at a time.
     */
    @Override
    public final void playVideo(String url) {
        if (VideoPlayerDialogFragment.instance != null) {
            return;
        }
        String localPath = toLocalPath(url);
        String storagePath = MediaBundleCreator.newBuilder(cacheRepository.getBasePath())
                .append(new File(localPath).getName()).toString();
        showLoadingDialog();
        FileExistsCallable callable = new FileExistsCallable(this, storagePath, localPath);
        Single source = new SingleFromCallable<>(callable);
        FunctionsErrorHandler errorHandler = new FunctionsErrorHandler(this);
        Single scheduled = new SingleDoOnError<>(source, errorHandler).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Action finallyAction = this::dismissLoadingDialog;
        Single observable = new SingleDoFinally<>(scheduled, finallyAction);
        app.dispatch.CallbackAdapter onReady = new app.dispatch.CallbackAdapter(this, 0, storagePath);
        Consumer onError = Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onReady, onError);
        observable.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public final void setProgress2(int progress) {
        ((ViewerView) this.contentFragment).onProgressChanged(progress);
    }

    /**
     * Re-measures the WebView after a configuration change and refreshes the layout state that
     * depends on its size.
     */
    public final class ResizeRunnable implements Runnable {
        @Override
        public final void run() {
            EpubViewerFragment fragment = EpubViewerFragment.this;
            fragment.viewportSize.x = fragment.webView.getMeasuredWidth();
            fragment.viewportSize.y = fragment.webView.getMeasuredHeight();
            // Only when settingsViewModel exists: a showing edit popup is dismissed and an
            // ActionRunnable2 is posted 100 ms later, the controller is given the current layout
            // type, and openAction is cleared.
            if (fragment.settingsViewModel != null) {
                PopupWindow popup = fragment.colorPopup;
                if (popup != null && popup.isShowing()) {
                    fragment.colorPopup.dismiss();
                    fragment.webView.postDelayed(new ActionRunnable2(0, fragment), 100L);
                }
                EpubWebController controller = fragment.jsBridge;
                if (controller != null) {
                    controller.setLayoutMode(fragment.settingsViewModel.layoutType.get());
                }
                fragment.viewerViewModel.openAction.setValue(null);
            }
            // The settings fragment is swapped for a fresh instance with the same layout kind, but
            // only while STARTED or RESUMED and when isAdded() holds.
            androidx.lifecycle.Lifecycle.State state = fragment.getLifecycle().getCurrentState();
            if ((state == androidx.lifecycle.Lifecycle.State.RESUMED || state == androidx.lifecycle.Lifecycle.State.STARTED) && fragment.isAdded()
                    && fragment.findSettingFragment() != null) {
                FragmentManager fm = fragment.getChildFragmentManager();
                FragmentTransaction tx = fm.beginTransaction();
                tx.remove(fragment.findSettingFragment());
                boolean fixedLayout = fragment.bookInfo.isFixedLayout();
                ViewerSettingsFragment settings = new ViewerSettingsFragment();
                settings.fixedLayout = fixedLayout;
                // Container id 0 adds the DialogFragment without a container view, the same way
                // DialogFragment.show adds one.
                tx.add(0, settings, TAG_SETTING_MENU_FRAGMENT);
                tx.commit();
            }
        }
    }

    /**
     * Delayed task from setSwipeEnabled; it runs on the scheduler thread and hands its work to the
     * UI thread.
     */
    public final class ReloadRunnable implements Runnable {
        public final EpubViewerFragment fragment = EpubViewerFragment.this;
        public boolean cancelled = false;
        /**
         * Carries the enabled argument of the setSwipeEnabled call that scheduled it.
         */
        public final boolean animated;

        public ReloadRunnable(boolean animated) {
            this.animated = animated;
        }

        @Override
        public final void run() {
            // A task marked cancelled by a newer request returns without posting anything.
            if (this.cancelled) {
                return;
            }
            // View.post runs CallbackRunnable2 on the UI thread.
            EpubViewerFragment.this.webView.post(new CallbackRunnable2(0, this));
        }
    }
}
