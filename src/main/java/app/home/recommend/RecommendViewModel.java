/*
 * Loads the book list for one BookListType and carries click and dialog events to
 * RecommendFragment. The constructor reads the type from the SavedStateHandle and picks one
 * repository callable by its ordinal. That callable runs on the io scheduler, and its result is
 * delivered on the main thread to CallbackAdapter type 4, with the subscription kept in
 * disposables. observeBookList attaches a LiveData of books, mapped to BookVO items by
 * RecommendTransformer type 0 and observed by ViewModelObserver type 2; onCleared undoes both the
 * subscription and the observation. handleAction turns the dialog's go-to-intro choice into a
 * bookSelected event.
 */
package app.home.recommend;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import app.content.ScopedContent;
import app.dispatch.ViewModelObserver;
import app.books.perf.CallbackAdapter;
import app.util.BookListType;
import app.webdialog.ViewModelBase;

import callables.BookCallable;

import io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete;

import app.repository.BookRepository;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Predicate;



import functions.FreeBookFetch;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;

import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;

import paging.PageCallable;

import app.dravevo.AccountObserveTask;
import app.dravevo.BookRepository2;
import app.dravevo.LiveDataCallable;
import app.dravevo.LiveDataOrDao;
import app.dravevo.LiveDataTask;
import app.dravevo.MultiSourceCallable;
import app.dravevo.RepositoryCallable;
import app.dravevo.RepositoryTaskCallable;
import app.dravevo.ServiceLocator;
import app.dravevo.SortedSearchRequest;
import app.dravevo.SwitchLiveDataCallable;


import io.reactivex.rxjava3.schedulers.Schedulers;


import text.TextUtil;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

/**
 * Loads the books of one {@link BookListType} for {@link RecommendFragment}.
 */
public final class RecommendViewModel extends ViewModelBase {
    /**
     * Holds the load subscription started in the constructor; onCleared clears it.
     */
    public final CompositeDisposable disposables;
    public final SavedStateHandle savedStateHandle;
    /**
     * Read once in the constructor and never reassigned. If the handle holds no value, the ordinal
     * switch throws NullPointerException.
     */
    public final BookListType bookListType;
    /**
     * The mapped LiveData, not the one passed to observeBookList; it and bookListObserver are what
     * onCleared and the next observeBookList call remove.
     */
    public LiveData bookListLiveData;
    public ViewModelObserver bookListObserver;

    /**
     * Each key is built from the class's simple name and a fixed suffix. The same keys are used by
     * RecommendFragment for arguments and by RecommendBookAdapter for dialog action ids and
     * extras.
     */
    public static final String keyBookListType =
            TextUtil.concat(RecommendViewModel.class.getSimpleName(), ".KEY_BOOK_LIST_TYPE");
    public static final String actionCancel =
            TextUtil.concat(RecommendViewModel.class.getSimpleName(), ".ACTION_CANCEL");
    public static final String actionGoToBookIntro =
            TextUtil.concat(RecommendViewModel.class.getSimpleName(), ".ACTION_GO_TO_BOOK_INTRO");
    public static final String extraBookVo =
            TextUtil.concat(RecommendViewModel.class.getSimpleName(), ".EXTRA_BOOK_VO");

    /**
     * Created by createState and reached through lazyState. Each field is a ScopedContent read per
     * owner, and the readers in this package skip a null result.
     */
    public static final class RecommendEvents {
        public final ScopedContent<BookListType> typeSelected = new ScopedContent<>();
        public final ScopedContent<BookVO> bookSelected = new ScopedContent<>();
        public final ScopedContent<TextDialogVO> dialogShown = new ScopedContent<>();
        public final ScopedContent<List<BookVO>> bookListLoaded = new ScopedContent<>();
    }

    /**
     * The ViewModelProvider factory supplies the SavedStateHandle. The type must already be in it,
     * normally from the arguments set by RecommendFragment.newInstance.
     */
    @SuppressWarnings("unchecked")
    public RecommendViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);

        this.disposables = new CompositeDisposable();
        this.savedStateHandle = savedStateHandle;

        BookRepository repository = ServiceLocator.getFileStore(application);
        bookListType = (BookListType) savedStateHandle.get(RecommendViewModel.keyBookListType);

        Consumer errorConsumer = Functions.ON_ERROR_MISSING;
        Single listSingle;
        ConsumerSingleObserver consumerSingleObserver;

        // One loader per ordinal, in the same order as the titles in RecommendFragment. Every case
        // uses CallbackAdapter type 4 for the result and differs only in the callable and its
        // arguments.
        switch (bookListType.ordinal()) {
            case 0: {
                // Only case 0 checks isInitialized(). When it returns false, the list is loaded
                // directly; otherwise a search runs before the list is read.
                boolean initialized = isInitialized();
                BookRepository2 bookRepository = (BookRepository2) repository;
                if (!initialized) {
                    listSingle = new SingleFromCallable<>(new BookCallable(2, bookRepository))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    consumerSingleObserver = new ConsumerSingleObserver<>(
                            new CallbackAdapter(4, this), errorConsumer);
                    break;
                }

                // Pairs the book list with a search request whose result FreeBookFetch stores
                Single searchObservable = new SingleCreate<>(
                        new SortedSearchRequest(bookRepository, null, 10, null, 0));
                // The search and the list load both subscribe on the same io scheduler, and the
                // search result is observed there too, so FreeBookFetch runs off the main thread.
                Scheduler workerScheduler = Schedulers.io();
                Single searchResult = searchObservable.subscribeOn(workerScheduler).observeOn(workerScheduler);
                SingleFlatMapCompletable mappedSearch = new SingleFlatMapCompletable<>(
                        searchResult, new FreeBookFetch(10, bookRepository));
                // alwaysTrue turns any search or fetch error into completion, so a failed search
                // never stops the list load that follows.
                Predicate errorFallback = Functions.alwaysTrue();
                CompletableOnErrorComplete searchConsumer = new CompletableOnErrorComplete(mappedSearch, errorFallback);
                Single bookListObservable = new SingleFromCallable<>(
                        new BookCallable(2, bookRepository)).subscribeOn(workerScheduler);
                // SingleDelayWithCompletable subscribes to the list callable only after the
                // completable completes, so the list is read after FreeBookFetch has finished.
                // Only the final result moves to the main thread.
                listSingle = new SingleDelayWithCompletable<>(bookListObservable, searchConsumer)
                        .observeOn(AndroidSchedulers.mainThread());
                consumerSingleObserver = new ConsumerSingleObserver<>(
                        new CallbackAdapter(4, this), errorConsumer);
                break;
            }
            case 1: {
                BookRepository2 bookRepository = (BookRepository2) repository;
                listSingle = new SingleFromCallable<>(new LiveDataTask(0, bookRepository))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                consumerSingleObserver = new ConsumerSingleObserver<>(
                        new CallbackAdapter(4, this), errorConsumer);
                break;
            }
            case 2: {
                BookRepository2 bookRepository = (BookRepository2) repository;
                listSingle = new SingleFromCallable<>(new LiveDataCallable(bookRepository))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                consumerSingleObserver = new ConsumerSingleObserver<>(
                        new CallbackAdapter(4, this), errorConsumer);
                break;
            }
            case 3: {
                BookRepository2 bookRepository = (BookRepository2) repository;
                listSingle = new SingleFromCallable<>(new LiveDataTask(1, bookRepository))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                consumerSingleObserver = new ConsumerSingleObserver<>(
                        new CallbackAdapter(4, this), errorConsumer);
                break;
            }
            case 4: {
                BookRepository2 bookRepository = (BookRepository2) repository;
                listSingle = new SingleFromCallable<>(new PageCallable(1, bookRepository))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                consumerSingleObserver = new ConsumerSingleObserver<>(
                        new CallbackAdapter(4, this), errorConsumer);
                break;
            }
            case 5: {
                BookRepository2 bookRepository = (BookRepository2) repository;
                listSingle = new SingleFromCallable<>(new RepositoryCallable(0, bookRepository))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                consumerSingleObserver = new ConsumerSingleObserver<>(
                        new CallbackAdapter(4, this), errorConsumer);
                break;
            }
            case 6: {
                BookRepository2 bookRepository = (BookRepository2) repository;
                listSingle = new SingleFromCallable<>(new RepositoryTaskCallable(0, bookRepository))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                consumerSingleObserver = new ConsumerSingleObserver<>(
                        new CallbackAdapter(4, this), errorConsumer);
                break;
            }
            case 7: {
                BookRepository2 bookRepository = (BookRepository2) repository;
                listSingle = new SingleFromCallable<>(new MultiSourceCallable(0, bookRepository))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                consumerSingleObserver = new ConsumerSingleObserver<>(
                        new CallbackAdapter(4, this), errorConsumer);
                break;
            }
            case 8: {
                BookRepository2 bookRepository = (BookRepository2) repository;
                listSingle = new SingleFromCallable<>(new SwitchLiveDataCallable(bookRepository, 1))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                consumerSingleObserver = new ConsumerSingleObserver<>(
                        new CallbackAdapter(4, this), errorConsumer);
                break;
            }
            case 9: {
                BookRepository2 bookRepository = (BookRepository2) repository;
                listSingle = new SingleFromCallable<>(new SwitchLiveDataCallable(bookRepository, 0))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                consumerSingleObserver = new ConsumerSingleObserver<>(
                        new CallbackAdapter(4, this), errorConsumer);
                break;
            }
            case 10: {
                BookRepository2 bookRepository = (BookRepository2) repository;
                listSingle = new SingleFromCallable<>(new AccountObserveTask(bookRepository))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                consumerSingleObserver = new ConsumerSingleObserver<>(
                        new CallbackAdapter(4, this), errorConsumer);
                break;
            }
            case 11: {
                BookRepository2 bookRepository = (BookRepository2) repository;
                listSingle = new SingleFromCallable<>(new LiveDataOrDao(0, bookRepository))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                consumerSingleObserver = new ConsumerSingleObserver<>(
                        new CallbackAdapter(4, this), errorConsumer);
                break;
            }
            default:
                // An ordinal above 11 returns here with nothing subscribed, so disposables stays
                // empty and no list is loaded.
                return;
        }

        // Subscribing starts the load at once, during construction. Adding the observer to
        // disposables lets onCleared cancel the load if the view model is cleared before the
        // result arrives.
        listSingle.subscribe(consumerSingleObserver);
        disposables.add(consumerSingleObserver);
    }

    /**
     * Static and taking the view model explicitly. The previous observer is removed first, so only one
     * source is observed at a time, and each call wraps the new LiveData through
     * RecommendTransformer type 0.
     */
    public static void observeBookList(RecommendViewModel viewModel, LiveData bookListLiveData) {
        if (viewModel.bookListLiveData != null) {
            viewModel.bookListLiveData.removeObserver(viewModel.bookListObserver);
        }

        // Transformations.map converts each emitted list on the main thread through
        // RecommendTransformer type 0, which builds BookVO items with the application context.
        viewModel.bookListLiveData = Transformations.map(
                bookListLiveData,
                new RecommendTransformer(0, viewModel));
        viewModel.bookListObserver = new ViewModelObserver(2, viewModel);
        // observeForever ties the observer to no lifecycle, so it stays active until it is removed
        // here on the next call or in onCleared.
        viewModel.bookListLiveData.observeForever(viewModel.bookListObserver);
    }

    @Override
    public final void onCleared() {
        // clear disposes a load still in flight, and the CompositeDisposable stays usable
        // afterwards.
        disposables.clear();

        if (bookListLiveData != null) {
            bookListLiveData.removeObserver(bookListObserver);
        }
    }

    @Override
    public final Object createState() {
        return new RecommendEvents();
    }

    public final void handleAction(ActionVO action) {
        // Only the go-to-intro id is handled; the cancel action and any other id return without a
        // state change or publish.
        if (action.actionId.equals(actionGoToBookIntro)) {
            // The book comes from the Bundle that RecommendBookAdapter attached to both dialog
            // actions under extraBookVo.
            BookVO book = (BookVO) action.extras.getParcelable(extraBookVo);
            // Setting bookSelected and publishing matches what RecommendBookAdapter does when a
            // visible book is clicked, so both paths end in the same event.
            RecommendEvents state = (RecommendEvents) lazyState.getValue();
            state.bookSelected.setContent(book);

            publishState();
        }
    }
}
