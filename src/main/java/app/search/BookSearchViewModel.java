/*
 * Runs a keyword search for books and publishes the results, category list, download progress and
 * UI flags to BookSearchFragment through UiState fields followed by publishState. The constructor
 * reads the search source, keyword and subscription package from SavedStateHandle, registers a
 * progress receiver, and calls resetSearch. resetSearch clears the list, starts fetchBooks for the
 * first batch, observes the category list and, for a non-empty keyword, starts a second query
 * whose result goes to CallbackAdapter. updateBooks appends each fetched batch. All Rx
 * subscriptions live in one CompositeDisposable that resetSearch replaces and onCleared disposes.
 */
package app.search;

import static app.text.Strings.concat;

import app.dravevo.BookMapper;
import app.dravevo.BookRepository2;
import app.dravevo.ClassificationRepository;
import app.dravevo.TrialBookSearch;
import app.dravevo.FreeBookRequest;
import app.dravevo.TrialBookQuery;
import app.dravevo.ServiceLocator;
import transforms.CategoryListMapper;
import broadcast.ProgressReceiver;
import app.background.EventDispatcher;
import app.background.MultiCallback;
import app.dispatch.ActionObserver;
import app.content.ScopedContent;
import app.home.CallbackAdapter;
import app.intro.BookIntroViewModel2;
import app.sso.SsoLogoutTask;
import app.queries.KeywordQuery;
import app.repository.BookRepository;
import app.source.CategoryRepository;
import app.util.SearchSource;
import app.webdialog.ViewModelBase;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.CategoryVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;

public final class BookSearchViewModel extends ViewModelBase {
    /**
     * The fragment writes this key and KEYWORD_KEY in onSaveInstanceState, and the constructor
     * reads them back.
     */
    public static final String BOOK_SOURCE_KEY = concat(BookSearchViewModel.class.getSimpleName(),
        ".KEY_BOOK_SOURCE");
    public static final String KEYWORD_KEY = concat(BookSearchViewModel.class.getSimpleName(),
        ".KEY_KEYWORD");
    public static final String SUBSCRIPTION_PACKAGE_KEY = concat(BookSearchViewModel.class.getSimpleName(),
        ".KEY_SUBSCRIPTION_PACKAGE_VO");
    public static final String ACTION_CANCEL = concat(BookSearchViewModel.class.getSimpleName(),
        ".ACTION_CANCEL");
    public static final String ACTION_GO_TO_BOOK_INTRO = concat(BookSearchViewModel.class.getSimpleName(),
        ".ACTION_GO_TO_BOOK_INTRO");
    /**
     * Key of the BookVO parcelable in the extras of an ACTION_GO_TO_BOOK_INTRO action.
     */
    public static final String EXTRA_BOOK_KEY = concat(BookSearchViewModel.class.getSimpleName(),
        ".EXTRA_BOOK_VO");

    public final SavedStateHandle savedStateHandle;
    /**
     * Cast to BookRepository2 whenever a query is built.
     */
    public final BookRepository repository;
    public final CategoryRepository settingsRepository;
    /**
     * Read from saved state, so it is null when none was supplied. fetchBooks and resetSearch call
     * ordinal() on it once the keyword is non-empty.
     */
    public final SearchSource searchType;
    public String keyword;
    /**
     * Only the branches for ordinal 2 read packageId from it, so it must be present for that
     * source.
     */
    public final SubscriptionPackageVO subscriptionPackage;
    /**
     * Replaced on each resetSearch, so cancelling it stops every request started for the previous
     * search.
     */
    public CompositeDisposable disposables;
    /**
     * Observed with observeForever, which is not tied to any lifecycle, so the observer is removed
     * by hand in resetSearch and onCleared.
     */
    public LiveData searchLiveData;

    public final ActionObserver resultObserver = new ActionObserver(4, this);
    /**
     * Updates one entry per broadcast and publishes the whole map. For example, onProgress("b1",
     * 0.5f) stores b1=0.5, and the fragment then rebinds every row with PAYLOAD_PROGRESS.
     */
    public final ProgressReceiver progressReceiver = new ProgressReceiver() {
        @Override
        public final void onProgress(final String bookId, final float progress) {
            final BookSearchViewModel viewModel = BookSearchViewModel.this;
            viewModel.progressByBookId.put(bookId, progress);
            ((UiState) viewModel.lazyState.getValue()).progressState.setContent(viewModel.progressByBookId);
            viewModel.publishState();
        }
    };
    /**
     * One list for the whole search. The same instance is handed to booksState, and it is cleared
     * by resetSearch and appended to by updateBooks.
     */
    public final ArrayList<BookVO> books = new ArrayList<>();
    public final HashMap<String, Float> progressByBookId = new HashMap<>();
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public BookSearchViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedStateHandle = savedStateHandle;
        repository = ServiceLocator.getFileStore(application);
        settingsRepository = ServiceLocator.getDownloadStore(application);

        // Each value is null when the caller did not put it into the saved state.
        searchType = (SearchSource) savedStateHandle.get(BOOK_SOURCE_KEY);
        keyword = (String) savedStateHandle.get(KEYWORD_KEY);
        subscriptionPackage = (SubscriptionPackageVO) savedStateHandle.get(SUBSCRIPTION_PACKAGE_KEY);

        // onCleared unregisters this receiver through LocalBroadcastManager.
        ProgressReceiver.register(application, progressReceiver);

        // Must run last, because resetSearch reads searchType, keyword, subscriptionPackage and
        // both repositories.
        resetSearch();
    }

    @Override
    public final void onCleared() {
        if (disposables != null) {
            disposables.dispose();
        }
        if (searchLiveData != null) {
            // Without this removal, the forever-observer would keep this view model referenced
            // after it is cleared.
            searchLiveData.removeObserver(resultObserver);
        }
        Application application = getApplication();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(application).unregisterReceiver(progressReceiver);
    }

    @Override
    public final Object createState() {
        // The UiState instance that lazyState holds and every setter in this class casts back to.
        return new UiState();
    }

    /** onAction, under the name the search list's observer calls it by. */
    public final void handleAction(ActionVO actionVO) {
        onAction(actionVO);
    }

    /**
     * Only ACTION_GO_TO_BOOK_INTRO is handled; any other action, ACTION_CANCEL included, leaves
     * the state unchanged.
     */
    public final void onAction(ActionVO actionVO) {
        Object extra;
        String action = actionVO.action;
        if (action.equals(ACTION_GO_TO_BOOK_INTRO)) {
            extra = actionVO.extras.getParcelable(EXTRA_BOOK_KEY);
            ((UiState) lazyState.getValue()).selectedBook.setContent((BookVO) extra);
            publishState();
        }
    }

    /**
     * One ScopedContent per part of the screen. The view model sets content and then calls
     * publishState, and the fragment applies each part only when it reads non-null content.
     */
    public static final class UiState {
        public final ScopedContent<BookVO> selectedBook = new ScopedContent<>();
        public final ScopedContent<Boolean> emptyVisible = new ScopedContent<>();
        public final ScopedContent<TextDialogVO> textDialog = new ScopedContent<>();
        public final ScopedContent<String> message = new ScopedContent<>();
        public final ScopedContent<List<BookVO>> booksState = new ScopedContent<>();
        public final ScopedContent<List<CategoryVO>> categories = new ScopedContent<>();
        public final ScopedContent<Map<String, Float>> progressState = new ScopedContent<>();
        public final ScopedContent<Boolean> refreshing = new ScopedContent<>();
        public final ScopedContent<String> title = new ScopedContent<>();
        /** title (the count of the results), under the name the count callbacks post it by. */
        public final ScopedContent<String> resultCountText = title;
    }

    /**
     * The empty view is shown only when nothing has loaded yet, so results from earlier batches
     * stay on screen after a failed request.
     */
    public final void showError() {
        ((UiState) lazyState.getValue()).emptyVisible.setContent(books.isEmpty());
        ((UiState) lazyState.getValue()).message.setContent(getApplication().getString(R.string.error_message_default));
        ((UiState) lazyState.getValue()).refreshing.setContent(false);
        publishState();
    }

    /**
     * Starts loading the next batch by passing the current result count to the query. With 20
     * books already listed, resultSize is 20, so the query continues after them.
     */
    public final void fetchBooks() {
        // Without a keyword nothing is fetched, so the refresh is shown only when there is one.
        ((UiState) lazyState.getValue()).refreshing.setContent(keyword != null && !keyword.isEmpty());
        publishState();
        if (keyword != null && !keyword.isEmpty()) {
            String encodedKeyword = keyword;
            try {
                // For example, "harry potter" becomes "harry+potter". UTF-8 is always supported by
                // Java, so in practice the raw keyword is never sent.
                encodedKeyword = URLEncoder.encode(encodedKeyword, "UTF-8");
            }
            catch (final UnsupportedEncodingException e) {
                Log.e("SearchBookListViewModel", "Exception: " + e.getMessage());
            }
            // Only ordinals 1, 2 and 3 build a request; any other source returns here without
            // starting one.
            int ordinal = searchType.ordinal();
            final int resultSize = books.size();
            Single request;
            ConsumerSingleObserver subscribeListener;
            switch (ordinal) {
                case 1: {
                    BookRepository2 bookRepository = (BookRepository2) repository;
                    Scheduler scheduler = Schedulers.io();
                    // Both the query and the BookMapper step run on the io scheduler, and only the
                    // mapped result is moved to the main thread.
                    Single source = new SingleCreate<>(new FreeBookRequest(bookRepository, resultSize, encodedKeyword))
                        .subscribeOn(scheduler).observeOn(scheduler);
                    request = new SingleMap<>(source, new BookMapper(bookRepository, 0)).observeOn(AndroidSchedulers.mainThread());
                    // The first consumer receives the mapped result and the second receives any
                    // error.
                    subscribeListener = new ConsumerSingleObserver<>(new MultiCallback(9, this), new BookIntroViewModel2(6, this));
                    break;
                }
                case 2: {
                    String packageId = subscriptionPackage.packageId;
                    BookRepository2 bookRepository = (BookRepository2) repository;
                    Scheduler scheduler = Schedulers.io();
                    Single source = new SingleCreate<>(new TrialBookQuery(resultSize, bookRepository, packageId, encodedKeyword))
                        .subscribeOn(scheduler).observeOn(scheduler);
                    request = new SingleMap<>(source, new BookMapper(bookRepository, 0)).observeOn(AndroidSchedulers.mainThread());
                    subscribeListener = new ConsumerSingleObserver<>(new MultiCallback(9, this), new EventDispatcher(13, this));
                    break;
                }
                case 3: {
                    BookRepository2 bookRepository = (BookRepository2) repository;
                    Scheduler scheduler = Schedulers.io();
                    Single source = new SingleCreate<>(new TrialBookSearch(bookRepository, resultSize, encodedKeyword))
                        .subscribeOn(scheduler).observeOn(scheduler);
                    request = new SingleMap<>(source, new BookMapper(bookRepository, 0)).observeOn(AndroidSchedulers.mainThread());
                    subscribeListener = new ConsumerSingleObserver<>(new MultiCallback(9, this), new EventDispatcher(13, this));
                    break;
                }
                default:
                    return;
            }
            request.subscribe(subscribeListener);
            // Added to disposables so that a later resetSearch or onCleared can cancel a request
            // still in flight.
            disposables.add(subscribeListener);
        }
    }

    public final void resetSearch() {
        // Cancels any batch still loading, so that stale results are never appended to the list
        // cleared below.
        if (disposables != null) {
            disposables.dispose();
        }
        disposables = new CompositeDisposable();
        books.clear();
        ((UiState) lazyState.getValue()).emptyVisible.setContent(false);
        ((UiState) lazyState.getValue()).booksState.setContent(books);
        ((UiState) lazyState.getValue()).title.setContent(getApplication().getString(R.string.book_category_all));
        publishState();
        // books has just been cleared, so fetchBooks passes 0 as its result count and loads the
        // first batch.
        fetchBooks();

        SearchSource free = SearchSource.SEARCH_FREE;
        SearchSource searchType = this.searchType;

        // The third flag is true only for SEARCH_FREE and the fifth only for SEARCH_TRIAL.
        LiveData settingsLiveData = ((ClassificationRepository) settingsRepository).observeItems(null, null, searchType == free, null, searchType == SearchSource.SEARCH_TRIAL, null);
        // Detaches the observer from the previous mapped LiveData, so that repeated resets never
        // leave an old source observed.
        if (searchLiveData != null) {
            searchLiveData.removeObserver(resultObserver);
        }
        searchLiveData = Transformations.map(settingsLiveData, new CategoryListMapper(1));
        searchLiveData.observeForever(resultObserver);
        String encodedKeyword = keyword;
        // With no keyword, the second query is not started.
        if (encodedKeyword == null || encodedKeyword.isEmpty()) {
            return;
        }

        encodedKeyword = keyword;
        try {
            encodedKeyword = URLEncoder.encode(encodedKeyword, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            Log.e("SearchBookListViewModel", "Exception: " + e.getMessage());
        }
        int ordinal = searchType.ordinal();
        Single request;
        ConsumerSingleObserver subscribeListener;
        // SingleOnErrorReturn below replaces a failure with the value 0, so CallbackAdapter
        // receives 0 whenever the query fails.
        Consumer onError = Functions.ON_ERROR_MISSING;
        switch (ordinal) {
            case 1: {
                BookRepository2 bookRepository = (BookRepository2) repository;
                Single source = new SingleCreate<>(new KeywordQuery(bookRepository, 1, encodedKeyword)).subscribeOn(Schedulers.io());
                Integer defaultValue = 0;
                request = new SingleOnErrorReturn<>(source, null, defaultValue).observeOn(AndroidSchedulers.mainThread());
                subscribeListener = new ConsumerSingleObserver<>(new CallbackAdapter(4, this), onError);
                break;
            }
            case 2: {
                String packageId = subscriptionPackage.packageId;
                BookRepository2 bookRepository = (BookRepository2) repository;
                Single source = new SingleCreate<>(new SsoLogoutTask(bookRepository, packageId, encodedKeyword)).subscribeOn(Schedulers.io());
                Integer defaultValue = 0;
                request = new SingleOnErrorReturn<>(source, null, defaultValue).observeOn(AndroidSchedulers.mainThread());
                subscribeListener = new ConsumerSingleObserver<>(new CallbackAdapter(4, this), onError);
                break;
            }
            case 3: {
                BookRepository2 bookRepository = (BookRepository2) repository;
                Single source = new SingleCreate<>(new KeywordQuery(bookRepository, 3, encodedKeyword)).subscribeOn(Schedulers.io());
                Integer defaultValue = 0;
                request = new SingleOnErrorReturn<>(source, null, defaultValue).observeOn(AndroidSchedulers.mainThread());
                subscribeListener = new ConsumerSingleObserver<>(new CallbackAdapter(4, this), onError);
                break;
            }
            default:
                return;
        }
        request.subscribe(subscribeListener);
        disposables.add(subscribeListener);
    }

    /**
     * Appends the converted batch to the shared list and stops the refresh indicator. The empty
     * view depends on the whole list: if an earlier batch held 20 books and this one is empty, the
     * list still holds 20 and the empty view stays hidden.
     */
    public static void updateBooks(final BookSearchViewModel viewModel, final List books) {
        viewModel.books.addAll(BookVO.toVOList(viewModel.getApplication(), books));
        ((UiState) viewModel.lazyState.getValue()).emptyVisible.setContent(viewModel.books.isEmpty());
        ((UiState) viewModel.lazyState.getValue()).refreshing.setContent(false);
        ((UiState) viewModel.lazyState.getValue()).booksState.setContent(viewModel.books);
        viewModel.publishState();
    }
}
