/*
 * Runs the bookcase screen's state: the bookcase, filter, sort order, tab and selections being
 * shown, kept in a SavedStateHandle so they survive recreation, plus the paged book list, counts,
 * categories and read lists queried for them. The constructor seeds missing saved-state keys,
 * reads them into fields, attaches forever-observers, then calls setupTabs and refreshBookList.
 * refreshBookList rebuilds every query from the current fields, so a field change shows only after
 * a refresh. User choices arrive as named ActionVO objects in onActionSelected, which opens
 * confirm dialogs through showEditConfirm and then runs executeEditAction, whose RxJava chains do
 * repository work on io threads and report on the main thread. Results reach the screen through
 * UiState slots followed by publishState, and onCleared undoes the observers and subscriptions.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.bookcase;

import tw.com.dordalor.app.books_ebook_android.R;
import actionlog.ActionLogRepository;

import app.background.ActionRunnable;
import app.background.WorkerHolder;

import app.webdialog.ViewModelBase;

import app.dravevo.CreateReadListsTask;
import dravevo.ArchiveFlagTask;
import app.dravevo.BookRepository2;
import app.dravevo.ClassificationRepository;
import dravevo.ClearReadListsTask;
import dravevo.PrivateFlagTask;
import app.dravevo.ReadListSyncMapper;
import dravevo.RemoveBooksFunction;
import app.dravevo.RepositoryHub;
import app.dravevo.SaveOrDeleteTask;
import app.dravevo.ServiceLocator;
import app.dravevo.SubmitRecordAction;
import app.dravevo.UpdateListTask;

import broadcast.ProgressReceiver;
import converter.BookConverters;

import app.util.AppUtils;
import app.util.BookFilter;
import app.util.BookOrder;
import app.util.BookcaseTab;
import app.util.BookcaseType;
import app.util.DisplayMode;
import common.EditAction;
import app.notes.model.MediaType;

import consumers.FilteredCountConsumer;
import app.callbacks.ListenerHolder;

import app.content.ScopedContent;

import coroutines.ClearLocalFilesJob;

import app.dispatch.ActionObserver;
import dispatch.BookTypeStatement;
import app.dispatch.EventObserver;
import dispatch.CountSubscriptionCallback;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.DeleteBooksObserver;


import handlers.ReadListConsumer;

import transforms.CategoryListMapper;


import app.books.perf.CallbackAdapter;

import prefs.store.SystemInfoPrefs;

import app.repository.BookRepository;
import app.source.CategoryRepository;
import domain.repository.ReadListRepository;

import app.bookcase.BookcaseInsertFunction;
import app.bookcase.BookcaseListObserver;
import app.bookcase.BookcaseTask;

import app.sso.SsoApi;

import tasks.DeleteBooksTask;

import book.ui.BookcaseTransform;

import book.ClearLocalBookFilesUseCase;

import app.dispatch.AppUtil;

import viewer.ViewModelEventObserver;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;
import tw.com.dordalor.app.books_ebook_android.model.ActionConfirmVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionFilterVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;
import tw.com.dordalor.app.books_ebook_android.model.CategoryVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.model.ReadListVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;

import androidx.paging.PagingData;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.util.OpenHashSet;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.internal.operators.completable.CompletableResumeNext;
import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithCompletable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableMergeIterable;

/**
 * 書櫃
 */
public class BookcaseViewModel extends ViewModelBase<BookcaseViewModel.UiState> {

    /**
     * Every key, action and extra name below starts with this simple class name, so ACTION_FILTER
     * is the string "BookcaseViewModel.ACTION_FILTER" and cannot equal another class's bundle key
     * that lacks this prefix.
     */
    public static final String TAG = BookcaseViewModel.class.getSimpleName();

    // @formatter:off
    public static final String KEY_BOOK_ID_SELECTOR = TAG + ".KEY_BOOK_ID_SELECTOR";
    /**
     * SavedStateHandle keys. The constructor writes a default for each key it checks and then
     * reads all of them into fields; KEY_EDIT_ACTION, KEY_KEYWORD and KEY_TAB_LIST get no default,
     * so editAction, keyword and tabList start null unless a saved state holds them.
     */
    public static final String KEY_BOOKCASE_CATEGORY = TAG + ".KEY_BOOKCASE_CATEGORY";
    public static final String KEY_DISPLAY_MODE = TAG + ".KEY_DISPLAY_MODE";
    public static final String KEY_EDIT_ACTION = TAG + ".KEY_EDIT_ACTION";
    public static final String KEY_FILTER = TAG + ".KEY_FILTER";
    public static final String KEY_TRIAL_FILTER = TAG + ".KEY_TRIAL_FILTER";
    /**
     * isSearchMode is final and read from this key only once, in the constructor, so a model stays
     * in or out of search mode for its whole life.
     */
    public static final String KEY_IS_SEARCH = TAG + ".KEY_IS_SEARCH";
    public static final String KEY_ITEM_ID_SELECTOR = TAG + ".KEY_ITEM_ID_SELECTOR";        // 書籍單元選取
    public static final String KEY_KEYWORD = TAG + ".KEY_KEYWORD";
    public static final String KEY_ORDER = TAG + ".KEY_ORDER";
    public static final String KEY_TAB = TAG + ".KEY_TAB";
    public static final String KEY_TAB_LIST = TAG + ".KEY_TAB_LIST";
    /**
     * categoryList is read from this key, and the ACTION_FILTER branch clears and refills that
     * list in place instead of setting the key again.
     */
    public static final String KEY_SELECTED_CATEGORY_VO_LIST = TAG + ".KEY_SELECTED_CATEGORY_VO_LIST";

    /** The order a bookcase starts with when the preference holds none (see the constructor). */
    public static final BookOrder DEFAULT_SORT_OPTION = BookOrder.AUTHORIZE_TIME_DESC;

    /** The same keys under the names BookcaseFragment.onSaveInstanceState writes them by. */
    public static final String KEY_SELECTED_BOOKS = KEY_BOOK_ID_SELECTOR;
    /**
     * These names equal the keys above as strings, so writing under KEY_BOOKCASE replaces the
     * value stored under KEY_BOOKCASE_CATEGORY and the reverse.
     */
    public static final String KEY_BOOKCASE = KEY_BOOKCASE_CATEGORY;
    public static final String KEY_SEARCH_MODE = KEY_IS_SEARCH;
    public static final String KEY_SELECTED_ITEMS = KEY_ITEM_ID_SELECTOR;
    public static final String KEY_CATEGORY_LIST = KEY_SELECTED_CATEGORY_VO_LIST;

    /**
     * Action names that onActionSelected compares with equals. Each ActionVO built in this class
     * carries one of them, and its extras Bundle carries the EXTRA_ values that the matching
     * branch reads.
     */
    public static final String ACTION_ADD_TO_PRIVATE_LIST = TAG + ".ACTION_ADD_TO_PRIVATE_LIST";
    public static final String ACTION_ADD_TO_PRIVATE_LIST_CONFIRM = TAG + ".ACTION_ADD_TO_PRIVATE_LIST_CONFIRM";
    /**
     * Its extras must hold EXTRA_BOOK_ID_LIST and EXTRA_READ_LIST_ID; the branch checks both with
     * requireNonNull, which throws NullPointerException when either is missing.
     */
    public static final String ACTION_ADD_TO_READ_LIST = TAG + ".ACTION_ADD_TO_READ_LIST";
    /**
     * Handled by resetEditState alone: the edit action and both selections are cleared with no
     * repository work.
     */
    public static final String ACTION_CANCEL_EDIT = TAG + ".ACTION_CANCEL_EDIT";
    public static final String ACTION_CONFIRM_EDIT = TAG + ".ACTION_CONFIRM_EDIT";
    /**
     * Carries EXTRA_BOOK_ID. Choosing it starts the download without the isMediaDownloading check
     * that edit action ordinal 3 makes before offering this dialog.
     */
    public static final String ACTION_CONFIRM_REPLACE_DOWNLOAD_MEDIA = TAG + ".ACTION_CONFIRM_REPLACE_DOWNLOAD_MEDIA";
    /**
     * No branch of onActionSelected matches this name, so choosing a button that carries it
     * changes no model state.
     */
    public static final String ACTION_DIALOG_CANCEL_EDIT = TAG + ".ACTION_DIALOG_CANCEL_EDIT";
    /**
     * Its extras are the bundle showEditConfirm builds: EXTRA_BOOKCASE_EDIT_ACTION,
     * EXTRA_BOOK_ID_LIST and EXTRA_ITEM_ID_LIST, all three required.
     */
    public static final String ACTION_DIALOG_CONFIRM_EDIT = TAG + ".ACTION_DIALOG_CONFIRM_EDIT";
    public static final String ACTION_EDIT_MULTIPLE = TAG + ".ACTION_EDIT_MULTIPLE";                // 多選編輯
    public static final String ACTION_EDIT_SINGLE = TAG + ".ACTION_EDIT_SINGLE";                    // 單選編輯
    public static final String ACTION_FILTER = TAG + ".ACTION_FILTER";                              // 篩選
    public static final String ACTION_MESSAGE_CONFIRMED = TAG + ".ACTION_MESSAGE_CONFIRMED";        // 訊息對話框確定
    /**
     * Carries EXTRA_BOOK_ORDER; the branch sets order, stores it in the preferences when its sort
     * type is not 0, and reloads the list.
     */
    public static final String ACTION_SORT_LIST = TAG + ".ACTION_SORT_LIST";

    /**
     * Bundle keys for ActionVO extras: ID lists are put as string ArrayLists, single IDs as
     * strings, and the edit action, filter and order as Serializable values.
     */
    public static final String EXTRA_BOOK_ID = TAG + ".EXTRA_BOOK_ID";
    public static final String EXTRA_BOOK_ID_LIST = TAG + ".EXTRA_BOOK_ID_LIST";
    public static final String EXTRA_BOOK_ORDER = TAG + ".EXTRA_BOOK_ORDER";
    public static final String EXTRA_BOOKCASE_EDIT_ACTION = TAG + ".EXTRA_BOOKCASE_EDIT_ACTION";
    public static final String EXTRA_BOOKCASE_FILTER = TAG + ".EXTRA_BOOKCASE_FILTER";
    /**
     * Read as a Parcelable from each menu's extras in the ACTION_FILTER branch, one CategoryVO per
     * chosen menu.
     */
    public static final String EXTRA_CATEGORY_VO = TAG + ".EXTRA_CATEGORY_VO";
    public static final String EXTRA_ITEM_ID = TAG + ".EXTRA_ITEM_ID";                              // 單一書籍單元
    public static final String EXTRA_ITEM_ID_LIST = TAG + ".EXTRA_ITEM_ID_LIST";                    // 多筆書籍單元
    public static final String EXTRA_READ_LIST_ID = TAG + ".EXTRA_READ_LIST_ID";
    // @formatter:on

    public LiveData bookcaseSource;
    /**
     * updateTitle takes its value as the total count; a null source or a null value counts as 0.
     * onCleared detaches countObserver from it.
     */
    public LiveData<Integer> totalCountSource;
    public LiveData categorySource;
    public LiveData readListSource;
    /**
     * The count updateTitle shows next to the total when the list is narrowed, and alone in search
     * mode; a null value there becomes 0.
     */
    public LiveData<Integer> countSource;
    /**
     * Replaced by a new CompositeDisposable on every refreshBookList, so it holds the filtered
     * count, read list and total count subscriptions of the latest refresh only.
     */
    public CompositeDisposable disposables;
    /** Holds the reload that LoadBooksObserver starts after a subscription package's submission; disposed in onCleared. */
    public final CompositeDisposable loadDisposable = new CompositeDisposable();

    /**
     * Book ID to its last reported read percent. Entries are never removed, so it holds every book
     * reported since this model was created.
     */
    public final HashMap<String, Float> selectedPercents = new HashMap<>();

    /**
     * Attached to bookcaseSource with observeForever; refreshBookList detaches it from the old
     * source before building a new one, and onCleared detaches it for good.
     */
    public final BookTypeStatement bookListObserver = new BookTypeStatement(5, this);

    /**
     * Attached to categorySource with observeForever and moved to each new source the same way as
     * bookListObserver.
     */
    public final CountSubscriptionCallback categoryObserver = new CountSubscriptionCallback(7, this);

    /**
     * onCleared removes this observer from totalCountSource.
     */
    public final EventObserver countObserver = new EventObserver(4, this);

    // 閱讀進度變更監聽
    public final ProgressReceiver readingProgressListener = new ProgressReceiver() {
        @Override
        public final void onProgress(String bookId, float readPercent) {
            // put replaces an earlier percent for the same book, so each ID keeps only its latest
            // value; for example reports of 0.2 then 0.5 for one book leave 0.5.
            selectedPercents.put(bookId, readPercent);
            // The whole map, not just the changed entry, is set into readProgress, so the screen
            // can apply every known percent on each report.
            state.getValue().readProgress.setContent(selectedPercents);
            publishState();
        }
    };

    /**
     * Attached to downloadingLiveData in the constructor and removed in onCleared.
     */
    public final ActionObserver downloadObserver = new ActionObserver(3, this);

    /**
     * onCleared removes this observer from readListSource when that source exists.
     */
    public final BookcaseListObserver readListObserver = new BookcaseListObserver();

    /**
     * updateTitle sets each formatted title here; titleObserver, attached in the constructor,
     * receives every value.
     */
    public final MediatorLiveData<String> titleLiveData = new MediatorLiveData<>();

    public final ViewModelEventObserver titleObserver = new ViewModelEventObserver(2, this);

    /**
     * onCleared removes this observer from countSource when that source exists.
     */
    public final EventObserver countDisplayObserver = new EventObserver(4, this);

    /** The state holder (StateViewModel.lazyState), typed with this model's state as this class reads it. */
    public final kotlin.Lazy<UiState> state = lazyState;

    /**
     * Source and store of the restorable state. The constructor seeds defaults here; later,
     * applyBookcase writes bookcase, filter and order back, because the fields are separate
     * references.
     */
    public final SavedStateHandle savedStateHandle;

    public final SystemInfoPrefs preferences;
    /**
     * Declared as BookRepository but cast to BookRepository2 for every query, so the object from
     * ServiceLocator.getFileStore must be a BookRepository2 or the cast throws ClassCastException.
     */
    public final BookRepository bookRepository;
    /**
     * Read only to build a UserVO whose isMember decides whether edit action ordinal 1 may
     * reactivate an item.
     */
    public final SsoApi userRepository;
    /**
     * Cast to ClassificationRepository when refreshBookList observes categories.
     */
    public final CategoryRepository categoryRepository;
    public final ClearLocalBookFilesUseCase clearLocalBookFilesUseCase;
    /**
     * Cast to RepositoryHub for its read-record handle and for the private-list password
     * preference.
     */
    public final ReadListRepository readListRepository;
    public final ActionLogRepository actionLogRepository;

    /**
     * Book IDs chosen in multi-select edit mode; read when ACTION_CONFIRM_EDIT arrives and cleared
     * by resetEditState.
     */
    public final ItemSelector<String> selectedBooks;

    // 書櫃基本資訊
    public BookcaseVO bookcase;

    // 書櫃顯示模式
    public DisplayMode displayMode;

    // 編輯動作
    public EditAction editAction;

    // 篩選
    public BookFilter filter;
    /**
     * Used in place of filter while getTrialFlag is TRUE (see getCurrentFilter), so the trial tab
     * keeps a filter of its own.
     */
    public BookFilter trialFilter;

    // 是否為搜尋結果
    public final Boolean isSearchMode;

    /**
     * Item IDs chosen alongside selectedBooks. Edit action ordinal 10 reads itemIds.get(i) for
     * each book index i, so for that action it must hold at least as many entries as the book
     * list, in matching order.
     */
    public final ItemSelector<String> selectedItems;

    // 關鍵字搜尋
    public String keyword;

    public BookOrder order;        // 排列順序

    public BookcaseTab tab;           // 目前頁籤
    public ArrayList<BookcaseTab> tabList;    // 頁籤列表

    // 選取的類別
    public final ArrayList<CategoryVO> categoryList;

    /**
     * From WorkScheduler.isDownloading; set once in the constructor and never replaced, so
     * onCleared removes its observer without a null check.
     */
    public final LiveData<Boolean> downloadingLiveData;

    /**
     * Gets dependencies from its parameters and from ServiceLocator, fills in every missing
     * saved-state default, reads the fields back, attaches listeners, publishes the first state
     * and finally builds tabs and the book list. The defaults must be written before the reads:
     * the final fields isSearchMode, selectedBooks, selectedItems and categoryList would otherwise
     * be null, and unboxing isSearchMode below would throw.
     */
    public BookcaseViewModel(ActionLogRepository actionLogRepository, Application application,
            ClearLocalBookFilesUseCase clearLocalBookFilesUseCase, SavedStateHandle savedStateHandle) {
        super(application);

        this.savedStateHandle = savedStateHandle;

        preferences = SystemInfoPrefs.getInstance(application);
        // Each ServiceLocator getter takes the application; the returned objects are cast to their
        // implementation types where they are queried.
        bookRepository = ServiceLocator.getFileStore(application);
        userRepository = ServiceLocator.getShelfStore(application);
        categoryRepository = ServiceLocator.getDownloadStore(application);
        ServiceLocator.getSearchStore(application);
        this.clearLocalBookFilesUseCase = clearLocalBookFilesUseCase;

        readListRepository = ServiceLocator.getReaderStore(application);
        this.actionLogRepository = actionLogRepository;

        // Each block writes its default only when the key is absent, so values restored from a
        // saved state always win over the defaults.
        if (!savedStateHandle.contains(KEY_BOOK_ID_SELECTOR)) {
            savedStateHandle.set(KEY_BOOK_ID_SELECTOR, new ItemSelector<String>());
        }
        if (!savedStateHandle.contains(KEY_BOOKCASE_CATEGORY)) {
            // A fresh model shows the ALL bookcase, which getOwnedFlag and getMediaType treat as
            // unfiltered by ownership and media.
            savedStateHandle.set(KEY_BOOKCASE_CATEGORY, BookcaseVO.create(application, BookcaseType.ALL));
        }
        if (!savedStateHandle.contains(KEY_DISPLAY_MODE)) {
            savedStateHandle.set(KEY_DISPLAY_MODE, DisplayMode.GRID);
        }
        if (!savedStateHandle.contains(KEY_FILTER)) {
            savedStateHandle.set(KEY_FILTER, BookFilter.ALL);
        }
        if (!savedStateHandle.contains(KEY_TRIAL_FILTER)) {
            savedStateHandle.set(KEY_TRIAL_FILTER, BookFilter.ALL);
        }
        if (!savedStateHandle.contains(KEY_IS_SEARCH)) {
            savedStateHandle.set(KEY_IS_SEARCH, false);
        }
        if (!savedStateHandle.contains(KEY_ITEM_ID_SELECTOR)) {
            savedStateHandle.set(KEY_ITEM_ID_SELECTOR, new ItemSelector<String>());
        }
        if (!savedStateHandle.contains(KEY_ORDER)) {
            // 從 Prefs 中取出儲存的排序值
            int sortValueFromDb = preferences.prefs.getInt("bookcaseBookOrder", 3000);

            // Maps the stored multiple of 1000 to its thousands count: 3000 gives 3 and 17000
            // gives 17, while 16000, 0 or any value not listed gives 0.
            int sortValue;
            if (sortValueFromDb == 1000) {
                sortValue = 1;
            } else if (sortValueFromDb == 2000) {
                sortValue = 2;
            } else if (sortValueFromDb == 3000) {
                sortValue = 3;
            } else if (sortValueFromDb == 4000) {
                sortValue = 4;
            } else if (sortValueFromDb == 5000) {
                sortValue = 5;
            } else if (sortValueFromDb == 6000) {
                sortValue = 6;
            } else if (sortValueFromDb == 7000) {
                sortValue = 7;
            } else if (sortValueFromDb == 8000) {
                sortValue = 8;
            } else if (sortValueFromDb == 9000) {
                sortValue = 9;
            } else if (sortValueFromDb == 10000) {
                sortValue = 10;
            } else if (sortValueFromDb == 11000) {
                sortValue = 11;
            } else if (sortValueFromDb == 12000) {
                sortValue = 12;
            } else if (sortValueFromDb == 13000) {
                sortValue = 13;
            } else if (sortValueFromDb == 14000) {
                sortValue = 14;
            } else if (sortValueFromDb == 15000) {
                sortValue = 15;
            } else if (sortValueFromDb == 17000) {
                sortValue = 17;
            } else {
                sortValue = 0;
            }
            // A sortValue of 0 skips the switch and keeps this default. The switch cases are the
            // result of (sortValue - 1), not sortValue itself.
            BookOrder sort = BookOrder.AUTHORIZE_TIME_DESC;
            if (sortValue != 0) {
                // Example: the preference default 3000 gives sortValue 3, case 2,
                // AUTHORIZE_TIME_DESC, the same order a value of 0 keeps; a stored 17000 gives
                // sortValue 17 and case 16, UPDATED_TIME.
                switch ((sortValue - 1)) {
                    case 0:
                        sort = BookOrder.AUTHOR_NAME;
                        break;
                    case 1:
                        sort = BookOrder.AUTHORIZE_TIME_ASC;
                        break;
                    case 2:
                        sort = BookOrder.AUTHORIZE_TIME_DESC;
                        break;
                    case 3:
                        sort = BookOrder.BOOK_NAME;
                        break;
                    case 4:
                        sort = BookOrder.FILE_SIZE_ASC;
                        break;
                    case 5:
                        sort = BookOrder.FILE_SIZE_DESC;
                        break;
                    case 6:
                        sort = BookOrder.LAST_READ_TIME;
                        break;
                    case 7:
                        sort = BookOrder.ONLINE_DATE_DESC;
                        break;
                    case 8:
                        sort = BookOrder.PUBLICATION_DATE_ASC;
                        break;
                    case 9:
                        sort = BookOrder.PUBLICATION_DATE_DESC;
                        break;
                    case 10:
                        sort = BookOrder.PUBLISHER_NAME;
                        break;
                    case 11:
                        sort = BookOrder.READ_FINISH_TIME_DESC;
                        break;
                    case 12:
                        sort = BookOrder.READ_PROGRESS_ASC;
                        break;
                    case 13:
                        sort = BookOrder.READ_PROGRESS_DESC;
                        break;
                    case 14:
                        sort = BookOrder.TOP_ASC;
                        break;
                    case 15:
                        sort = BookOrder.DEFAULT;
                        break;
                    case 16:
                        sort = BookOrder.UPDATED_TIME;
                        break;
                }
            }
            // Written only when no order was saved; later changes reach the handle through
            // applyBookcase, while the ACTION_SORT_LIST branch stores them in the preferences
            // instead.
            savedStateHandle.set(KEY_ORDER, sort);
        }
        if (!savedStateHandle.contains(KEY_TAB)) {
            savedStateHandle.set(KEY_TAB, BookcaseTab.PURCHASED);
        }
        if (!savedStateHandle.contains(KEY_SELECTED_CATEGORY_VO_LIST)) {
            savedStateHandle.set(KEY_SELECTED_CATEGORY_VO_LIST, new ArrayList<CategoryVO>());
        }

        // ViewModel 遺失時從 SavedState 中讀取
        selectedBooks = savedStateHandle.get(KEY_BOOK_ID_SELECTOR);
        // The fields hold the references the handle returns now; assigning a new value to a field
        // such as bookcase, filter, order or editAction does not change the handle.
        bookcase = savedStateHandle.get(KEY_BOOKCASE_CATEGORY);
        displayMode = savedStateHandle.get(KEY_DISPLAY_MODE);
        editAction = savedStateHandle.get(KEY_EDIT_ACTION);
        filter = savedStateHandle.get(KEY_FILTER);
        trialFilter = savedStateHandle.get(KEY_TRIAL_FILTER);
        // Unboxed in the constructor and in refreshBookList, so it must not be null; the default
        // false written above ensures that for a fresh state.
        isSearchMode = savedStateHandle.get(KEY_IS_SEARCH);
        selectedItems = savedStateHandle.get(KEY_ITEM_ID_SELECTOR);
        keyword = savedStateHandle.get(KEY_KEYWORD);
        order = savedStateHandle.get(KEY_ORDER);
        tab = savedStateHandle.get(KEY_TAB);
        tabList = savedStateHandle.get(KEY_TAB_LIST);
        categoryList = savedStateHandle.get(KEY_SELECTED_CATEGORY_VO_LIST);

        // 註冊閱讀進度廣播監聽
        ProgressReceiver.register(application, readingProgressListener);

        // The cast requires WorkerHolder.getInstance to return a WorkScheduler, as every download
        // and removal call in this class also assumes.
        downloadingLiveData = ((WorkScheduler) WorkerHolder.getInstance(application)).isDownloading();
        // observeForever has no lifecycle owner, so this registration lasts until onCleared
        // removes it.
        downloadingLiveData.observeForever(downloadObserver);

        titleLiveData.observeForever(titleObserver);

        // normalMode is true only when no edit action was restored; browseMode is the inverse of
        // search mode.
        state.getValue().normalMode.setContent(editAction == null);
        state.getValue().browseMode.setContent(!isSearchMode);
        state.getValue().displayMode.setContent(displayMode);

        // Publishes the restored modes before setupTabs and refreshBookList publish their own
        // changes.
        publishState();

        // 設定頁籤
        setupTabs();

        // 查詢書籍及相關資訊
        refreshBookList();
    }

    // Called when an edit job that the server must learn of (read list, move, delete ...) has
    // finished: queues the user data upload (the edit state was left when the job started).
    public static void cancelJob(BookcaseViewModel model) {
        WorkerHolder.stop(model.getApplication());
    }

    public static void startWorker(BookcaseViewModel model) {
        WorkerHolder.start(model.getApplication());
    }

    /**
     * Decides per book whether the current edit action applies to it; with no edit action no book
     * qualifies. Ordinals 0, 2, 6 and 7 defer to canDownload, canRemove, canAddToList and
     * canEditInList, ordinal 1 needs an exclusive book outside a subscription package bookcase,
     * and every other ordinal accepts all books.
     */
    public final boolean canPerformAction(BookVO book) {
        if (editAction == null) {
            return false;
        }
        switch (editAction.ordinal()) {
            case 0:
                return canDownload(book);
            case 1:
                return bookcase.type != BookcaseType.SUBSCRIPTION_PACKAGE && book.isExclusive;
            case 2:
                return canRemove(book);
            case 6:
                return canAddToList(book);
            case 7:
                return canEditInList(book);
            default:
                return true;
        }
    }

    /**
     * 取得所有權狀態
     *
     * @return 以所有權狀態設為過濾條件時回傳設定好的資料，反之回傳 null。
     */
    public final Boolean getOwnedFlag() {
        // Example: a PRIVATE bookcase gives TRUE, while ALL and SUBSCRIPTION_PACKAGE give null.
        BookcaseType type = bookcase.type;
        return type != BookcaseType.SUBSCRIPTION_PACKAGE && type != BookcaseType.ALL ? Boolean.TRUE : null;
    }

    /**
     * 訂閱方案到期時間是否不晚於書籍期限
     */
    public final boolean isSubscriptionExpired(BookVO book) {
        // Hot books never count. Otherwise the result is true only when the bookcase has a
        // subscription package whose expiry time is at or before the book's validUntil: expiry 100
        // with validUntil 100 gives true, expiry 101 gives false, and a missing package or expiry
        // gives false.
        if (!book.isHot) {
            SubscriptionPackageVO subscriptionPackage = bookcase.subscriptionPackage;
            if (subscriptionPackage != null) {
                Long expiryTime = subscriptionPackage.expiryTime;
                if (expiryTime != null && expiryTime <= book.validUntil) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否為私人書櫃
     */
    public final boolean isPrivateBookcase() {
        return bookcase.type == BookcaseType.PRIVATE;
    }

    /**
     * 取得試閱類型狀態
     */
    public final Boolean getTrialFlag() {
        // Ordinals 0, 2, 3, 4 and 5 are the bookcase types setupTabs builds tabs for; for them the
        // flag says whether the TRIAL tab is current, and for every other type it is null.
        int ordinal = bookcase.type.ordinal();
        return ordinal != 0 && ordinal != 2 && ordinal != 3 && ordinal != 4 && ordinal != 5 ? null
                : Boolean.valueOf(tab == BookcaseTab.TRIAL);
    }

    /**
     * 取得單一書籍資訊
     */
    public final void fetchBook(String bookId, boolean openBook) {
        // getBook's Single feeds BookcaseInsertFunction, which receives openBook and turns the
        // book into a Completable. subscribeOn makes the subscription happen on the main thread,
        // and completion or error goes to SimpleCallback.
        Single book = ((BookRepository2) bookRepository).getBook(bookId);
        BookcaseInsertFunction function = new BookcaseInsertFunction(this, openBook);
        new SingleFlatMapCompletable<>(book, function).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleCallback());
    }

    /**
     * The main screen changed the bookcase: its saved state follows the new bookcase, filter and
     * order, and the tabs are set up again for the bookcase's type.
     */
    public final void applyBookcase() {
        // It does not call refreshBookList, so a caller that needs the new bookcase's books must
        // also call refresh.
        savedStateHandle.set(KEY_BOOKCASE_CATEGORY, bookcase);
        savedStateHandle.set(KEY_FILTER, filter);
        savedStateHandle.set(KEY_ORDER, order);
        setupTabs();
    }

    /** Reloads the current bookcase's books. */
    public final void refresh() {
        refreshBookList();
    }

    /**
     * 更新書籍清單
     */
    public final void refreshBookList() {
        // The list is emptied and published first, so the screen holds no books from the previous
        // query while the new paging source starts.
        PagingData emptyBooks = PagingData.empty();
        getState().books.setContent(emptyBooks);
        publishState();

        // The read-list and count subscriptions are added to these disposables. Replacing them drops
        // those subscriptions before new ones are made.
        CompositeDisposable oldDisposables = disposables;
        if (oldDisposables != null) {
            oldDisposables.dispose();
        }
        disposables = new CompositeDisposable();

        // The old paging source must be detached before bookcaseSource is replaced, or its
        // forever-observer would keep receiving pages of the previous query.
        LiveData oldBookcaseSource = bookcaseSource;
        if (oldBookcaseSource != null) {
            oldBookcaseSource.removeObserver(bookListObserver);
        }

        // 書籍清單
        int filterOrdinal = getCurrentFilter().ordinal();
        // The book-format code: FORMAT_REFLOW_ABLE (ordinal 5) is 3, FORMAT_FIXED_LAYOUT (6) is 2,
        // every other filter 0 (any format). This depends on BookFilter declaration order.
        int status = filterOrdinal != 5 ? filterOrdinal != 6 ? 0 : 2 : 3;
        // toSortType turns the BookOrder into the repository's sort code; the ACTION_SORT_LIST
        // branch uses the same conversion before saving to the preferences.
        int sortType = BookOrder.toSortType(order);
        Boolean no = Boolean.FALSE;
        Boolean yes = Boolean.TRUE;
        Boolean owned = getOwnedFlag();
        BookFilter notClassified = BookFilter.NOT_CLASSIFIED;
        // Only the NOT_CLASSIFIED filter asks for classified FALSE; every other filter passes
        // null.
        Boolean classified = getCurrentFilter() == notClassified ? no : null;
        BookFilter downloadedFilter = BookFilter.DOWNLOADED;
        // Only the DOWNLOADED filter asks for downloaded TRUE; every other filter passes null.
        Boolean downloaded = getCurrentFilter() == downloadedFilter ? yes : null;
        Boolean privateBookcase = isPrivateBookcase();
        int freeOrdinal = getCurrentFilter().ordinal();
        // The read-finish condition: READ_FINISHED (ordinal 3) gives TRUE, READ_UNFINISHED (2)
        // FALSE, and others null.
        Boolean free = freeOrdinal != 3 ? freeOrdinal != 2 ? null : no : yes;
        // In search mode the trial condition is null; the total count at the end of this method
        // reuses this same variable.
        Boolean trial = isSearchMode ? null : getTrialFlag();
        MediaType mediaType = getMediaType();
        // A null or empty keyword is sent as the empty string.
        String keywordText = TextUtils.isEmpty(keyword) ? "" : keyword;
        BookcaseVO currentBookcase = bookcase;
        String readListId = currentBookcase.readListId;
        SubscriptionPackageVO subscriptionPackage = currentBookcase.subscriptionPackage;
        // A bookcase without a subscription package passes a null package ID.
        String packageId = subscriptionPackage == null ? null : subscriptionPackage.packageId;
        // null when no category is selected (see buildCategoryList).
        ArrayList categories = buildCategoryList();
        BookRepository repo = bookRepository;
        // getBooks takes twenty-one positional arguments whose order must match
        // BookRepository2.getBooks; the null, FALSE, TRUE and 0 literals are the same for every
        // bookcase. Its pages are mapped through BookcaseTransform before caching.
        bookcaseSource = Transformations.map(((BookRepository2) repo).getBooks(status, sortType, null, no, yes, owned, classified,
                downloaded, null, privateBookcase, free, trial, mediaType, 0, keywordText, readListId, packageId,
                categories, null, null, null), new BookcaseTransform(this, 2));
        // cachedIn ties the cached paging stream to this ViewModel's scope, so it ends when the
        // model is cleared.
        bookcaseSource = androidx.paging.PagingLiveData.cachedIn(bookcaseSource, this);
        // Attached forever; the next refresh or onCleared detaches it.
        bookcaseSource.observeForever(bookListObserver);

        // 取得篩選後的書籍數量
        int filterOrdinal2 = getCurrentFilter().ordinal();
        int status2 = filterOrdinal2 != 5 ? filterOrdinal2 != 6 ? 0 : 2 : 3;
        Boolean owned2 = getOwnedFlag();
        Boolean classified2 = getCurrentFilter() == notClassified ? no : null;
        Boolean downloaded2 = getCurrentFilter() == downloadedFilter ? yes : null;
        Boolean privateBookcase2 = isPrivateBookcase();
        int freeOrdinal2 = getCurrentFilter().ordinal();
        Boolean free2 = freeOrdinal2 != 3 ? freeOrdinal2 != 2 ? null : no : yes;
        Boolean trial2 = isSearchMode ? null : getTrialFlag();
        MediaType mediaType2 = getMediaType();
        String keywordText2 = TextUtils.isEmpty(keyword) ? "" : keyword;
        BookcaseVO currentBookcase2 = bookcase;
        String readListId2 = currentBookcase2.readListId;
        SubscriptionPackageVO subscriptionPackage2 = currentBookcase2.subscriptionPackage;
        String packageId2 = subscriptionPackage2 == null ? null : subscriptionPackage2.packageId;
        ArrayList categories2 = buildCategoryList();
        // observeOn delivers the count to FilteredCountConsumer on the main thread.
        Single filteredCount = ((BookRepository2) repo)
                .countBooks(status2, null, no, yes, owned2, classified2, downloaded2, null, null, privateBookcase2,
                        free2, trial2, mediaType2, 0, keywordText2, readListId2, packageId2, categories2, null, null,
                        null).observeOn(AndroidSchedulers.mainThread());
        FilteredCountConsumer filteredCountConsumer = new FilteredCountConsumer(8, this);
        Consumer errorConsumer = Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver filteredCountObserver = new ConsumerSingleObserver<>(filteredCountConsumer, errorConsumer);
        filteredCount.subscribe(filteredCountObserver);
        // Added so that the next refresh or onCleared disposes a count still in flight.
        disposables.add(filteredCountObserver);

        // 類別清單
        LiveData oldCategorySource = categorySource;
        if (oldCategorySource != null) {
            // Same swap as for the book list: the old category source loses its forever-observer
            // first.
            oldCategorySource.removeObserver(categoryObserver);
        }
        Boolean privateBookcase3 = isPrivateBookcase();
        Boolean trial3 = getTrialFlag();
        MediaType mediaType3 = getMediaType();
        // The category query uses only the private, trial and media conditions, not the filter,
        // keyword or categories, and takes getTrialFlag directly, so unlike the list it keeps the
        // trial condition in search mode.
        categorySource = Transformations.map(((ClassificationRepository) categoryRepository)
                .observeItems(no, yes, null, privateBookcase3, trial3, mediaType3), new CategoryListMapper(1));
        categorySource.observeForever(categoryObserver);

        // 閱讀清單
        CompositeDisposable currentDisposables = disposables;
        // This subscription is added to disposables, like the count queries, so refreshBookList and
        // onCleared can dispose it.
        Single readLists = ((RepositoryHub) readListRepository).getReadRecordHandle().observeOn(AndroidSchedulers.mainThread());
        // ReadListConsumer receives the read lists on the main thread.
        ReadListConsumer readListConsumer = new ReadListConsumer(5, this);
        ConsumerSingleObserver readListsObserver = new ConsumerSingleObserver<>(readListConsumer, errorConsumer);
        readLists.subscribe(readListsObserver);
        currentDisposables.add(readListsObserver);

        // 取得書櫃總數
        Boolean owned4 = getOwnedFlag();
        // The total count leaves out status, filters, keyword and categories. It counts the tab's
        // books (the list's trial condition) and serves as the first number in the title.
        Boolean privateBookcase4 = isPrivateBookcase();
        MediaType mediaType4 = getMediaType();
        BookcaseVO currentBookcase3 = bookcase;
        String readListId3 = currentBookcase3.readListId;
        SubscriptionPackageVO subscriptionPackage3 = currentBookcase3.subscriptionPackage;
        String packageId3 = subscriptionPackage3 == null ? null : subscriptionPackage3.packageId;
        // Status is fixed at 0, and the keyword, category, classified, downloaded and finished
        // arguments are null; trial is the list's variable, so it is null in search mode here too.
        Single totalCount = ((BookRepository2) repo)
                .countBooks(0, null, no, yes, owned4, null, null, null, null, privateBookcase4, null, trial,
                        mediaType4, 0, null, readListId3, packageId3, null, null, null, null).observeOn(AndroidSchedulers.mainThread());
        // ListenerHolder consumes the total on the main thread; the subscription joins the same
        // disposables as the other counts.
        ListenerHolder totalCountConsumer = new ListenerHolder(4, this);
        ConsumerSingleObserver totalCountObserver = new ConsumerSingleObserver<>(totalCountConsumer, errorConsumer);
        totalCount.subscribe(totalCountObserver);
        currentDisposables.add(totalCountObserver);
    }

    /**
     * 顯示訊息對話框
     */
    public final void showMessageDialog() {
        // One-button notice with the network_unavailable text. It is shown when a
        // network-dependent step finds no connection, and also when isInitialized is false before
        // a download.
        ActionVO actionVO = new ActionVO(ACTION_MESSAGE_CONFIRMED, null, null, null);
        TextDialogVO dialog = new TextDialogVO(true, getApplication().getString(R.string.network_unavailable), null, actionVO, null,
                true);
        getState().textDialog.setContent(dialog);
        publishState();
    }

    @Override
    public final void onCleared() {
        // Releases the subscriptions and observeForever registrations this model made; without the
        // removals, each source would keep its observer, and through it this cleared model,
        // reachable. Sources are null-checked because any of them may never have been built.
        CompositeDisposable currentDisposables = disposables;
        if (currentDisposables != null) {
            currentDisposables.dispose();
        }

        LiveData currentBookcaseSource = bookcaseSource;
        if (currentBookcaseSource != null) {
            currentBookcaseSource.removeObserver(bookListObserver);
        }

        LiveData<Integer> currentTotalCountSource = totalCountSource;
        if (currentTotalCountSource != null) {
            currentTotalCountSource.removeObserver(countObserver);
        }

        LiveData currentCategorySource = categorySource;
        if (currentCategorySource != null) {
            currentCategorySource.removeObserver(categoryObserver);
        }

        // Built in the constructor and never replaced, so no null check is needed.
        downloadingLiveData.removeObserver(downloadObserver);

        LiveData currentReadListSource = readListSource;
        if (currentReadListSource != null) {
            currentReadListSource.removeObserver(readListObserver);
        }

        titleLiveData.removeObserver(titleObserver);
        // Disposes the reload that may still be running after a subscription package submission.
        loadDisposable.dispose();

        LiveData<Integer> currentCountSource = countSource;
        if (currentCountSource != null) {
            currentCountSource.removeObserver(countDisplayObserver);
        }

        Application application = getApplication();
        String key = ProgressReceiver.BOOK_ID_KEY;
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(application).unregisterReceiver(readingProgressListener);
    }

    @Override
    public final UiState createState() {
        // Builds the UiState that state.getValue() returns; every method here changes that one
        // object and then calls publishState.
        return new UiState();
    }

    /**
     * 是否可以下載
     */
    public final boolean canDownload(BookVO book) {
        // A null book checks only the bookcase conditions. Otherwise the book must be hot, not
        // finished and not exclusive; PRIVATE and SUBSCRIPTION_PACKAGE bookcases and the trial tab
        // never allow it.
        BookcaseType type = bookcase.type;
        return type != BookcaseType.PRIVATE
                && type != BookcaseType.SUBSCRIPTION_PACKAGE
                && (book == null || book.isHot && !book.isFinished && !book.isExclusive)
                && !Boolean.TRUE.equals(getTrialFlag());
    }

    /**
     * 是否可以從書單移除書籍
     */
    public final boolean canRemove(BookVO book) {
        // Requires a non-null book, unlike the other checks: a hot book that is not new, not
        // finished and not exclusive, outside a subscription package bookcase.
        return bookcase.type != BookcaseType.SUBSCRIPTION_PACKAGE
                && !book.isNew
                && book.isHot
                && !book.isFinished
                && !book.isExclusive;
    }

    /**
     * 是否可以編輯書單內容
     */
    public final boolean canEditInList(BookVO book) {
        // Allowed only in search mode or on the trial tab, for an exclusive book (or any when book
        // is null), and never in CUSTOM_READ_LIST, PRIVATE or SUBSCRIPTION_PACKAGE bookcases.
        BookcaseType type = bookcase.type;
        return type != BookcaseType.CUSTOM_READ_LIST
                && type != BookcaseType.PRIVATE
                && type != BookcaseType.SUBSCRIPTION_PACKAGE
                && (book == null || book.isExclusive)
                && (isSearchMode || Boolean.TRUE.equals(getTrialFlag()));
    }

    /**
     * 是否可以加入書單
     */
    public final boolean canAddToList(BookVO book) {
        // A null book passes the book test, otherwise the book must not be exclusive; the trial
        // tab blocks the action for any book.
        return (book == null || !book.isExclusive) && !Boolean.TRUE.equals(getTrialFlag());
    }

    /**
     * 清除編輯狀態
     */
    public final void resetEditState() {
        // Leaves edit mode: clears the action and both selections, then raises selectionCleared,
        // menuUpdated and normalMode together and publishes them once.
        editAction = null;
        selectedBooks.clearSelection();
        selectedItems.clearSelection();

        ScopedContent<Boolean> selectionCleared = getState().selectionCleared;
        Boolean yes = Boolean.TRUE;
        selectionCleared.setContent(yes);
        getState().menuUpdated.setContent(yes);
        getState().normalMode.setContent(yes);

        publishState();
    }

    /**
     * 重設閱讀進度並清除本機書籍檔案
     */
    public final void clearLocalFiles(List<String> bookIds) {
        // Each book's progress is broadcast as 0 before its files are cleared.
        for (String bookId : bookIds) {
            ProgressReceiver.send(getApplication(), bookId, 0.0F);
        }
        ClearLocalBookFilesUseCase useCase = clearLocalBookFilesUseCase;
        AppUtils.runBlockingDefault(new ClearLocalFilesJob(this, useCase, bookIds, null));
    }

    /**
     * 執行編輯動作
     */
    public final void executeEditAction(EditAction editAction, List<String> bookIds, List<String> itemIds) {
        // Runs an edit action on the given books by ordinal. Network-bound branches build RxJava
        // chains whose repository steps run on io threads and whose observers run on the main
        // thread, and show the network dialog instead when offline. bookIds must not be empty for
        // branches that read get(0); showEditConfirm ensures that for its callers.
        int ordinal = editAction.ordinal();
        BookRepository repo = bookRepository;
        Completable completable;
        HideBooksObserver observer;
        // Only cases 0 and 6 fall through to the final completable.subscribe(observer). Every other case
        // returns on its own, so completable and observer are assigned only in those two.
        switch (ordinal) {
            // Ordinal 0: logs the action, moves the books into the archive when online, and
            // removes their downloads on the device whether online or not.
            case 0: {
                Completable logCompletable;
                CompletableObserver logObserver;
                // More than one book logs one bulk entry with the current time; a single book is
                // looked up first and logged through CallbackAdapter.
                if (bookIds.size() > 1) {
                    long currentTimeMillis = System.currentTimeMillis();
                    logCompletable = actionLogRepository.logAction(0, null, null, true, false, currentTimeMillis)
                            .observeOn(AndroidSchedulers.mainThread());
                    logObserver = new AppUtil(12);
                } else {
                    String bookId = bookIds.get(0);
                    Single book = ((BookRepository2) repo).getBook(bookId);
                    CallbackAdapter adapter = new CallbackAdapter(10, this);
                    logCompletable = new SingleFlatMapCompletable<>(book, adapter).subscribeOn(AndroidSchedulers.mainThread());
                    logObserver = new SimpleCallback();
                }
                logCompletable.subscribe(logObserver);

                // Online chain order: clear the books' read lists, unset archive, unset private,
                // add them to the "archive" list, set archive. Each CompletableAndThenCompletable
                // starts its second step only after the first completes, so an error stops the
                // remaining steps and goes to ArchiveBooksObserver.
                if (AppUtils.isNetworkConnected(getApplication())) {
                    BookRepository2 repository2 = (BookRepository2) repo;
                    ClearReadListsTask clearTask = new ClearReadListsTask(repository2, bookIds);
                    Completable clear = new CompletableFromAction(clearTask);
                    Scheduler io = Schedulers.io();
                    Completable clearOnIo = clear.subscribeOn(io);
                    ArchiveFlagTask unarchiveTask = new ArchiveFlagTask(repository2, bookIds, false);
                    Completable unarchiveOnIo = new CompletableFromAction(unarchiveTask).subscribeOn(io);
                    Completable first = new CompletableAndThenCompletable(clearOnIo, unarchiveOnIo);
                    PrivateFlagTask notPrivateTask = new PrivateFlagTask(repository2, bookIds, false);
                    Completable notPrivateOnIo = new CompletableFromAction(notPrivateTask).subscribeOn(io);
                    Completable second = new CompletableAndThenCompletable(first, notPrivateOnIo);
                    CreateReadListsTask addTask = new CreateReadListsTask(repository2, bookIds, "archive");
                    Completable addOnIo = new CompletableFromAction(addTask).subscribeOn(io);
                    ArchiveFlagTask archiveTask = new ArchiveFlagTask(repository2, bookIds, true);
                    Completable archiveOnIo = new CompletableFromAction(archiveTask).subscribeOn(io);
                    Completable third = new CompletableAndThenCompletable(addOnIo, archiveOnIo);
                    new CompletableAndThenCompletable(second, third).observeOn(AndroidSchedulers.mainThread()).subscribe(new ArchiveBooksObserver(this));
                } else {
                    // Offline, the server steps are skipped but the removals on the device below
                    // still run.
                    showMessageDialog();
                }

                // Each book's book and audio downloads are removed from WorkScheduler before
                // BookcaseTask runs.
                for (String bookId : bookIds) {
                    ((WorkScheduler) WorkerHolder.getInstance(getApplication())).removeBook(bookId);
                    ((WorkScheduler) WorkerHolder.getInstance(getApplication())).removeAudio(bookId);
                }
                BookcaseTask clearDownloads = new BookcaseTask(this, bookIds, 0);
                // Not subscribed here: the break hands it to the subscribe after the switch, with
                // HideBooksObserver.
                completable = new CompletableFromAction(clearDownloads).observeOn(AndroidSchedulers.mainThread());
                observer = new HideBooksObserver(this);
                break;
            }
            // Ordinal 1: reactivates one item, so itemIds must hold at least one ID. Offline shows
            // the network dialog, and a non-member gets the sign_in_first toast instead of the
            // request.
            case 1: {
                String itemId = itemIds.get(0);
                if (AppUtils.isNetworkConnected(getApplication())) {
                    if (UserVO.from(userRepository.getUserInfo()).isMember) {
                        ((BookRepository2) repo).reactivate(itemId).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new FetchBooksObserver(this));
                        return;
                    }
                    state.getValue().toastMessage.setContent(getApplication().getString(R.string.sign_in_first));
                    publishState();
                    return;
                }
                showMessageDialog();
                return;
            }
            // Ordinal 2 acts nothing on the books yet: it offers a picker, and the choice comes
            // back as ACTION_ADD_TO_PRIVATE_LIST or ACTION_ADD_TO_READ_LIST. A missing read-list
            // value becomes an empty list, so only the private entry, if any, is offered.
            case 2: {
                List readLists = (List) readListSource.getValue();
                if (readLists == null) {
                    readLists = new ArrayList<>();
                }
                int size = readLists.size();
                ArrayList<ActionVO> actions = new ArrayList<>(size);
                String subtitle = getApplication().getString(R.string.action_add_to_read_list);
                // The private-list entry is added first, and only when the
                // isPrivateReadListPasswordSet preference is true.
                boolean passwordSet = ((RepositoryHub) readListRepository).preferences.prefs
                        .getBoolean("isPrivateReadListPasswordSet", false);
                if (passwordSet) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList(EXTRA_BOOK_ID_LIST, new ArrayList<>(bookIds));
                    String label = getApplication().getString(R.string.private_list_password_label);
                    actions.add(new ActionVO(ACTION_ADD_TO_PRIVATE_LIST, null, label, bundle));
                }
                for (ReadListVO readList : (List<ReadListVO>) readLists) {
                    // Each action gets its own Bundle with its own copy of the IDs plus the list's
                    // ID, which the ACTION_ADD_TO_READ_LIST branch requires.
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList(EXTRA_BOOK_ID_LIST, new ArrayList<>(bookIds));
                    bundle.putString(EXTRA_READ_LIST_ID, readList.id);
                    actions.add(new ActionVO(ACTION_ADD_TO_READ_LIST, null, readList.name, bundle));
                }
                ScopedContent<ActionPickerVO> picker = state.getValue().actionPicker;
                String title = getApplication().getString(R.string.bookcase_pick_read_list_title);
                picker.setContent(new ActionPickerVO(actions, title, subtitle, null));
                publishState();
                return;
            }
            // Ordinal 3: downloads one book. While media is downloading, a dialog asks first, and
            // its confirm action returns through ACTION_CONFIRM_REPLACE_DOWNLOAD_MEDIA with the
            // book ID.
            case 3: {
                String bookId = bookIds.get(0);
                if (((WorkScheduler) WorkerHolder.getInstance(getApplication())).isMediaDownloading()) {
                    String cancel = getApplication().getString(R.string.dialog_cancel);
                    String ok = getApplication().getString(R.string.media_downloading_ok);
                    String message = getApplication().getString(R.string.media_downloading_message);
                    String title = getApplication().getString(R.string.media_downloading_title);
                    Bundle bundle = new Bundle();
                    bundle.putString(EXTRA_BOOK_ID, bookId);
                    ActionVO cancelAction = new ActionVO(ACTION_DIALOG_CANCEL_EDIT, null, cancel, bundle);
                    ActionVO confirmAction = new ActionVO(ACTION_CONFIRM_REPLACE_DOWNLOAD_MEDIA, null, ok, bundle);
                    state.getValue().textDialog.setContent(
                            new TextDialogVO(true, message, cancelAction, confirmAction, title, false));
                    publishState();
                    return;
                }
                // If isInitialized is false, the network dialog is shown instead of downloading.
                if (isInitialized()) {
                    ((WorkScheduler) WorkerHolder.getInstance(getApplication())).download(bookId);
                    return;
                }
                showMessageDialog();
                return;
            }
            // Ordinal 4: fetches the first book with openBook true and calls markBook on it;
            // SyncBooksObserver handles the mark's result.
            case 4: {
                fetchBook(bookIds.get(0), true);
                String bookId = bookIds.get(0);
                ((BookRepository2) repo).markBook(bookId).observeOn(AndroidSchedulers.mainThread()).subscribe(new SyncBooksObserver(this));
                return;
            }
            // Ordinal 5: like ordinal 4, but fetches without opening, calls unmarkBook, and hands
            // the result to ReloadBooksObserver.
            case 5: {
                fetchBook(bookIds.get(0), false);
                String bookId = bookIds.get(0);
                ((BookRepository2) repo).unmarkBook(bookId).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReloadBooksObserver(this));
                return;
            }
            // Ordinal 6: the same removals on the device as the tail of ordinal 0, without any
            // server step, so it also runs offline.
            case 6: {
                for (String bookId : bookIds) {
                    ((WorkScheduler) WorkerHolder.getInstance(getApplication())).removeBook(bookId);
                    ((WorkScheduler) WorkerHolder.getInstance(getApplication())).removeAudio(bookId);
                }
                BookcaseTask clearDownloads = new BookcaseTask(this, bookIds, 0);
                completable = new CompletableFromAction(clearDownloads).observeOn(AndroidSchedulers.mainThread());
                observer = new HideBooksObserver(this);
                break;
            }
            // Ordinal 7, online only: downloads are removed first, then DeleteBooksTask runs
            // through CompletableCreate, RemoveBooksFunction runs when it completes, and
            // BookcaseTask runs after that; DeleteBooksObserver gets the result on the main
            // thread.
            case 7:
                if (AppUtils.isNetworkConnected(getApplication())) {
                    for (String bookId : bookIds) {
                        ((WorkScheduler) WorkerHolder.getInstance(getApplication())).removeBook(bookId);
                        ((WorkScheduler) WorkerHolder.getInstance(getApplication())).removeAudio(bookId);
                    }
                    BookRepository2 repository2 = (BookRepository2) repo;
                    DeleteBooksTask deleteTask = new DeleteBooksTask(repository2, bookIds);
                    Completable delete = new CompletableCreate(deleteTask);
                    Scheduler io = Schedulers.io();
                    // observeOn(io) makes the doOnComplete step below run on an io thread as well.
                    Completable deleteOnIo = delete.subscribeOn(io).observeOn(io);
                    RemoveBooksFunction removeFunction = new RemoveBooksFunction(repository2, 0, bookIds);
                    Completable chained = deleteOnIo.doOnComplete(removeFunction);
                    // After the delete, the books' local files are cleared (BookcaseTask kind 0).
                    BookcaseTask removeAction = new BookcaseTask(this, bookIds, 0);
                    Completable remove = new CompletableFromAction(removeAction);
                    new CompletableAndThenCompletable(chained, remove).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeleteBooksObserver(this));
                    return;
                }
                showMessageDialog();
                return;
            // Ordinal 8, online only: runs UpdateListTask with the current bookcase's readListId
            // on io, and RemoveBooksObserver gets the result.
            case 8:
                if (AppUtils.isNetworkConnected(getApplication())) {
                    String readListId = bookcase.readListId;
                    BookRepository2 repository2 = (BookRepository2) repo;
                    UpdateListTask updateTask = new UpdateListTask(repository2, bookIds, readListId);
                    new CompletableFromAction(updateTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RemoveBooksObserver(this));
                    return;
                }
                showMessageDialog();
                return;
            // Ordinal 9, online only: SaveOrDeleteTask kind 0, then UpdateListTask with "private",
            // then clearing the private flag, each on io and in that order; MoveBooksObserver gets
            // the result.
            case 9:
                if (AppUtils.isNetworkConnected(getApplication())) {
                    BookRepository2 repository2 = (BookRepository2) repo;
                    SaveOrDeleteTask saveTask = new SaveOrDeleteTask(repository2, bookIds, 0);
                    Completable save = new CompletableFromAction(saveTask);
                    Scheduler io = Schedulers.io();
                    Completable saveOnIo = save.subscribeOn(io);
                    UpdateListTask updateTask = new UpdateListTask(repository2, bookIds, "private");
                    Completable updateOnIo = new CompletableFromAction(updateTask).subscribeOn(io);
                    Completable first = new CompletableAndThenCompletable(saveOnIo, updateOnIo);
                    PrivateFlagTask notPrivateTask = new PrivateFlagTask(repository2, bookIds, false);
                    Completable notPrivateOnIo = new CompletableFromAction(notPrivateTask).subscribeOn(io);
                    new CompletableAndThenCompletable(first, notPrivateOnIo).observeOn(AndroidSchedulers.mainThread()).subscribe(new MoveBooksObserver(this));
                    return;
                }
                showMessageDialog();
                return;
            // Ordinal 10, online only. It needs a subscription package bookcase: requireNonNull
            // throws NullPointerException when there is no package ID.
            case 10:
                if (AppUtils.isNetworkConnected(getApplication())) {
                    String packageId = null;
                    SubscriptionPackageVO subscriptionPackage = bookcase.subscriptionPackage;
                    if (subscriptionPackage != null) {
                        packageId = subscriptionPackage.packageId;
                    }
                    Objects.requireNonNull(packageId);
                    BookRepository2 repository2 = (BookRepository2) repo;
                    int size = bookIds.size();
                    ArrayList shares = new ArrayList<>(size);
                    // Per book: submit its record with its item ID, then fetch the book only after
                    // the submit completes (SingleDelayWithCompletable subscribes to the
                    // completable first), then run ReadListSyncMapper on that single book.
                    for (int i = 0; i < bookIds.size(); i++) {
                        String itemId = itemIds.get(i);
                        List singleBook = Collections.singletonList((String) bookIds.get(i));
                        SubmitRecordAction submitAction = new SubmitRecordAction(repository2, packageId, itemId);
                        Completable submit = new CompletableCreate(submitAction);
                        Single book = repository2.getBook(bookIds.get(i));
                        Single single = new SingleDelayWithCompletable<>(book, submit);
                        Scheduler io = Schedulers.io();
                        Single scheduled = single.subscribeOn(io).observeOn(io);
                        ReadListSyncMapper mapper = new ReadListSyncMapper(repository2, singleBook, packageId);
                        shares.add(new SingleFlatMapCompletable(scheduled, mapper));
                    }
                    // CompletableMergeIterable subscribes to every book's chain at once and
                    // completes when all do; the first error ends it, and an empty list completes
                    // immediately.
                    Completable merged = new CompletableMergeIterable(shares);
                    // ActionRunnable kind 1 runs only after every submission has completed;
                    // LoadBooksObserver then receives the books' IDs.
                    ActionRunnable action = new ActionRunnable(this, 1, bookIds);
                    Completable refresh = new CompletableFromAction(action);
                    new CompletableAndThenCompletable(merged, refresh).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadBooksObserver(this, bookIds));
                    return;
                }
                showMessageDialog();
                return;
            // Ordinals above 10 do nothing.
            default:
                return;
        }
        completable.subscribe(observer);
    }

    /**
     * 更新書櫃標題
     */
    public final void updateTitle() {
        // The title shows one count when nothing narrows the list (a search's the results').
        // Otherwise it shows the total plus the filtered count.
        BookFilter currentFilter = getCurrentFilter();
        int count = 0;
        String title;
        // Example: filter ALL, no categories, not searching, total 12 gives search_result_count
        // with 12; in search mode the same case shows countSource's value instead.
        if (currentFilter == BookFilter.ALL && categoryList.isEmpty()) {
            Context context = getApplication();
            // A search counts its results (the count with the keyword), not the whole bookcase.
            LiveData<Integer> data = isSearchMode ? countSource : totalCountSource;
            if (data != null) {
                Integer integer = data.getValue();
                if (integer != null) {
                    count = integer;
                }
            }
            title = context.getString(R.string.search_result_count, Integer.valueOf(count));
        } else {
            Context context = getApplication();
            LiveData<Integer> data = totalCountSource;
            int total;
            Integer integer;
            if (data != null && (integer = data.getValue()) != null) {
                total = integer;
            } else {
                total = 0;
            }
            Integer totalValue = total;
            Integer shown = countSource.getValue();
            title = context.getString(R.string.book_list_count_format, totalValue,
                    Integer.valueOf(shown != null ? shown.intValue() : count));
        }
        // setValue must be called on the main thread; titleObserver receives the new title.
        titleLiveData.setValue(title);
    }

    /**
     * 取得目前使用中的書櫃篩選
     */
    public final BookFilter getCurrentFilter() {
        // Example: on the TRIAL tab of a tabbed bookcase trialFilter is used; on the PURCHASED
        // tab, or for a bookcase type without tabs, filter is used.
        return Boolean.TRUE.equals(getTrialFlag()) ? trialFilter : filter;
    }

    /**
     * 取得書櫃類型對應的媒體類型
     */
    public final MediaType getMediaType() {
        MediaType type;
        // Uses four of the tabbed ordinals from getTrialFlag: ordinal 0 and every type without
        // tabs get null.
        switch (bookcase.type.ordinal()) {
            case 2:
                type = MediaType.AUDIO;
                break;
            case 3:
                type = MediaType.BOOK;
                break;
            case 4:
                type = MediaType.MAGAZINE;
                break;
            case 5:
                type = MediaType.VIDEO;
                break;
            default:
                return null;
        }
        return type;
    }

    /**
     * 建立搜尋類別清單
     */
    public final ArrayList buildCategoryList() {
        // Each selected category becomes a Pair of its category and categoryId; a null or empty
        // selection gives null rather than an empty list.
        ArrayList<CategoryVO> categoryList = this.categoryList;
        if (categoryList != null && !categoryList.isEmpty()) {
            ArrayList list = new ArrayList<>(categoryList.size());
            for (CategoryVO categoryVO : categoryList) {
                list.add(new androidx.core.util.Pair(categoryVO.category, categoryVO.categoryId));
            }
            return list;
        }
        return null;
    }

    /** onActionSelected, under the name the bookcase's dialog observer calls it by. */
    public final void onAction(ActionVO action, List<ActionVO> menus) {
        onActionSelected(action, menus);
    }

    /**
     * Routes each action by name. The extras must carry the keys the chosen branch reads, and
     * requireNonNull throws NullPointerException when one is missing. The edit branches that start
     * repository work end in resetEditState, so the selection is cleared even when the network
     * dialog is shown instead.
     */
    public final void onActionSelected(ActionVO action, List<ActionVO> menus) {
        String name = action.name;
        Bundle extras = action.extras;
        // Asks for confirmation first; the confirm action carries a fresh copy of the IDs for the
        // ACTION_ADD_TO_PRIVATE_LIST_CONFIRM branch.
        if (ACTION_ADD_TO_PRIVATE_LIST.equals(name)) {

            // 取得書籍 ID
            ArrayList bookIds = extras.getStringArrayList(EXTRA_BOOK_ID_LIST);
            Objects.requireNonNull(bookIds);

            Bundle bundle2 = new Bundle();
            bundle2.putStringArrayList(EXTRA_BOOK_ID_LIST, new ArrayList<>(bookIds));

            ScopedContent<TextDialogVO> textDialog = state.getValue().textDialog;
            TextDialogVO dialog = new TextDialogVO(
                    true,
                    getApplication().getString(R.string.bookcase_remove_dialog_title),
                    new ActionVO(ACTION_DIALOG_CANCEL_EDIT, null,
                            getApplication().getString(R.string.dialog_cancel), bundle2),
                    new ActionVO(ACTION_ADD_TO_PRIVATE_LIST_CONFIRM, null,
                            getApplication().getString(R.string.bookcase_private_list_confirm), bundle2),
                    getApplication().getString(R.string.bookcase_private_list_message),
                    false
            );

            textDialog.setContent(dialog);
            publishState();

        } else if (ACTION_ADD_TO_PRIVATE_LIST_CONFIRM.equals(name)) {

            // 取得書籍 ID
            ArrayList<String> bookIds = extras.getStringArrayList(EXTRA_BOOK_ID_LIST);
            Objects.requireNonNull(bookIds);

            // 檢查網路是否連線
            if (AppUtils.isNetworkConnected(getApplication())) {
                BookRepository2 repository2 = (BookRepository2) bookRepository;
                ClearReadListsTask clearTask = new ClearReadListsTask(repository2, bookIds);
                Completable clear = new CompletableFromAction(clearTask);
                Scheduler io = Schedulers.io();
                Completable clearOnIo = clear.subscribeOn(io);
                ArchiveFlagTask unarchiveTask = new ArchiveFlagTask(repository2, bookIds, false);
                Completable unarchiveOnIo = new CompletableFromAction(unarchiveTask).subscribeOn(io);
                Completable first = new CompletableAndThenCompletable(clearOnIo, unarchiveOnIo);
                PrivateFlagTask notPrivateTask = new PrivateFlagTask(repository2, bookIds, false);
                Completable notPrivateOnIo = new CompletableFromAction(notPrivateTask).subscribeOn(io);
                Completable second = new CompletableAndThenCompletable(first, notPrivateOnIo);
                CreateReadListsTask addTask = new CreateReadListsTask(repository2, bookIds, "private");
                Completable addOnIo = new CompletableFromAction(addTask).subscribeOn(io);
                PrivateFlagTask privateTask = new PrivateFlagTask(repository2, bookIds, true);
                Completable privateOnIo = new CompletableFromAction(privateTask).subscribeOn(io);
                Completable third = new CompletableAndThenCompletable(addOnIo, privateOnIo);
                new CompletableAndThenCompletable(second, third).observeOn(AndroidSchedulers.mainThread()).subscribe(new ShowTextDialogObserver(this));
            } else {
                showMessageDialog();
            }

            // 清除編輯狀態
            resetEditState();

        } else if (ACTION_ADD_TO_READ_LIST.equals(name)) {

            // 取得書籍 ID
            ArrayList<String> bookIds = extras.getStringArrayList(EXTRA_BOOK_ID_LIST);
            String readListId = extras.getString(EXTRA_READ_LIST_ID);
            Objects.requireNonNull(bookIds);
            Objects.requireNonNull(readListId);

            // 檢查網路是否連線
            if (AppUtils.isNetworkConnected(getApplication())) {
                BookRepository2 repository2 = (BookRepository2) bookRepository;
                CreateReadListsTask addTask = new CreateReadListsTask(repository2, bookIds, readListId);
                new CompletableFromAction(addTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CopyBooksObserver(this));
            } else {
                showMessageDialog();
            }

            // 清除編輯狀態
            resetEditState();

        } else if (ACTION_CANCEL_EDIT.equals(name)) {

            // 清除編輯狀態
            resetEditState();

        } else if (ACTION_CONFIRM_EDIT.equals(name)) {

            // 確認將要執行的編輯動作
            ArrayList<String> bookIds = selectedBooks.getSelectedItems();
            ArrayList<String> itemIds = selectedItems.getSelectedItems();
            // Uses the editAction field set by ACTION_EDIT_MULTIPLE and the IDs from both
            // selectors; an empty book selection shows the bookshelf_delete_message notice
            // instead.
            showEditConfirm(editAction, bookIds, itemIds);

        } else if (ACTION_CONFIRM_REPLACE_DOWNLOAD_MEDIA.equals(name)) {

            // 取得書籍 ID
            String bookId = extras.getString(EXTRA_BOOK_ID);
            Objects.requireNonNull(bookId);

            // Skips the isMediaDownloading check, since this action comes from the dialog that
            // check opened.
            if (isInitialized()) {
                ((WorkScheduler) WorkerHolder.getInstance(getApplication())).download(bookId);
                return;
            }
            showMessageDialog();

        } else if (ACTION_DIALOG_CONFIRM_EDIT.equals(name)) {

            // The action and IDs are read back from the bundle showEditConfirm stored.
            // resetEditState runs after executeEditAction has only started its asynchronous work,
            // so the edit mode is left before that work finishes.
            EditAction editAction = (EditAction) extras.getSerializable(EXTRA_BOOKCASE_EDIT_ACTION);
            ArrayList<String> bookIds = extras.getStringArrayList(EXTRA_BOOK_ID_LIST);
            ArrayList<String> itemIds = extras.getStringArrayList(EXTRA_ITEM_ID_LIST);
            Objects.requireNonNull(editAction);
            Objects.requireNonNull(bookIds);
            Objects.requireNonNull(itemIds);

            executeEditAction(editAction, bookIds, itemIds);
            // 清除編輯
            resetEditState();

        } else if (ACTION_EDIT_MULTIPLE.equals(name)) {

            // 多選編輯
            editAction = (EditAction) extras.getSerializable(EXTRA_BOOKCASE_EDIT_ACTION);

            String cancel = getApplication().getString(R.string.dialog_cancel);
            ActionVO cancelAction = new ActionVO(ACTION_CANCEL_EDIT, null, cancel, null);

            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_BOOKCASE_EDIT_ACTION, editAction);

            // Ordinal 0 labels the confirm button with action_add_to_archive, ordinals 1 and 2
            // with dialog_close and a false last flag, and every other ordinal with dialog_ok;
            // each confirm carries ACTION_CONFIRM_EDIT.
            int ordinal = editAction.ordinal();
            ActionConfirmVO confirm;
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2) {
                    String ok = getApplication().getString(R.string.dialog_ok);
                    ActionVO confirmAction = new ActionVO(ACTION_CONFIRM_EDIT, null, ok, bundle);
                    confirm = new ActionConfirmVO(cancelAction, confirmAction, true);
                } else {
                    String ok = getApplication().getString(R.string.dialog_close);
                    ActionVO confirmAction = new ActionVO(ACTION_CONFIRM_EDIT, null, ok, bundle);
                    confirm = new ActionConfirmVO(cancelAction, confirmAction, false);
                }
            } else {
                String ok = getApplication().getString(R.string.action_add_to_archive);
                ActionVO confirmAction = new ActionVO(ACTION_CONFIRM_EDIT, null, ok, bundle);
                confirm = new ActionConfirmVO(cancelAction, confirmAction, true);
            }

            // Enters edit mode: the confirm bar is set, menuUpdated becomes TRUE and normalMode
            // FALSE, all in one publish.
            state.getValue().actionConfirm.setContent(confirm);
            state.getValue().menuUpdated.setContent(Boolean.TRUE);
            state.getValue().normalMode.setContent(Boolean.FALSE);
            publishState();

        } else if (ACTION_EDIT_SINGLE.equals(name)) {

            // 單選編輯
            EditAction editAction = (EditAction) extras.getSerializable(EXTRA_BOOKCASE_EDIT_ACTION);
            String bookId = extras.getString(EXTRA_BOOK_ID);
            Objects.requireNonNull(bookId);
            String itemId = extras.getString(EXTRA_ITEM_ID);
            Objects.requireNonNull(itemId);

            // Wrapped in single-element lists so single and multiple edits share showEditConfirm.
            // The local editAction shadows the field, which this branch leaves unchanged.
            List<String> bookIds = Collections.singletonList(bookId);
            List<String> relIds = Collections.singletonList(itemId);
            Objects.requireNonNull(editAction);
            showEditConfirm(editAction, bookIds, relIds);

        } else if (ACTION_FILTER.equals(name)) {

            // 更新使用者選取的類別
            if (menus != null) {
                // menus holds the chosen category actions. The list is cleared and refilled in
                // place, so null menus keep the previous categories.
                ArrayList<CategoryVO> categoryList = this.categoryList;
                categoryList.clear();
                for (ActionVO menu : menus) {
                    categoryList.add((CategoryVO) menu.extras.getParcelable(EXTRA_CATEGORY_VO));
                }
            }

            // 更新書櫃過濾
            BookFilter bookcaseFilter = (BookFilter) extras.getSerializable(EXTRA_BOOKCASE_FILTER);

            // The new filter goes to trialFilter on the trial tab and to filter otherwise, the
            // same choice getCurrentFilter makes when reading.
            if (Boolean.TRUE.equals(getTrialFlag())) {
                trialFilter = bookcaseFilter;
            } else {
                filter = bookcaseFilter;
            }

            // 更新書籍清單
            refreshBookList();

        } else if (ACTION_SORT_LIST.equals(name)) {

            // 更新書籍顯示順序
            order = (BookOrder) extras.getSerializable(EXTRA_BOOK_ORDER);

            // A sort type of 0 is not stored, so the preference keeps its last value. Otherwise
            // fromFilterValue converts it into the stored form the constructor decodes, and commit
            // writes it synchronously.
            int value = BookOrder.toSortType(order);
            if (value != 0) {
                // 更新排序設定
                android.content.SharedPreferences.Editor editor = (android.content.SharedPreferences.Editor) preferences.prefs.edit();
                editor.putInt("bookcaseBookOrder", BookConverters.fromFilterValue(value));
                editor.commit();
            }

            // 更新書籍清單
            refreshBookList();
        }
    }

    /**
     * 顯示編輯確認
     */
    public final void showEditConfirm(EditAction editAction, List<String> bookIds, List<String> itemIds) {
        // Ordinals 0 and 5 to 10 show a confirm dialog first, 1 to 4 run at once, and any other
        // ordinal does nothing. An empty bookIds never reaches executeEditAction from here.
        if (bookIds.size() > 0) {
            switch (editAction.ordinal()) {
                case 0:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10: {
                    // Both buttons share this bundle; it holds everything the
                    // ACTION_DIALOG_CONFIRM_EDIT branch reads back.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(EXTRA_BOOKCASE_EDIT_ACTION, editAction);
                    ArrayList<String> bookIdList = new ArrayList<>(bookIds);
                    bundle.putStringArrayList(EXTRA_BOOK_ID_LIST, bookIdList);
                    ArrayList<String> itemIdList = new ArrayList<>(itemIds);
                    bundle.putStringArrayList(EXTRA_ITEM_ID_LIST, itemIdList);

                    int ordinal = editAction.ordinal();
                    if (ordinal != 0) {
                        switch (ordinal) {
                            case 5:
                                getState().textDialog.setContent(new TextDialogVO(true,
                                        getApplication().getString(R.string.bookcase_subscription_dialog_title),
                                        new ActionVO(ACTION_DIALOG_CANCEL_EDIT, null,
                                                getApplication().getString(R.string.dialog_cancel), bundle),
                                        new ActionVO(ACTION_DIALOG_CONFIRM_EDIT, null,
                                                getApplication().getString(R.string.dialog_close), bundle),
                                        getApplication().getString(R.string.bookcase_edit_copy_message), false));
                                break;
                            case 6:
                                getState().textDialog.setContent(new TextDialogVO(true,
                                        getApplication().getString(R.string.bookcase_remove_download_message),
                                        new ActionVO(ACTION_DIALOG_CANCEL_EDIT, null,
                                                getApplication().getString(R.string.dialog_cancel), bundle),
                                        new ActionVO(ACTION_DIALOG_CONFIRM_EDIT, null,
                                                getApplication().getString(R.string.dialog_confirm), bundle),
                                        getApplication().getString(R.string.bookcase_remove_download_title), false));
                                break;
                            case 7:
                                getState().textDialog.setContent(new TextDialogVO(true,
                                        getApplication().getString(R.string.bookcase_delete_message),
                                        new ActionVO(ACTION_DIALOG_CANCEL_EDIT, null,
                                                getApplication().getString(R.string.dialog_cancel), bundle),
                                        new ActionVO(ACTION_DIALOG_CONFIRM_EDIT, null,
                                                getApplication().getString(R.string.dialog_confirm), bundle),
                                        getApplication().getString(R.string.bookcase_delete_title), false));
                                break;
                            // Ordinals 8 and 9 show the same dialog text and buttons.
                            case 8:
                            case 9:
                                getState().textDialog.setContent(new TextDialogVO(true,
                                        getApplication().getString(R.string.bookcase_remove_from_list_message),
                                        new ActionVO(ACTION_DIALOG_CANCEL_EDIT, null,
                                                getApplication().getString(R.string.dialog_cancel), bundle),
                                        new ActionVO(ACTION_DIALOG_CONFIRM_EDIT, null,
                                                getApplication().getString(R.string.bookcase_remove_confirm), bundle),
                                        getApplication().getString(R.string.bookcase_remove_title), false));
                                break;
                            case 10:
                                getState().textDialog.setContent(new TextDialogVO(true,
                                        getApplication().getString(R.string.bookcase_return_subscription_message),
                                        new ActionVO(ACTION_DIALOG_CANCEL_EDIT, null,
                                                getApplication().getString(R.string.dialog_cancel), bundle),
                                        new ActionVO(ACTION_DIALOG_CONFIRM_EDIT, null,
                                                getApplication().getString(R.string.bookcase_remove_confirm), bundle),
                                        getApplication().getString(R.string.bookcase_remove_title), false));
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Ordinal 0 gets the archive texts, with bookcase_archive_confirm on the
                        // confirm button.
                        getState().textDialog.setContent(new TextDialogVO(true,
                                getApplication().getString(R.string.bookcase_archive_message),
                                new ActionVO(ACTION_DIALOG_CANCEL_EDIT, null,
                                        getApplication().getString(R.string.dialog_cancel), bundle),
                                new ActionVO(ACTION_DIALOG_CONFIRM_EDIT, null,
                                        getApplication().getString(R.string.bookcase_archive_confirm), bundle),
                                getApplication().getString(R.string.bookcase_archive_title), false));
                    }
                    publishState();
                    break;
                }
                case 1:
                case 2:
                case 3:
                case 4:
                    executeEditAction(editAction, bookIds, itemIds);
                    break;
                default:
                    break;
            }
        } else {
            // 顯示提示訊息
            ActionVO actionVO = new ActionVO(ACTION_MESSAGE_CONFIRMED, null, null, null);
            // The notice needs only confirming: ACTION_MESSAGE_CONFIRMED is its one action, as in
            // showMessageDialog.
            String msg = getApplication().getString(R.string.bookshelf_delete_message);
            TextDialogVO dialog = new TextDialogVO(true, msg, null, actionVO, null, true);
            getState().textDialog.setContent(dialog);
            publishState();
        }
    }

    /**
     * 依書櫃類型設定頁籤
     */
    public final void setupTabs() {
        // 搜尋模式不顯示頁籤
        if (isSearchMode) {
            return;
        }

        // LinkedHashMap keeps insertion order, so PURCHASED is the first tab and TRIAL the second.
        LinkedHashMap<BookcaseTab, String> tabs = new LinkedHashMap<>();
        BookcaseTab trial = BookcaseTab.TRIAL;
        BookcaseTab purchased = BookcaseTab.PURCHASED;
        // Ordinals 0, 3 and 4 share their labels, 2 and 5 change only the trial label, and every
        // other type gets no tabs.
        switch (bookcase.type.ordinal()) {
            case 0:
            case 3:
            case 4:
                tabs.put(purchased, getApplication().getString(R.string.bookcase_tab_purchased));
                tabs.put(trial, getApplication().getString(R.string.bookcase_tab_trial));
                break;
            case 2:
                tabs.put(purchased, getApplication().getString(R.string.bookcase_tab_purchased));
                tabs.put(trial, getApplication().getString(R.string.bookcase_tab_trial_books));
                break;
            case 5:
                tabs.put(purchased, getApplication().getString(R.string.bookcase_tab_purchased));
                tabs.put(trial, getApplication().getString(R.string.bookcase_tab_trial_media));
                break;
            default:
                break;
        }

        // 檢查是否有頁籤
        if (!tabs.isEmpty()) {
            // With no tabs, tabList and tabNames keep their earlier values and only tabsVisible
            // turns false.
            tabList = new ArrayList<>(tabs.keySet());
            getState().tabNames.setContent(new ArrayList<>(tabs.values()));
        }

        getState().tabsVisible.setContent(!tabs.isEmpty());

        publishState();
    }

    /**
     * One ScopedContent slot per screen event or value; a method sets the slots it changes and
     * then calls publishState once.
     */
    public static final class UiState {
        public final ScopedContent<Boolean> loading = new ScopedContent<>();
        public final ScopedContent<OpenBookVO> openBook = new ScopedContent<>();
        public final ScopedContent<Boolean> selectionCleared = new ScopedContent<>();
        public final ScopedContent<Integer> scrollPosition = new ScopedContent<>();
        public final ScopedContent<Boolean> menuUpdated = new ScopedContent<>();
        public final ScopedContent<ActionConfirmVO> actionConfirm = new ScopedContent<>();
        public final ScopedContent<ActionFilterVO> actionFilter = new ScopedContent<>();
        public final ScopedContent<ActionPickerVO> actionPicker = new ScopedContent<>();
        public final ScopedContent<TextDialogVO> textDialog = new ScopedContent<>();
        public final ScopedContent<String> toastMessage = new ScopedContent<>();
        public final ScopedContent<Boolean> normalMode = new ScopedContent<>();
        /**
         * refreshBookList sets PagingData.empty() here before each new query.
         */
        public final ScopedContent<PagingData<BookVO>> books = new ScopedContent<>();
        public final ScopedContent<List<CategoryVO>> categories = new ScopedContent<>();
        public final ScopedContent<Boolean> browseMode = new ScopedContent<>();
        // 書櫃顯示模式
        public final ScopedContent<DisplayMode> displayMode = new ScopedContent<>();
        // 閱讀進度
        public final ScopedContent<Map<String, Float>> readProgress = new ScopedContent<>();
        public final ScopedContent<Boolean> downloading = new ScopedContent<>();
        public final ScopedContent<String> title = new ScopedContent<>();
        // 頁籤清單
        public final ScopedContent<List<String>> tabNames = new ScopedContent<>();
        public final ScopedContent<Boolean> tabsVisible = new ScopedContent<>();

        // The same fields under the names their readers use (BookcaseFragment, MainActivity's
        // observer): the list page request, the opened book, the confirm dialog's dismissal, the
        // row to rebind, the rebind of all rows, the dialogs, the add-book bar (normal mode), the
        // filter bar (browse mode), the download progress, the refresh indicator and the tabs.
        public final ScopedContent<Boolean> editMode = loading;
        /**
         * These aliases are the same objects, not copies: setting loading also sets editMode and
         * openBookListPage, and setting normalMode sets emptyVisible.
         */
        public final ScopedContent<Boolean> openBookListPage = loading;
        public final ScopedContent<OpenBookVO> openBookEvent = openBook;
        public final ScopedContent<Boolean> dismissConfirm = selectionCleared;
        public final ScopedContent<Integer> refreshPosition = scrollPosition;
        public final ScopedContent<Boolean> reloadAll = menuUpdated;
        public final ScopedContent<ActionConfirmVO> confirmAction = actionConfirm;
        public final ScopedContent<ActionFilterVO> filterAction = actionFilter;
        public final ScopedContent<ActionPickerVO> pickerAction = actionPicker;
        public final ScopedContent<Boolean> emptyVisible = normalMode;
        public final ScopedContent<Boolean> filterVisible = browseMode;
        public final ScopedContent<Map<String, Float>> progressMap = readProgress;
        public final ScopedContent<Boolean> refreshing = downloading;
        public final ScopedContent<List<String>> tabTitles = tabNames;
        /** The title, as the title observer (ViewModelEventObserver kind 2) posts it. */
        public final ScopedContent<String> searchTextEvent = title;
    }
}
