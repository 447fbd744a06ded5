/*
 * Drives a paged book list screen. The constructor reads the list type and an entrance string from
 * the SavedStateHandle, stores defaults for order, display mode, category selection, item type and
 * book type, sets the tab and option flags on the State, and then starts loading. loadBooks is the
 * central reload: it tears down the previous paging LiveData, count queries and category LiveData,
 * then builds new ones from the entrance prefix, list type, item type, order and selected
 * categories. Changes reach the State object's StateFields and are followed by publishState.
 * onAction and setItemType change the order or item type and call loadBooks again, and the extra
 * loaders share the CompositeDisposable that loadBooks creates.
 */
package app.booklist2;

import tw.com.dordalor.app.books_ebook_android.R;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MediatorLiveData;

import io.reactivex.rxjava3.core.Single;

import app.notes.model.MediaType;
import app.webdialog.ViewModelBase;
import callbacks.BookListObserver;
import callbacks.CategoryListObserver;
import counts.FilteredCountObserver;
import app.repository.BookRepository;
import app.source.CategoryRepository;
import broadcast.ProgressReceiver;
import androidx.core.util.Pair;
import functions.FreeBookFetch;
import app.background.MultiCallback;
import app.background.ListenerDispatcher;
import handlers.ErrorConsumer;
import androidx.paging.PagingLiveData;
import loaders.TopListFetch;
import book.ui.BookcaseTransform;
import book.ui.ArchiveTransform;
import mappers.TotalCountObserver;
import androidx.paging.PagingData;
import app.dravevo.BookRepository2;
import app.dravevo.ClassificationRepository;
import app.dravevo.SortedSearchRequest;
import app.dravevo.ServiceLocator;
import repository.SectionCallable;
import repository.SectionFetch;
import app.dravevo.EPlanLookup;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import state.StateField;
import app.bridge.ComponentFactory;
import transforms.CategoryListMapper;
import app.util.BookListType;
import app.util.BookOrder;
import types.BookType;
import app.util.DisplayMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionSelectorVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.CategoryVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import kotlin.Lazy;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoOnEvent;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete;

public final class BookListViewModel extends ViewModelBase {
    /**
     * Keys and action names, each assigned once in the static block; the constructor reads values
     * stored under the KEY_ constants, and onAction compares ActionVO.text with the ACTION_
     * constants.
     */
    public static final String KEY_BOOK_LIST_TYPE;
    public static final String KEY_BOOK_ORDER;
    public static final String KEY_BOOK_VO;
    public static final String KEY_CATEGORY;
    public static final String KEY_DISPLAY_MODE;
    public static final String KEY_ITEM_TYPE;
    public static final String KEY_BOOK_TYPE;
    public static final String KEY_SELECTED_CATEGORY_LIST;
    public static final String ACTION_CANCEL;
    public static final String ACTION_GO_TO_BOOK_INTRO;
    public static final String ACTION_FILTER;
    public static final String ACTION_SORT;
    public static final String KEY_ENTRANCE_TOP_VALUE;
    /**
     * Current paging LiveData, replaced on every loadBooks; after loadBooks it holds the cachedIn
     * result that bookListObserver is attached to, and the two are nulled together when detached.
     */
    public LiveData bookListLiveData;
    public Observer<PagingData<BookVO>> bookListObserver;
    /**
     * Count LiveData and the observers attached to them; onCleared detaches and nulls each pair
     * only when both halves are non-null, so a LiveData with no observer is left as it is.
     */
    public LiveData<Integer> totalCount;
    public TotalCountObserver totalCountObserver;
    public LiveData<Integer> categoryCount;
    public FilteredCountObserver categoryCountObserver;
    /**
     * Category list source rebuilt by loadBooks; categoriesObserver is attached with
     * observeForever, so it stays attached until loadBooks or onCleared removes it.
     */
    public LiveData categoriesLiveData;
    public CategoryListObserver categoriesObserver;
    /**
     * Holds the count queries and the free-book, top-list and section loads; it is null until the
     * first loadBooks call creates it, which is why the constructor calls loadBooks before
     * loadSectionInfo.
     */
    public CompositeDisposable disposables;

    /** Collects download progress per book and publishes it to the state. */
    public final ProgressReceiver progressReceiver = new ProgressReceiver() {
        @Override
        public final void onProgress(String bookId, float progress) {
            BookListViewModel viewModel = BookListViewModel.this;
            // A later update for the same bookId overwrites the earlier value, and the whole map,
            // the same instance each time, is put into downloadProgress rather than only the
            // changed entry.
            viewModel.progressMap.put(bookId, progress);
            ((State) viewModel.stateHolder.getValue()).downloadProgress.set(viewModel.progressMap);
            viewModel.publishState();
        }
    };
    /**
     * Declared after progressReceiver but initialised before the constructor body runs, and the
     * receiver is registered in the constructor body, so progressMap is non-null before the first
     * onProgress.
     */
    public final HashMap<String, Float> progressMap = new HashMap<>();
    public final SavedStateHandle savedStateHandle;
    public final BookRepository bookRepository;
    public final CategoryRepository categoryRepository;
    /**
     * Read unchecked from KEY_BOOK_LIST_TYPE; when absent it is null, no list type comparison in
     * this class matches, and it falls into the same branches as an unlisted type.
     */
    public final BookListType listType;
    /** Entrance value in the form "PREFIX" or "PREFIX_SUFFIX". */
    public final String entranceTopValue;
    /**
     * Mutable copy of the saved order: onAction's sort action and setItemType replace it, and
     * loadBooks and loadFreeBooks read it through BookOrder.toCode.
     */
    public BookOrder bookOrder;
    public DisplayMode displayMode;
    /**
     * May be null, since several list types resolve it to null; passed as is to the TOP and
     * default list queries, both count queries, the category query and the free-book request.
     */
    public MediaType itemType;
    /**
     * Fixed for the view model's life; it can be null, and BookType.toCode receives it as is in
     * every query that takes a book type code.
     */
    public final BookType bookType;
    /**
     * The list stored under KEY_SELECTED_CATEGORY_LIST; setItemType clears it in place, while
     * buildCategoryFilters and loadFreeBooks read it.
     */
    public final ArrayList<CategoryVO> selectedCategories;
    /** listType and selectedCategories, under the names the list fragment saves them by. */
    public final BookListType bookListType;
    public final ArrayList<CategoryVO> categories;

    static {
        String simpleName = BookListViewModel.class.getSimpleName();
        KEY_BOOK_LIST_TYPE = ComponentFactory.concat(simpleName, ".KEY_BOOK_LIST_TYPE");
        KEY_BOOK_ORDER = ComponentFactory.concat(simpleName, ".KEY_BOOK_ORDER");
        KEY_BOOK_VO = ComponentFactory.concat(simpleName, ".KEY_BOOK_VO");
        KEY_CATEGORY = ComponentFactory.concat(simpleName, ".KEY_CATEGORY");
        KEY_DISPLAY_MODE = ComponentFactory.concat(simpleName, ".KEY_DISPLAY_MODE");
        KEY_ITEM_TYPE = ComponentFactory.concat(simpleName, ".KEY_ITEM_TYPE");
        KEY_BOOK_TYPE = ComponentFactory.concat(simpleName, ".KEY_BOOK_TYPE");
        KEY_SELECTED_CATEGORY_LIST = ComponentFactory.concat(simpleName, ".KEY_SELECTED_CATEGORY_LIST");
        ACTION_CANCEL = ComponentFactory.concat(simpleName, ".ACTION_CANCEL");
        ACTION_GO_TO_BOOK_INTRO = ComponentFactory.concat(simpleName, ".ACTION_GO_TO_BOOK_INTRO");
        ACTION_FILTER = ComponentFactory.concat(simpleName, ".ACTION_FILTER");
        ACTION_SORT = ComponentFactory.concat(simpleName, ".ACTION_SORT");
        KEY_ENTRANCE_TOP_VALUE = ComponentFactory.concat(simpleName, ".KEY_ENTRANCE_TOP_VALUE");
    }

    public BookListViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedStateHandle = savedStateHandle;
        // loadBooks and the loaders cast these to BookRepository2 and ClassificationRepository, so
        // those casts throw ClassCastException if ServiceLocator returns other types.
        bookRepository = ServiceLocator.getFileStore(application);
        categoryRepository = ServiceLocator.getDownloadStore(application);
        listType = (BookListType) savedStateHandle.get(KEY_BOOK_LIST_TYPE);
        bookListType = listType;
        // Required: String.contains below throws NullPointerException when this key is absent from
        // the handle.
        entranceTopValue = (String) savedStateHandle.get(KEY_ENTRANCE_TOP_VALUE);
        String entrance;
        // Only the part before the first underscore picks the default order: "LRD_7" gives "LRD",
        // and a value with no underscore is used whole.
        if (entranceTopValue.contains("_")) {
            entrance = entranceTopValue.split("_")[0];
        } else {
            entrance = entranceTopValue;
        }
        if (entranceTopValue.contains("_")) {
            String suffix = entranceTopValue.split("_")[1];
        }
        String orderKey = KEY_BOOK_ORDER;
        // Defaults are written only when the key is missing, so an order restored from saved state
        // wins. FREE_BOOK overrides the entrance: a FREE_BOOK list reached with entrance "LRD"
        // still gets PUBLICATION_DATE_DESC.
        if (!savedStateHandle.contains(orderKey)) {
            savedStateHandle.set(orderKey, listType == BookListType.FREE_BOOK ? BookOrder.PUBLICATION_DATE_DESC
                    : entrance.equals("LRD") ? BookOrder.LAST_READ_TIME
                    : entrance.equals("LBY") ? BookOrder.AUTHORIZE_TIME_DESC
                    : entrance.equals("TOP") ? BookOrder.TOP_ASC : BookOrder.DEFAULT);
        }
        String displayModeKey = KEY_DISPLAY_MODE;
        if (!savedStateHandle.contains(displayModeKey)) {
            savedStateHandle.set(displayModeKey, DisplayMode.GRID);
        }
        String categoryListKey = KEY_SELECTED_CATEGORY_LIST;
        // An empty list means no category filter, because buildCategoryFilters then returns null.
        if (!savedStateHandle.contains(categoryListKey)) {
            savedStateHandle.set(categoryListKey, new ArrayList<>());
        }
        String itemTypeKey = KEY_ITEM_TYPE;
        // Item type and book type are derived together and only when KEY_ITEM_TYPE is missing; a
        // saved item type with no saved book type leaves bookType null.
        boolean hasItemType = savedStateHandle.contains(itemTypeKey);
        BookListType literaryBestseller = BookListType.LITERARY_BESTSELLER;
        BookListType psychologyBestseller = BookListType.PSYCHOLOGY_BESTSELLER;
        BookListType businessBestseller = BookListType.BUSINESS_BESTSELLER;
        BookListType recommendationList = BookListType.RECOMMENDATION_LIST;
        BookListType newMediaBookBestseller = BookListType.NEW_MEDIA_BOOK_BESTSELLER;
        BookListType newMediaBook = BookListType.NEW_MEDIA_BOOK;
        BookListType newBookBestseller = BookListType.NEW_BOOK_BESTSELLER;
        ProgressReceiver receiver = this.progressReceiver;
        BookListType newBook = BookListType.NEW_BOOK;
        BookListType booksRecommendation = BookListType.BOOKS_RECOMMENDATION;
        BookListType trialMedia = BookListType.TRIAL_MEDIA;
        String bookTypeKey = KEY_BOOK_TYPE;
        if (!hasItemType) {
            // Derive the initial item type and book type from the list type
            MediaType resolvedItemType = MediaType.BOOK;
            BookType resolvedBookType = null;
            if (listType != trialMedia) {
                if (listType != booksRecommendation) {
                    if (listType == newBook) {
                        resolvedBookType = BookType.NEW_BOOK;
                    } else if (listType == newBookBestseller) {
                        resolvedBookType = BookType.NEW_BOOK_BESTSELLER;
                    } else {
                        MediaType audio = MediaType.AUDIO;
                        if (listType == newMediaBook) {
                            resolvedBookType = BookType.NEW_MEDIA_BOOK;
                            resolvedItemType = audio;
                        } else if (listType != newMediaBookBestseller) {
                            if (listType == recommendationList) {
                                resolvedBookType = BookType.RECOMMENDATION_LIST;
                                resolvedItemType = null;
                            } else if (listType == businessBestseller) {
                                resolvedBookType = BookType.BUSINESS_BESTSELLER;
                            } else if (listType == psychologyBestseller) {
                                resolvedBookType = BookType.PSYCHOLOGY_BESTSELLER;
                            } else if (listType == literaryBestseller) {
                                resolvedBookType = BookType.LITERARY_BESTSELLER;
                            } else {
                                resolvedItemType = null;
                                resolvedBookType = null;
                            }
                        } else {
                            resolvedBookType = BookType.NEW_MEDIA_BOOK_BESTSELLER;
                            resolvedItemType = audio;
                        }
                    }
                } else {
                    resolvedBookType = BookType.BOOKS_RECOMMENDATION;
                    resolvedItemType = null;
                }
            }
            // Null values are stored under the key as well, so a later contains check for the key
            // finds it and this derivation is not repeated.
            savedStateHandle.set(itemTypeKey, resolvedItemType);
            savedStateHandle.set(bookTypeKey, resolvedBookType);
        }
        // Values are read back from the handle rather than from the locals above, so restored
        // values and fresh defaults take the same path.
        bookOrder = (BookOrder) savedStateHandle.get(orderKey);
        displayMode = (DisplayMode) savedStateHandle.get(displayModeKey);
        itemType = (MediaType) savedStateHandle.get(itemTypeKey);
        bookType = (BookType) savedStateHandle.get(bookTypeKey);
        selectedCategories = (ArrayList) savedStateHandle.get(categoryListKey);
        categories = selectedCategories;
        // Registered for the view model's lifetime; onCleared unregisters progressReceiver again.
        ProgressReceiver.register(getApp(), receiver);
        // Capacity two matches the pair of titles added for tabbed list types; NEW_BOOK turns tabs
        // on but adds no titles, and every other type publishes an empty list.
        ArrayList<String> tabTitles = new ArrayList<>(2);
        BookListType trialBook = BookListType.TRIAL_BOOK;
        State state;
        StateField<Boolean> tabsField;
        Boolean tabsEnabled;
        // tabsEnabled is TRUE for TRIAL_BOOK, TRIAL_MEDIA, NEW_BOOK and NEW_MEDIA_BOOK and FALSE
        // for every other list type; the branches differ only in that value and in which two
        // titles are added.
        if (listType == trialBook) {
            tabTitles.add(getApp().getString(R.string.book_list_tab_trial_books));
            tabTitles.add(getApp().getString(R.string.book_list_tab_trial_video));
            state = (State) stateHolder.getValue();
            tabsField = state.tabsEnabled;
            tabsEnabled = Boolean.TRUE;
        } else if (listType != trialMedia) {
            State otherState;
            if (listType == booksRecommendation) {
                otherState = (State) stateHolder.getValue();
                tabsField = otherState.tabsEnabled;
                tabsEnabled = Boolean.FALSE;
            } else if (listType == newBook) {
                state = (State) stateHolder.getValue();
                tabsField = state.tabsEnabled;
                tabsEnabled = Boolean.TRUE;
            } else if (listType == newBookBestseller) {
                otherState = (State) stateHolder.getValue();
                tabsField = otherState.tabsEnabled;
                tabsEnabled = Boolean.FALSE;
            } else if (listType == newMediaBook) {
                tabTitles.add(getApp().getString(R.string.book_list_tab_audio));
                tabTitles.add(getApp().getString(R.string.book_list_tab_video));
                state = (State) stateHolder.getValue();
                tabsField = state.tabsEnabled;
                tabsEnabled = Boolean.TRUE;
            } else {
                otherState = listType == newMediaBookBestseller ? (State) stateHolder.getValue()
                        : (State) stateHolder.getValue();
                tabsField = otherState.tabsEnabled;
                tabsEnabled = Boolean.FALSE;
            }
        } else {
            tabTitles.add(getApp().getString(R.string.book_list_tab_trial_audio));
            tabTitles.add(getApp().getString(R.string.book_list_tab_trial_media_video));
            state = (State) stateHolder.getValue();
            tabsField = state.tabsEnabled;
            tabsEnabled = Boolean.TRUE;
        }
        // Each field is followed by its own publishState call, so tabsEnabled, tabTitles and
        // optionsEnabled go out as three publications in this order.
        tabsField.set(tabsEnabled);
        publishState();
        ((State) stateHolder.getValue()).tabTitles.set(tabTitles);
        publishState();
        State optionsState;
        StateField<Boolean> optionsField;
        Boolean optionsEnabled;
        // optionsEnabled is TRUE for TRIAL_BOOK, TRIAL_MEDIA, NEW_BOOK, NEW_BOOK_BESTSELLER,
        // NEW_MEDIA_BOOK and NEW_MEDIA_BOOK_BESTSELLER and FALSE for all others;
        // NEW_BOOK_BESTSELLER therefore shows options but no tabs.
        if (listType == trialBook) {
            optionsState = (State) stateHolder.getValue();
            optionsField = optionsState.optionsEnabled;
            optionsEnabled = Boolean.TRUE;
        } else if (listType != trialMedia) {
            State otherOptionsState;
            if (listType == booksRecommendation) {
                otherOptionsState = (State) stateHolder.getValue();
                optionsField = otherOptionsState.optionsEnabled;
                optionsEnabled = Boolean.FALSE;
            } else if (listType == newBook) {
                optionsState = (State) stateHolder.getValue();
                optionsField = optionsState.optionsEnabled;
                optionsEnabled = Boolean.TRUE;
            } else if (listType == newBookBestseller) {
                optionsState = (State) stateHolder.getValue();
                optionsField = optionsState.optionsEnabled;
                optionsEnabled = Boolean.TRUE;
            } else if (listType == newMediaBook) {
                optionsState = (State) stateHolder.getValue();
                optionsField = optionsState.optionsEnabled;
                optionsEnabled = Boolean.TRUE;
            } else if (listType == newMediaBookBestseller) {
                optionsState = (State) stateHolder.getValue();
                optionsField = optionsState.optionsEnabled;
                optionsEnabled = Boolean.TRUE;
            } else {
                otherOptionsState = listType == recommendationList ? (State) stateHolder.getValue()
                        : listType == businessBestseller ? (State) stateHolder.getValue()
                        : listType == psychologyBestseller ? (State) stateHolder.getValue()
                        : listType == literaryBestseller ? (State) stateHolder.getValue()
                        : (State) stateHolder.getValue();
                optionsField = otherOptionsState.optionsEnabled;
                optionsEnabled = Boolean.FALSE;
            }
        } else {
            optionsState = (State) stateHolder.getValue();
            optionsField = optionsState.optionsEnabled;
            optionsEnabled = Boolean.TRUE;
        }
        optionsField.set(optionsEnabled);
        publishState();
        // loadBooks must come first: it creates the CompositeDisposable that loadSectionInfo adds
        // to, and it also starts the free-book and top-list loads.
        loadBooks();
        loadSectionInfo();
    }

    /**
     * Disposing the composite cancels any count, free-book, top-list or section load still
     * running. Each observer added with observeForever has no lifecycle owner, so it must be
     * removed by hand or the LiveData keeps it reachable.
     */
    @Override
    public final void onCleared() {
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            disposables.dispose();
        }
        LiveData<Integer> totalCount = this.totalCount;
        if (totalCount != null) {
            TotalCountObserver totalCountObserver = this.totalCountObserver;
            if (totalCountObserver != null) {
                totalCount.removeObserver(totalCountObserver);
                this.totalCount = null;
                this.totalCountObserver = null;
            }
        }
        LiveData bookListLiveData = this.bookListLiveData;
        if (bookListLiveData != null) {
            Observer<PagingData<BookVO>> bookListObserver = this.bookListObserver;
            if (bookListObserver != null) {
                bookListLiveData.removeObserver(bookListObserver);
                this.bookListLiveData = null;
                this.bookListObserver = null;
            }
        }
        LiveData<Integer> categoryCount = this.categoryCount;
        if (categoryCount != null) {
            FilteredCountObserver categoryCountObserver = this.categoryCountObserver;
            if (categoryCountObserver != null) {
                categoryCount.removeObserver(categoryCountObserver);
                this.categoryCount = null;
                this.categoryCountObserver = null;
            }
        }
        LiveData categoriesLiveData = this.categoriesLiveData;
        if (categoriesLiveData != null) {
            CategoryListObserver observer = categoriesObserver;
            if (observer != null) {
                categoriesLiveData.removeObserver(observer);
                this.categoriesLiveData = null;
                categoriesObserver = null;
            }
        }
        Application application = getApp();
        String action = ProgressReceiver.ACTION;
        LocalBroadcastManager.getInstance(application).unregisterReceiver(progressReceiver);
    }

    /**
     * Supplies the object held by stateHolder; every (State) cast in this class depends on it
     * returning a State.
     */
    @Override
    public final Object createState() {
        return new State();
    }

    /** updateCountText, under the name the count observers call it by. */
    public final void updateCountLabel() {
        updateCountText();
    }

    /** Publishes the count text, including the category count when categories are selected. */
    public final void updateCountText() {
        // Needs totalCount set (until MultiCallback case 2 sets it, its observer calls this again
        // then), and also categoryCount when any category is selected; a null value in either
        // counts as 0. With categories selected, a total of 120 and 8 matches format the
        // two-argument string with 120 and 8. With no selection, only 120 is used.
        if (totalCount == null) {
            return;
        }
        boolean empty = selectedCategories.isEmpty();
        Lazy stateHolder = this.stateHolder;
        int zero = 0;
        StateField<String> countField;
        String string;
        if (empty) {
            countField = ((State) stateHolder.getValue()).countText;
            Context context = getApp();
            Integer total = totalCount.getValue();
            string = context.getString(R.string.search_result_count, Integer.valueOf(total != null ? total.intValue() : zero));
        } else {
            if (categoryCount == null) {
                return;
            }
            countField = ((State) stateHolder.getValue()).countText;
            Context context = getApp();
            Integer total = totalCount.getValue();
            Integer totalValue = total == null ? 0 : total.intValue();
            Integer filtered = categoryCount.getValue();
            string = context.getString(R.string.book_list_count_format, totalValue,
                    Integer.valueOf(filtered != null ? filtered.intValue() : zero));
        }
        countField.set(string);
        publishState();
    }

    /**
     * Returns 50 for TRIAL_BOOK and TRIAL_MEDIA lists whatever the entrance, and for entrances
     * starting with "LRD" or "LBY"; every other case returns null, so a NEW_BOOK list entered with
     * "TOP_ABC1" gets null.
     */
    public final Integer getLimit() {
        String entrance = this.entranceTopValue;
        if (entrance.contains("_")) {
            entrance = entrance.split("_")[0];
        }
        BookListType trialBook = BookListType.TRIAL_BOOK;
        BookListType listType = this.listType;
        if (listType != trialBook && listType != BookListType.TRIAL_MEDIA) {
            if (!entrance.equals("LRD") && !entrance.equals("LBY")) {
                return null;
            }
            return 50;
        }
        return 50;
    }

    /** Returns the selected categories as query filters, or null when none is selected. */
    public final ArrayList buildCategoryFilters() {
        ArrayList<CategoryVO> selectedCategories = this.selectedCategories;
        if (selectedCategories != null && !selectedCategories.isEmpty()) {
            ArrayList filters = new ArrayList<>(selectedCategories.size());
            for (CategoryVO vo : selectedCategories) {
                // Each pair is (category, categoryId) in selection order; two selected categories
                // give a two-element list.
                filters.add(new Pair(vo.category, vo.categoryId));
            }
            return filters;
        }
        return null;
    }

    /** onAction, under the name the book list's observers call it by. */
    public final void handleAction(ActionVO vo) {
        onAction(vo);
    }

    /**
     * Dispatches on vo.text: GO_TO_BOOK_INTRO publishes the BookVO from the extras as openBook,
     * ACTION_SORT replaces bookOrder and reloads, and any other text, ACTION_CANCEL and
     * ACTION_FILTER included, does nothing here. Both handled actions need non-null extras.
     */
    public final void onAction(ActionVO vo) {
        String goToIntro = ACTION_GO_TO_BOOK_INTRO;
        String action = vo.text;
        boolean equals = goToIntro.equals(action);
        Bundle extras = vo.extras;
        if (equals) {
            BookVO book = (BookVO) extras.getParcelable(KEY_BOOK_VO);
            ((State) stateHolder.getValue()).openBook.set(book);
            publishState();
        } else if (ACTION_SORT.equals(action)) {
            // getSerializable returns null when the key is missing; the new order takes effect
            // through the full reload, which also resets the visible list and the counts.
            bookOrder = (BookOrder) extras.getSerializable(KEY_BOOK_ORDER);
            loadBooks();
        }
    }

    /**
     * TRUE only for FREE_BOOK; other lists get null rather than FALSE, and that null goes into the
     * query argument as is.
     */
    public final Boolean getFreeFilter() {
        BookListType freeBook = BookListType.FREE_BOOK;
        return listType == freeBook ? Boolean.TRUE : null;
    }

    /**
     * TRUE for TRIAL_BOOK and TRIAL_MEDIA, null otherwise; the same two types also get the limit
     * of 50 from getLimit.
     */
    public final Boolean getTrialFilter() {
        BookListType trialBook = BookListType.TRIAL_BOOK;
        BookListType listType = this.listType;
        return listType != trialBook && listType != BookListType.TRIAL_MEDIA ? null : Boolean.TRUE;
    }

    /**
     * Full reload: clears the visible list, cancels earlier loads, rebuilds the paging source,
     * starts two count queries, rebuilds the category source, then starts the free-book and
     * top-list loads. The constructor, onAction's sort and setItemType all call it, so each throws
     * away the previous pages and counts.
     */
    public final void loadBooks() {
        // Publishing an empty PagingData first keeps the old pages off screen while the new source
        // loads.
        setBookList(PagingData.empty());
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            // Disposing cancels the previous call's count queries and background loads, so their
            // callbacks no longer run once the new queries start.
            disposables.dispose();
        }
        this.disposables = new CompositeDisposable();
        LiveData bookListLiveData = this.bookListLiveData;
        if (bookListLiveData != null) {
            Observer<PagingData<BookVO>> bookListObserver = this.bookListObserver;
            if (bookListObserver != null) {
                bookListLiveData.removeObserver(bookListObserver);
                this.bookListLiveData = null;
                this.bookListObserver = null;
            }
        }
        String entranceTopValue = this.entranceTopValue;
        String prefix;
        if (entranceTopValue.contains("_")) {
            prefix = entranceTopValue.split("_")[0];
        } else {
            prefix = entranceTopValue;
        }
        boolean contains = entranceTopValue.contains("_");
        String suffix = "";
        String topValue;
        // Only the segment after the first underscore is kept, up to any second one: "TOP_ABC12_X"
        // gives "ABC12".
        if (contains) {
            topValue = entranceTopValue.split("_")[1];
        } else {
            topValue = "";
        }
        BookType bookType = this.bookType;
        BookRepository bookRepository = this.bookRepository;
        LiveData boundList;
        BookListObserver listObserver;
        // The prefix picks the list query. "LBY" and "LRD" pass TRUE in their own argument
        // positions, map with BookcaseTransform or ArchiveTransform, and pass neither item type
        // nor book type. "TOP" and any other prefix pass item type and book type code and map with
        // ReaderCallback, with "TOP" also passing the top code and range.
        switch (prefix) {
            case "LBY":
                {
                    int order = BookOrder.toCode(bookOrder);
                    Integer limit = getLimit();
                    Boolean ownedOnly;
                    Boolean authorizedOnly = ownedOnly = Boolean.TRUE;
                    Boolean free = getFreeFilter();
                    Boolean falseValue = Boolean.FALSE;
                    Boolean trial = getTrialFilter();
                    ArrayList filters = buildCategoryFilters();
                    // cachedIn ties the cached paging data to this view model's scope; the field
                    // is first set to the mapped LiveData and then overwritten with the cached
                    // one, which is what the observer is attached to and what onCleared detaches
                    // from.
                    boundList = PagingLiveData.cachedIn(this.bookListLiveData = Transformations.map(((BookRepository2) bookRepository)
                            .fetchFilteredBooks(0, order, limit, null, ownedOnly, authorizedOnly, null, null, free, falseValue,
                            null, trial, null, 0, null, null, null, filters, null, null, null),
                            new BookcaseTransform(this, 1)), this);
                    this.bookListLiveData = boundList;
                    listObserver = new BookListObserver(4, this);
                    break;
                }
            case "LRD":
                {
                    int order = BookOrder.toCode(bookOrder);
                    Integer limit = getLimit();
                    Boolean readOnly;
                    Boolean ownedOnly = readOnly = Boolean.TRUE;
                    Boolean free = getFreeFilter();
                    Boolean falseValue = Boolean.FALSE;
                    Boolean trial = getTrialFilter();
                    ArrayList filters = buildCategoryFilters();
                    boundList = PagingLiveData.cachedIn(this.bookListLiveData = Transformations.map(((BookRepository2) bookRepository)
                            .fetchFilteredBooks(0, order, limit, null, ownedOnly, null, null, null, free, falseValue, null,
                            trial, null, 0, null, null, null, filters, readOnly, null, null),
                            new ArchiveTransform(this, 1)), this);
                    this.bookListLiveData = boundList;
                    listObserver = new BookListObserver(4, this);
                    break;
                }
            case "TOP":
                {
                    // A "TOP" entrance needs a suffix of at least three characters: "TOP_ABC12"
                    // gives code "ABC" and range "12", while a shorter suffix makes substring
                    // throw StringIndexOutOfBoundsException.
                    String topCode = topValue.substring(0, 3);
                    String topRange = topValue.substring(3);
                    int order = BookOrder.toCode(bookOrder);
                    Integer limit = getLimit();
                    Boolean free = getFreeFilter();
                    Boolean trial = getTrialFilter();
                    MediaType itemTypeParam = itemType;
                    int bookTypeCode = BookType.toCode(bookType);
                    ArrayList filters = buildCategoryFilters();
                    boundList = PagingLiveData.cachedIn(this.bookListLiveData = Transformations.map(((BookRepository2) bookRepository)
                            .fetchFilteredBooks(0, order, limit, null, null, null, null, null, free, null, null, trial,
                            itemTypeParam, bookTypeCode, null, null, null, filters, null, topCode, topRange),
                            new ReaderCallback(this)), this);
                    this.bookListLiveData = boundList;
                    listObserver = new BookListObserver(4, this);
                    break;
                }
            default:
                {
                    int order = BookOrder.toCode(bookOrder);
                    Integer limit = getLimit();
                    Boolean free = getFreeFilter();
                    Boolean trial = getTrialFilter();
                    MediaType itemTypeParam = itemType;
                    int bookTypeCode = BookType.toCode(bookType);
                    ArrayList filters = buildCategoryFilters();
                    boundList = PagingLiveData.cachedIn(this.bookListLiveData = Transformations.map(((BookRepository2) bookRepository)
                            .fetchFilteredBooks(0, order, limit, null, null, null, null, null, free, null, null, trial,
                            itemTypeParam, bookTypeCode, null, null, null, filters, null, null, null),
                            new ReaderCallback(this)), this);
                    this.bookListLiveData = boundList;
                    listObserver = new BookListObserver(4, this);
                    break;
                }
        }
        this.bookListObserver = listObserver;
        // observeForever starts delivery at once without a lifecycle owner; the observer stays
        // attached until the next loadBooks or onCleared removes it.
        boundList.observeForever(listObserver);
        String countPrefix;
        if (entranceTopValue.contains("_")) {
            countPrefix = entranceTopValue.split("_")[0];
        } else {
            countPrefix = entranceTopValue;
        }
        String countSuffix;
        if (entranceTopValue.contains("_")) {
            countSuffix = entranceTopValue.split("_")[1];
        } else {
            countSuffix = "";
        }
        Boolean ownedOnly;
        Boolean readOnly;
        String topCode;
        String topRange;
        // Arguments for the filtered count follow the list query: "LBY" sets only ownedOnly, "LRD"
        // sets ownedOnly and readOnly, "TOP" sets the top code and range, and any other prefix
        // leaves all four null.
        switch (countPrefix) {
            case "LBY":
                ownedOnly = Boolean.TRUE;
                readOnly = null;
                topCode = null;
                topRange = null;
                break;
            case "LRD":
                ownedOnly = Boolean.TRUE;
                readOnly = ownedOnly;
                topCode = null;
                topRange = null;
                break;
            case "TOP":
                topCode = countSuffix.substring(0, 3);
                topRange = countSuffix.substring(3);
                ownedOnly = null;
                readOnly = null;
                break;
            default:
                ownedOnly = null;
                readOnly = null;
                topCode = null;
                topRange = null;
                break;
        }
        CompositeDisposable countDisposables = this.disposables;
        Integer limit = getLimit();
        Boolean free = getFreeFilter();
        Boolean trial = getTrialFilter();
        MediaType itemTypeParam = itemType;
        int bookTypeCode = BookType.toCode(bookType);
        ArrayList filters = buildCategoryFilters();
        BookRepository2 repository;
        BookRepository2 allCountRepository = repository = (BookRepository2) bookRepository;
        // Takes no order argument but does pass the category filters; the single result is
        // observed on the main thread and handed to ListenerDispatcher.
        Single countSingle = repository.fetchBookPage(0, limit, null, ownedOnly, null, null, null, null, free, null, null,
                trial, itemTypeParam, bookTypeCode, null, null, null, filters, readOnly, topCode, topRange)
                .observeOn(AndroidSchedulers.mainThread());
        ListenerDispatcher countConsumer = new ListenerDispatcher(6, this);
        // Neither count query has its own error consumer: Functions.ON_ERROR_MISSING passes a
        // failure on to RxJavaPlugins.onError.
        Consumer errorHandler = Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver countObserver = new ConsumerSingleObserver<>(countConsumer, errorHandler);
        countSingle.subscribe(countObserver);
        // Adding the observer to the composite lets the next loadBooks or onCleared cancel it.
        countDisposables.add(countObserver);
        String allPrefix;
        if (entranceTopValue.contains("_")) {
            allPrefix = entranceTopValue.split("_")[0];
        } else {
            allPrefix = entranceTopValue;
        }
        if (entranceTopValue.contains("_")) {
            suffix = entranceTopValue.split("_")[1];
        }
        Boolean allReadOnly;
        String allTopCode;
        String allTopRange;
        // The total-count query distinguishes only "LRD" (readOnly TRUE) and "TOP" (top code and
        // range); for "LBY" it carries no ownedOnly, and the category selection does not enter it
        // at all.
        if (!allPrefix.equals("LRD")) {
            if (allPrefix.equals("TOP")) {
                allTopCode = suffix.substring(0, 3);
                allTopRange = suffix.substring(3);
                allReadOnly = null;
            } else {
                allReadOnly = null;
                allTopCode = null;
                allTopRange = null;
            }
        } else {
            allReadOnly = Boolean.TRUE;
            allTopCode = null;
            allTopRange = null;
        }
        CompositeDisposable allDisposables = this.disposables;
        Single allCountSingle = allCountRepository.fetchBookPage(0, getLimit(), null, null, null, null, null, Boolean.TRUE,
                getFreeFilter(), null, null, getTrialFilter(), itemType, BookType.toCode(bookType),
                null, null, null, null, allReadOnly, allTopCode, allTopRange).observeOn(AndroidSchedulers.mainThread());
        // MultiCallback receives this result on the main thread independently of the filtered
        // count, so the two may arrive in either order.
        MultiCallback allCountConsumer = new MultiCallback(2, this);
        ConsumerSingleObserver allCountObserver = new ConsumerSingleObserver<>(allCountConsumer, errorHandler);
        allCountSingle.subscribe(allCountObserver);
        allDisposables.add(allCountObserver);
        // The old category observer is removed before the source is rebuilt, so one
        // CategoryListObserver is attached at a time.
        LiveData categoriesLiveData = this.categoriesLiveData;
        if (categoriesLiveData != null) {
            CategoryListObserver observer = categoriesObserver;
            if (observer != null) {
                categoriesLiveData.removeObserver(observer);
                this.categoriesLiveData = null;
                categoriesObserver = null;
            }
        }
        // Categories are queried with the free, trial and item type filters but without the
        // selected categories.
        Boolean categoryFree = getFreeFilter();
        Boolean categoryTrial = getTrialFilter();
        MediaType categoryItemType = itemType;
        (this.categoriesLiveData = Transformations.map(((ClassificationRepository) categoryRepository).observeItems(null, null,
                categoryFree, null, categoryTrial, categoryItemType), new CategoryListMapper(1)))
                .observeForever(categoriesObserver = new CategoryListObserver(6, this));
        // Both loaders add to the composite created above, and each does nothing unless the list
        // type is FREE_BOOK or the entrance prefix is "TOP" respectively.
        loadFreeBooks();
        loadTopList();
    }

    /**
     * loadBooks uses this to publish an empty list before each reload; it reaches the State
     * through getState rather than stateHolder.
     */
    public final void setBookList(PagingData<BookVO> items) {
        ((State) getState()).bookList.set(items);
        publishState();
    }

    /** Switches the item type, resets order and category selection, and reloads. */
    /** setItemType, under the name the list fragment's tabs call it by. */
    public final void setBookType(MediaType itemType) {
        setItemType(itemType);
    }

    /**
     * Reapplies the constructor's default-order rule, so an "LBY" entrance resets to
     * AUTHORIZE_TIME_DESC and a sort chosen on one tab does not carry over to the next. Clearing
     * the selection before loadBooks makes buildCategoryFilters return null for the new tab.
     */
    public final void setItemType(MediaType itemType) {
        String entrance = this.entranceTopValue;
        if (entrance.contains("_")) {
            entrance = entrance.split("_")[0];
        }
        BookListType freeBook = BookListType.FREE_BOOK;
        bookOrder = listType == freeBook ? BookOrder.PUBLICATION_DATE_DESC
                : entrance.equals("LRD") ? BookOrder.LAST_READ_TIME
                : entrance.equals("LBY") ? BookOrder.AUTHORIZE_TIME_DESC
                : entrance.equals("TOP") ? BookOrder.TOP_ASC : BookOrder.DEFAULT;
        selectedCategories.clear();
        this.itemType = itemType;
        ((State) stateHolder.getValue()).itemType.set(itemType);
        publishState();
        loadBooks();
    }

    /**
     * Loads only for FREE_BOOK lists. When canLoadRemote is false it sets loading FALSE and
     * publishes; otherwise it sets loading TRUE without publishing yet, runs SortedSearchRequest,
     * flat-maps the result into FreeBookFetch, moves to the main thread, and calls
     * FreeBookConsumer before ResetFlagRunnable or ErrorConsumer.
     */
    public final void loadFreeBooks() {
        BookListType freeBook = BookListType.FREE_BOOK;
        if (listType == freeBook) {
            boolean canLoad = canLoadRemote();
            Lazy stateHolder = this.stateHolder;
            if (canLoad) {
                ((State) stateHolder.getValue()).loading.set(Boolean.TRUE);
                ArrayList categoryIds = new ArrayList<>();
                // Only the ids are sent, in selection order; an empty selection sends an empty
                // list, whereas buildCategoryFilters returns null.
                for (CategoryVO vo : selectedCategories) {
                    categoryIds.add(vo.categoryId);
                }
                CompositeDisposable disposables = this.disposables;
                MediaType itemTypeParam = itemType;
                int order = BookOrder.toCode(bookOrder);
                BookRepository2 repository = (BookRepository2) this.bookRepository;
                SortedSearchRequest callable = new SortedSearchRequest(repository, categoryIds, 300, itemTypeParam, order);
                Single single = new SingleCreate<>(callable);
                Scheduler scheduler = Schedulers.io();
                // subscribeOn and observeOn both use io, so FreeBookFetch also starts on an io
                // thread; only the later observeOn moves completion to the main thread.
                Single scheduled = single.subscribeOn(scheduler).observeOn(scheduler);
                FreeBookFetch fetch = new FreeBookFetch(10, repository);
                Completable mapped = new SingleFlatMapCompletable<>(scheduled, fetch).observeOn(AndroidSchedulers.mainThread());
                FreeBookConsumer consumer = new FreeBookConsumer(this);
                // doOnEvent calls FreeBookConsumer with null on completion or with the error,
                // before the observer's own callbacks run.
                Completable completable = new CompletableDoOnEvent(mapped, consumer);
                ErrorConsumer onError = new ErrorConsumer(1);
                ResetFlagRunnable onComplete = new ResetFlagRunnable(this);
                CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
                completable.subscribe(observer);
                disposables.add(observer);
            } else {
                ((State) stateHolder.getValue()).loading.set(Boolean.FALSE);
                publishState();
            }
        }
    }

    /**
     * Runs only for a "TOP" entrance and needs the same three-character suffix as loadBooks.
     * EPlanLookup runs on io and TopListFetch is flat-mapped from its result; onErrorComplete with
     * alwaysTrue turns any failure into completion, so DeferredTask runs after success and failure
     * alike, and ErrorConsumer sees only errors raised after that point.
     */
    public final void loadTopList() {
        String entranceTopValue = this.entranceTopValue;
        String prefix = entranceTopValue.contains("_") ? entranceTopValue.split("_")[0] : entranceTopValue;
        String suffix;
        if (entranceTopValue.contains("_")) {
            suffix = entranceTopValue.split("_")[1];
        } else {
            suffix = "";
        }
        if (prefix.equals("TOP")) {
            boolean canLoad = canLoadRemote();
            Lazy stateHolder = this.stateHolder;
            if (canLoad) {
                ((State) stateHolder.getValue()).loading.set(Boolean.TRUE);
                String topCode = suffix.substring(0, 3);
                String topRange = suffix.substring(3);
                CompositeDisposable disposables = this.disposables;
                BookRepository2 repository = (BookRepository2) this.bookRepository;
                EPlanLookup callable = new EPlanLookup(repository, topCode, topRange);
                Single single = new SingleCreate<>(callable);
                Scheduler scheduler = Schedulers.io();
                Single scheduled = single.subscribeOn(scheduler).observeOn(scheduler);
                TopListFetch fetch = new TopListFetch(repository, topCode, topRange, 1);
                Completable mapped = new SingleFlatMapCompletable<>(scheduled, fetch);
                Predicate predicate = Functions.alwaysTrue();
                Completable filtered = new CompletableOnErrorComplete(mapped, predicate).observeOn(AndroidSchedulers.mainThread());
                TopListConsumer consumer = new TopListConsumer(0, this);
                Completable completable = new CompletableDoOnEvent(filtered, consumer);
                ErrorConsumer onError = new ErrorConsumer(1);
                DeferredTask onComplete = new DeferredTask(0, this);
                CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
                completable.subscribe(observer);
                disposables.add(observer);
            } else {
                ((State) stateHolder.getValue()).loading.set(Boolean.FALSE);
                publishState();
            }
        }
    }

    /**
     * Runs for the eleven list types checked here, which exclude FREE_BOOK; when bookType was
     * derived in the constructor, each of them except TRIAL_BOOK and TRIAL_MEDIA has a non-null
     * bookType, whose code goes to both SectionCallable and SectionFetch. The pipeline has the
     * same shape as loadFreeBooks, and loading is set TRUE without an immediate publish.
     */
    public final void loadSectionInfo() {
        BookListType trialBook = BookListType.TRIAL_BOOK;
        BookListType listType = this.listType;
        if (listType == trialBook || listType == BookListType.TRIAL_MEDIA
                || listType == BookListType.BOOKS_RECOMMENDATION || listType == BookListType.NEW_BOOK
                || listType == BookListType.NEW_BOOK_BESTSELLER || listType == BookListType.NEW_MEDIA_BOOK
                || listType == BookListType.NEW_MEDIA_BOOK_BESTSELLER || listType == BookListType.RECOMMENDATION_LIST
                || listType == BookListType.BUSINESS_BESTSELLER || listType == BookListType.PSYCHOLOGY_BESTSELLER
                || listType == BookListType.LITERARY_BESTSELLER) {
            boolean canLoad = canLoadRemote();
            Lazy stateHolder = this.stateHolder;
            if (canLoad) {
                ((State) stateHolder.getValue()).loading.set(Boolean.TRUE);
                CompositeDisposable disposables = this.disposables;
                int bookTypeCode = BookType.toCode(bookType);
                BookRepository2 repository = (BookRepository2) this.bookRepository;
                SectionCallable callable = new SectionCallable(repository, bookTypeCode, false);
                Single single = new SingleCreate<>(callable);
                Scheduler scheduler = Schedulers.io();
                Single scheduled = single.subscribeOn(scheduler).observeOn(scheduler);
                SectionFetch fetch = new SectionFetch(repository, bookTypeCode);
                Completable mapped = new SingleFlatMapCompletable<>(scheduled, fetch).observeOn(AndroidSchedulers.mainThread());
                SectionConsumer consumer = new SectionConsumer(0, this);
                Completable completable = new CompletableDoOnEvent(mapped, consumer);
                ErrorConsumer onError = new ErrorConsumer(1);
                ResetFlagRunnable onComplete = new ResetFlagRunnable(this);
                CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
                completable.subscribe(observer);
                disposables.add(observer);
            } else {
                ((State) stateHolder.getValue()).loading.set(Boolean.FALSE);
                publishState();
            }
        }
    }

    /**
     * Holds one StateField per value the screen shows; createState supplies a fresh instance, and
     * the methods above change a field and then call publishState.
     */
    public static final class State {
        public final StateField<MediaType> itemType = new StateField<>();
        public final StateField<BookVO> openBook = new StateField<>();
        public final StateField<ActionPickerVO> actionPicker = new StateField<>();
        public final StateField<ActionSelectorVO> actionSelector = new StateField<>();
        public final StateField<TextDialogVO> textDialog = new StateField<>();
        public final StateField<String> message = new StateField<>();
        public final StateField<PagingData<BookVO>> bookList = new StateField<>();
        public final StateField<List<CategoryVO>> categories = new StateField<>();
        public final StateField<DisplayMode> displayMode = new StateField<>();
        public final StateField<Map<String, Float>> downloadProgress = new StateField<>();
        public final StateField<Boolean> loading = new StateField<>();
        public final StateField<String> countText = new StateField<>();
        public final StateField<List<String>> tabTitles = new StateField<>();
        public final StateField<Boolean> tabsEnabled = new StateField<>();
        public final StateField<Boolean> optionsEnabled = new StateField<>();

        // The same fields under the names the list fragment and its toggle listener read them by.
        public final StateField<ActionPickerVO> pickerActionEvent = actionPicker;
        public final StateField<ActionSelectorVO> selectorActionEvent = actionSelector;
        public final StateField<TextDialogVO> textDialogEvent = textDialog;
        public final StateField<String> messageEvent = message;
        public final StateField<PagingData<BookVO>> bookResultData = bookList;
        public final StateField<List<CategoryVO>> categoriesData = categories;
        public final StateField<DisplayMode> displayModeData = displayMode;
        /**
         * Same field as downloadProgress, so it carries the per-book progress map filled by
         * progressReceiver.
         */
        public final StateField<Map<String, Float>> fontScalesData = downloadProgress;
        public final StateField<Boolean> loadingData = loading;
        public final StateField<String> countTextData = countText;
        public final StateField<List<String>> tabLabelsData = tabTitles;
        /**
         * primaryVisibleData is the tabsEnabled field and secondaryVisibleData the optionsEnabled
         * field, so both carry the constructor's per-list-type flags.
         */
        public final StateField<Boolean> primaryVisibleData = tabsEnabled;
        public final StateField<Boolean> secondaryVisibleData = optionsEnabled;
    }
}
