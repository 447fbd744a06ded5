/*
 * Holds the state and actions of the intro screen for one book, whose intro is read from the
 * SavedStateHandle under BOOK_INTRO_KEY. The constructor starts three things: a one-time load of
 * the book record, a watch on the book's membership in its subscription package list when there is
 * a package, and a watch on its EPUB download. onCleared stops them again. updateUi turns the
 * intro and the record into button visibility and labels, and acts on success flags left by
 * SubscribeCallback and TrialCallback. handleBookAction adds the book to the subscription shelf,
 * opens it, buys it or starts a trial. Changes reach the fragment through publishState.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.book_intro;

import tw.com.dordalor.app.books_ebook_android.R;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper;
import actionlog.ActionLogRepository;

import analytics.AnalyticsFacade;

import consumers.SuccessConsumer;

import app.webdialog.ViewModelBase;

import app.dravevo.BookRepository2;
import app.dravevo.BookRequestTask;
import app.dravevo.SaveBookRunnable;
import app.dravevo.ServiceLocator;
import app.dravevo.TrialBooksTask;

import app.content.ScopedContent;

import helpers.SubscriptionLoader;

import app.dispatch.ObserverDispatcher;
import app.dispatch.DispatchObserver;
import tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.PrivaDexCallback;

import app.util.BookLayout;

import app.repository.BookRepository;
import contract.LinkProvider;

import app.sso.SsoApi;

import app.background.EventDispatcher;
import app.background.WorkerHolder;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.core.Scheduler;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;




import java.util.Collections;
import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;

public class BookIntroViewModel extends ViewModelBase {

    /** The simple class name, the tag the dispatch hubs read before they cast to this class. */
    public static final String TAG = BookIntroViewModel.class.getSimpleName();

    /**
     * The same key is used by BookIntroFragment.onSaveInstanceState to write the intro back, so a recreated model
     * can read it again.
     */
    public static final String BOOK_INTRO_KEY = BookIntroViewModel.class.getSimpleName() + ".KEY_BOOK_INTRO_VO";
    /** BOOK_INTRO_KEY, under the name the book intro screen puts the fragment's argument by. */
    public static final String KEY_BOOK_INTRO = BOOK_INTRO_KEY;
    /**
     * Main-thread handler that LoadCallback uses to run RetryRunnable 500 ms after a shelf add
     * completes.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Upper bound for retryCount. RetryRunnable calls addToSubscriptionShelf again at most five
     * times in a row, then shows book_open_failed and resets the count.
     */
    public final int maxRetries = 5;
    /**
     * Holds the record load and the package-list watch started in the constructor, so onCleared
     * can dispose both.
     */
    public final CompositeDisposable disposables;
    public final BookIntroVO bookIntro;
    public final BookRepository repository;
    public final SsoApi userSession;
    public final LinkProvider shareHelper;
    public final ActionLogRepository actionLogRepository;
    public final SavedStateHandle savedState;
    public DispatchObserver libraryObserver;
    /**
     * The book record read by handleBookAction and the fragment's showInitialContent. Both treat
     * null, or a null value, as no record, and onCleared checks it before removing bookObserver.
     */
    public LiveData bookLiveData;
    /** The book record's observer: ObserverDispatcher kind 4 runs updateUi with the record. */
    public ObserverDispatcher bookObserver;
    public LiveData<Boolean> libraryStatus;
    public int retryCount = 0;
    /**
     * Set by TrialCallback and SubscribeCallback on success. updateUi acts on each once a record
     * is present and then clears it.
     */
    public boolean trialSuccessPending;
    public boolean subscribeSuccessPending;
    /**
     * inProgress makes the third button read downloading when no earlier label applies.
     * isSubscribing counts as ownership in isBookOwned and turns canRetrySubscribe off.
     */
    public boolean inProgress;
    public boolean isSubscribing;

    public BookIntroViewModel(
            ActionLogRepository actionLogRepository,
            Application application,
            SavedStateHandle savedState) {
        super(application);
        this.savedState = savedState;
        this.actionLogRepository = actionLogRepository;
        // Later code casts repository to BookRepository2 and shareHelper to ShareUrlBuilder, so
        // the locator must return those types.
        this.repository = ServiceLocator.getFileStore(application);
        this.shareHelper = ServiceLocator.getRegionStore(application);
        this.userSession = ServiceLocator.getShelfStore(application);
        // The intro must be present under BOOK_INTRO_KEY; otherwise requireNonNull below throws
        // NullPointerException and the model cannot be built.
        bookIntro = (BookIntroVO) savedState.get(BOOK_INTRO_KEY);
        disposables = new CompositeDisposable();
        Objects.requireNonNull(bookIntro);

        BookRepository2 repositoryImpl = (BookRepository2) repository;
        String bookId = bookIntro.bookId;
        // Loads the book record once on the io scheduler and hands the result to SuccessConsumer
        // on the main thread.
        BookRequestTask task = new BookRequestTask(repositoryImpl, 0, bookId);
        Single single = new SingleFromCallable<>(task);
        Scheduler io = Schedulers.io();
        Single observed = single.subscribeOn(io).observeOn(AndroidSchedulers.mainThread());
        SuccessConsumer onSuccess = new SuccessConsumer(4, this);
        Consumer onError = Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        observed.subscribe(observer);
        // Registered so onCleared() disposes it. The subscription lookup below is registered the same way.
        disposables.add(observer);

        SubscriptionPackageVO subscriptionPackage = bookIntro.subscriptionPackage;
        // Only an intro with a subscription package watches whether the book is in that package's
        // list. Each emission goes to EventDispatcher on the main thread, and RequestMax asks for
        // an unbounded number of items.
        if (subscriptionPackage != null) {
            String packageName = subscriptionPackage.name;
            Flowable maybe = repositoryImpl.localSource.observeBookInList(bookId, packageName)
                    .subscribeOn(io)
                    .observeOn(AndroidSchedulers.mainThread());
            EventDispatcher onFound = new EventDispatcher(9, this);
            Action onComplete = Functions.EMPTY_ACTION;
            LambdaSubscriber subObserver = new LambdaSubscriber<>(onFound, onError, onComplete, FlowableInternalHelper.RequestMax.INSTANCE);
            maybe.subscribe(subObserver);
            disposables.add(subObserver);
        }

        if (libraryStatus != null)
            libraryStatus.removeObserver(libraryObserver);

        // Watches the download state of this bookId. onCleared() detaches the observer again.
        WorkScheduler workScheduler = (WorkScheduler) WorkerHolder.getInstance(getApplication());
        libraryStatus = workScheduler.observeEpubDownload(bookId);
        libraryObserver = new DispatchObserver(7, this);
        // observeForever ties the observer to no lifecycle, so it receives download updates even
        // while no screen observes the model.
        libraryStatus.observeForever(libraryObserver);
    }

    /**
     * Releases both request observers and detaches the download and book record observers.
     */
    @Override
    public final void onCleared() {
        // Disposing stops a pending record load and any further list updates from reaching a
        // cleared model.
        disposables.dispose();
        if (libraryStatus != null)
            libraryStatus.removeObserver(libraryObserver);
        if (bookLiveData != null)
            bookLiveData.removeObserver(bookObserver);
    }

    @Override
    public final Object createState() {
        return new UiState();
    }

    /**
     * Needs a non-null subscriptionPackage, which canRetrySubscribe checks before each of its
     * callers runs it. Logs an analytics event with the contentId, runs the shelf request on io,
     * and reports to LoadCallback on the main thread, which starts the retry loop.
     */
    public final void addToSubscriptionShelf() {

        Bundle params = new Bundle();
        params.putString("event_content", bookIntro.contentId);
        AnalyticsFacade.logEvent(getApplication(), "書籍介紹頁操作_加入訂閱書櫃", params);

        String packageName = bookIntro.subscriptionPackage.name;
        BookRepository2 repositoryImpl = (BookRepository2) repository;
        BookRequestTask task = new BookRequestTask(0, repositoryImpl, packageName, bookIntro.contentId);

        new CompletableCreate(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadCallback(this));

    }

    /**
     * True for a paid intro with a subscription package while isSubscribing is false; the main
     * action is then adding the book to the subscription shelf.
     */
    public final boolean canRetrySubscribe() {
        return !bookIntro.isFree &&
                bookIntro.subscriptionPackage != null &&
                !isSubscribing;
    }

    /**
     * Owned means a record exists and is promoted, and the book has no package, is being
     * subscribed, or is free. Example: a promoted record for a paid intro with a package and
     * isSubscribing false gives false.
     */
    public final boolean isBookOwned(BookVO foundBook) {
        return foundBook != null &&
                foundBook.isPromoted &&
                (bookIntro.subscriptionPackage == null ||
                        isSubscribing ||
                        bookIntro.isFree);
    }

    public final void handleBookAction() {
        LiveData bookLiveData = this.bookLiveData;
        BookVO foundBook = bookLiveData == null ? null :
                (BookVO) bookLiveData.getValue();

        // Retrying the subscription comes before opening, and buying or a trial are tried only
        // when neither applies. A paid intro with a package, isSubscribing true and no promoted
        // record matches no branch, so nothing happens.
        if (canRetrySubscribe()) {
            addToSubscriptionShelf();
        } else if (isBookOwned(foundBook)) {
            openBook();
        } else {
            boolean isBuyable = !bookIntro.isFree &&
                    (foundBook == null || !foundBook.isPromoted) &&
                    bookIntro.subscriptionPackage == null;
            boolean isTrialBuyable = bookIntro.isFree &&
                    (foundBook == null || !foundBook.isPromoted);

            // Buying needs a user with an email and the network. Each failed check posts a message
            // and returns before any request starts.
            if (isBuyable) {

                Bundle params = new Bundle();
                params.putString("event_content", bookIntro.contentId);

                AnalyticsFacade.logEvent(getApplication(), "書籍介紹頁操作_領用", params);

                // The sign-in check comes before the network check, so a signed-out user offline
                // sees the sign-in message.
                if (!UserVO.fromProfile(userSession.getSsoConfig()).hasEmail) {
                    ((UiState) lazyState.getValue()).messageEvent.setContent(
                            getApplication().getString(R.string.sign_in_first));
                    publishState();
                    return;
                }

                if (!isNetworkAvailable()) {
                    ((UiState) lazyState.getValue()).messageEvent.setContent(
                            getApplication().getString(R.string.network_unavailable));
                    publishState();
                    return;
                }
                String memberId = userSession.getSsoConfig().accountId;

                BookRepository2 repositoryImpl = (BookRepository2) repository;
                BookRequestTask task = new BookRequestTask(1, repositoryImpl, bookIntro.contentId, memberId);
                Completable purchase = new CompletableCreate(task);
                Scheduler io = Schedulers.io();
                // The purchase and the SaveBookRunnable for bookId that follows it both run on io.
                // Only the result moves to the main thread for SubscribeCallback.
                Completable observed = purchase.subscribeOn(io).observeOn(io);
                SaveBookRunnable saveBook = new SaveBookRunnable(repositoryImpl, bookIntro.bookId);
                observed.doOnComplete(saveBook)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscribeCallback(this));

            } else if (isTrialBuyable) {

                Bundle params = new Bundle();
                params.putString("event_content", bookIntro.contentId);

                AnalyticsFacade.logEvent(getApplication(), "書籍介紹頁操作_試閱", params);

                // The trial needs only the network. Whether the user has an email does not block
                // it; it is passed to TrialBooksTask instead.
                if (!isNetworkAvailable()) {
                    ((UiState) lazyState.getValue()).messageEvent.setContent(
                            getApplication().getString(R.string.network_unavailable));
                    publishState();
                    return;
                }

                UserVO user = UserVO.fromProfile(userSession.getSsoConfig());

                BookRepository2 repositoryImpl = (BookRepository2) repository;
                List list = Collections.singletonList(bookIntro.bookId);
                // SubscriptionLoader runs with the single bookId, then TrialBooksTask runs for the
                // same list with the user's hasEmail flag. TrialCallback gets the result on the
                // main thread.
                SubscriptionLoader loader = new SubscriptionLoader(repositoryImpl, 4, list);
                Completable completable = new CompletableCreate(loader);
                Scheduler io = Schedulers.io();
                Completable observed = completable.subscribeOn(io).observeOn(io);
                TrialBooksTask trialTask = new TrialBooksTask(repositoryImpl, list, user.hasEmail);
                observed.doOnComplete(trialTask)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TrialCallback(this));

            }

        }
    }

    /**
     * Publishes an openBookEvent for the intro's bookId. Called from handleBookAction for an owned
     * book and from updateUi after a trial succeeds.
     */
    public final void openBook() {
        // 開書
        ((UiState) getState()).openBookEvent.setContent(
                new OpenBookVO(bookIntro.bookId, null, true));
        publishState();
    }

    /**
     * Fills UiState from the intro and a record that may be null. Button two shows only for an
     * owned book that is recommended or comic, and button three shows in every other case.
     * isBookOwned is false for a null record, so those && chains never read its fields. Button two
     * reads play or read, or for an exclusive record a trial label chosen by contentFormat ordinal
     * (0 books, 3 media, otherwise generic). Button three follows handleBookAction's order: retry
     * subscribe, buy, trial, downloading when inProgress, read now, otherwise empty.
     */
    public final void updateUi(BookVO foundBook) {
        // button visibility: "buy later" for a book not held. The store's books shown on the home
        // and in the lists all have a record, so a record outside the bookcase (isPromoted holds
        // Book.isReceived) counts as none.
        ((UiState) lazyState.getValue()).buttonOneVisible.setContent(
                !bookIntro.isOwned &&
                        (bookIntro.subscriptionPackage != null ||
                                foundBook == null || !foundBook.isPromoted ||
                                foundBook.isExclusive)
        );

        ((UiState) lazyState.getValue()).buttonTwoVisible.setContent(
                isBookOwned(foundBook) &&
                        (foundBook.isRecommended ||
                                foundBook.isComic)
        );

        ((UiState) lazyState.getValue()).buttonThreeVisible.setContent(
                !(isBookOwned(foundBook) &&
                        (foundBook.isRecommended ||
                                foundBook.isComic))
        );

        // button two text
        ((UiState) lazyState.getValue()).buttonTwoText.setContent(
                foundBook == null ? "" : (foundBook.isExclusive ?
                        (foundBook.contentFormat.ordinal() == 0 ?
                                getApplication().getString(R.string.bookcase_tab_trial_books) :
                                (foundBook.contentFormat.ordinal() == 3 ?
                                        getApplication().getString(R.string.bookcase_tab_trial_media) :
                                        getApplication().getString(R.string.bookcase_tab_trial))) :
                        (foundBook.isComic ?
                                getApplication().getString(R.string.book_intro_button_play) :
                                getApplication().getString(R.string.book_intro_button_read))));

        // button three text
        ((UiState) lazyState.getValue()).buttonThreeText.setContent(canRetrySubscribe() ?
                getApplication().getString(R.string.book_intro_button_retry_subscribe) :
                (!bookIntro.isFree &&
                        (foundBook == null || !foundBook.isPromoted) &&
                        bookIntro.subscriptionPackage == null ?
                        getApplication().getString(R.string.book_intro_button_buy) :
                        (bookIntro.isFree &&
                                (foundBook == null || !foundBook.isPromoted) ?
                                foundBook == null ?
                                        getApplication().getString(R.string.bookcase_tab_trial) :
                                        (foundBook.contentFormat.ordinal() == 0 ?
                                                getApplication().getString(R.string.bookcase_tab_trial_books) :
                                                (foundBook.contentFormat.ordinal() == 3 ?
                                                        getApplication().getString(R.string.bookcase_tab_trial_media) :
                                                        getApplication().getString(R.string.bookcase_tab_trial))) :
                                (inProgress ? getApplication().getString(R.string.book_intro_button_downloading) :
                                        (isBookOwned(foundBook) ?
                                                getApplication().getString(R.string.dialog_read_now) :
                                                "")))));
        // Buttons are published before the pending checks below, so the labels arrive even when a
        // message or an open follows; each of those publishes again.
        publishState();

        // Show the pending success message once the book is available
        if (foundBook != null && subscribeSuccessPending) {
            ((UiState) lazyState.getValue()).messageEvent.setContent(
                    getApplication().getString(
                            R.string.subscribe_success, foundBook.publisherName));
            publishState();
            // The message needs a record because it is built from foundBook.publisherName. The
            // flag is cleared after publishing, so a later record update does not show the message
            // again.
            subscribeSuccessPending = false;
        }
        // After a successful trial, logs an action with the book's layout type and the current
        // time, then opens the book. openBook runs right after subscribing, without waiting for
        // PrivaDexCallback.
        if (foundBook != null && trialSuccessPending) {
            // 試讀成功後開書
            int bookType = BookLayout.layoutType(foundBook.contentFormat);
            if (bookType == 0) {
                throw null;
            }
            long currentTime = System.currentTimeMillis();
            String publisherId = foundBook.providerName;

            actionLogRepository.saveActionLog(
                            bookType, currentTime, foundBook.bookId, publisherId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PrivaDexCallback());

            openBook();
            trialSuccessPending = false;
        }
    }

    /**
     * One-shot slots filled by updateUi, handleBookAction, the callbacks and the fragment. The
     * fragment's setState reads every slot except openBookEvent.
     */
    public static final class UiState {
        public final ScopedContent<OpenBookVO> openBookEvent =
                new ScopedContent<>();
        public final ScopedContent<String> shareTextEvent =
                new ScopedContent<>();
        public final ScopedContent<BookVO> bookUpdateEvent =
                new ScopedContent<>();
        public final ScopedContent<String> webUrlEvent =
                new ScopedContent<>();
        public final ScopedContent<String> messageEvent =
                new ScopedContent<>();


        public final ScopedContent<Boolean> buttonOneVisible =
                new ScopedContent<>();
        public final ScopedContent<Boolean> buttonTwoVisible =
                new ScopedContent<>();
        public final ScopedContent<Boolean> buttonThreeVisible =
                new ScopedContent<>();
        public final ScopedContent<String> buttonTwoText =
                new ScopedContent<>();
        public final ScopedContent<String> buttonThreeText =
                new ScopedContent<>();
    }

}
