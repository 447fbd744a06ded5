/*
 * Keeps the selected tab of the news screen and the events its fragment renders. The constructor
 * restores the tab from the SavedStateHandle, starts observing notification updates and asks the
 * work scheduler to run one. It then loads news items and push items once each, running the work
 * on an I/O thread and delivering each result on the main thread to a handler built with this view
 * model. onCleared disposes the loads and removes the observers it registered.
 */
package app.news.tabs;

import app.util.TabType;

import app.dispatch.FragmentStateObserver;
import app.dispatch.LiveDataObserver;
import app.home.EventObserver;
import app.background.WorkerHolder;
import app.bridge.ComponentFactory;
import app.callbacks.BookTypeStatement;
import app.content.ScopedContent;
import app.webdialog.ViewModelBase;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import app.dravevo.AccountRepository;
import app.dravevo.LoadByTimeCallable;
import app.dravevo.ReadingDataRepository;
import app.dravevo.ServiceLocator;

import app.source.AccountSource;
import gateways.ReadingDataGateway;

import handlers.ResultHandler;

import tw.com.dordalor.app.books_ebook_android.model.NewsVO;
import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

/**
 * Holds the selected tab and the events of the news tabs screen.
 */
public final class NewsTabsViewModel extends ViewModelBase {

    // Keys
    public static final String KEY_TYPE = ComponentFactory.concat(
            NewsTabsViewModel.class.getSimpleName(), ".KEY_TYPE"
    );

    // Repositories
    public final ReadingDataGateway newsRepository;
    public final AccountSource pushRepository;

    // Observers
    public final LiveDataObserver pushObserver;
    public final EventObserver newsObserver;
    public final FragmentStateObserver newsSuccessObserver;

    // LiveData
    public final LiveData<Boolean> unreadLive;
    /**
     * These are not set in the constructor, so onCleared checks each for null before removing its
     * observer, then drops the reference.
     */
    public LiveData<Boolean> pushLoading;
    public LiveData<Boolean> newsLoading;

    // Runtime data
    public TabType selectedType;
    public final SavedStateHandle savedState;

    public final CompositeDisposable disposables;

    public NewsTabsViewModel(Application application, SavedStateHandle o_2) {
        super(application);

        // Listeners
        this.pushObserver = new LiveDataObserver(2, this);
        this.newsObserver = new EventObserver(2, this);
        this.newsSuccessObserver = new FragmentStateObserver(3, this);

        // Set repositories
        this.savedState = o_2;
        // The loads below cast these to ReadingDataRepository and AccountRepository, so the
        // locator must return those types for the casts to succeed.
        this.newsRepository = ServiceLocator.getAuthStore(application);
        this.pushRepository = ServiceLocator.getNoticeStore(application);

        // Restore selected tab
        if (!o_2.contains(KEY_TYPE)) {
            o_2.set(KEY_TYPE, TabType.PUSH);
        }
        this.selectedType = (TabType) o_2.get(KEY_TYPE);

        // Observe for push and news updates
        this.unreadLive = ((WorkScheduler) WorkerHolder.getInstance(application)).observeNotificationUpdate();
        // onCleared() passes this same newsObserver to unreadLive.removeObserver, so both calls must use
        // one instance.
        this.unreadLive.observeForever(this.newsObserver);
        ((WorkScheduler) WorkerHolder.getInstance(getApplication())).enqueueNotificationUpdate();

        // Init
        this.disposables = new CompositeDisposable();

        // News Items
        {
            // The current time in milliseconds is read for each load separately and passed to its
            // callable.
            long timestamp = System.currentTimeMillis();
            NewsByTimeCallable callable =
                    new NewsByTimeCallable((ReadingDataRepository) this.newsRepository, timestamp);
            // subscribeOn runs the callable on the I/O scheduler, and observeOn hands the result
            // to the consumer on the Android main thread.
            Single observable = new SingleFromCallable<>(callable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            ResultHandler consumer = new ResultHandler(3, this);
            // With RxJava's ON_ERROR_MISSING, an error from the callable goes to
            // RxJavaPlugins.onError wrapped as OnErrorNotImplementedException rather than to a
            // handler here.
            Consumer onError = Functions.ON_ERROR_MISSING;
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(consumer, onError);
            // Subscribing here starts the load as soon as the view model is built, with no call
            // from the fragment.
            observable.subscribe(observer);
            // Each observer is added to disposables, and onCleared() calls disposables.dispose().
            this.disposables.add(observer);
        }
        // Push Items
        {
            long timestamp = System.currentTimeMillis();
            LoadByTimeCallable callable =
                    new LoadByTimeCallable((AccountRepository) this.pushRepository, timestamp);
            Single observable = new SingleFromCallable<>(callable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            BookTypeStatement consumer = new BookTypeStatement(3, this);
            Consumer onError = Functions.ON_ERROR_MISSING;
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(consumer, onError);
            observable.subscribe(observer);
            // The push load is tracked the same way, so clearing the view model also cancels it if
            // it is still running.
            this.disposables.add(observer);
        }
    }

    /**
     * Clean up.
     */
    @Override
    public final void onCleared() {
        // Disposables
        this.disposables.dispose();
        // observeForever keeps an observer until it is removed, and newsObserver holds this view
        // model. Without this call the update LiveData would keep the view model alive after it is
        // cleared.
        this.unreadLive.removeObserver(this.newsObserver);
        if (this.newsLoading != null) {
            this.newsLoading.removeObserver(this.newsSuccessObserver);
            this.newsLoading = null;
        }
        if (this.pushLoading != null) {
            this.pushLoading.removeObserver(this.pushObserver);
            this.pushLoading = null;
        }
    }

    /*
     * Return event store.
     */
    @Override
    public final Object createState() {
        return new NewsTabsEvents();
    }

    /**
     * Each field is a separate event channel that the fragment's setState reads; refreshEvent is
     * the same object as refreshing, not a second channel.
     */
    public final static class NewsTabsEvents {
        public final ScopedContent<NewsVO> news = new ScopedContent<>();
        public final ScopedContent<TabType> selectedTab = new ScopedContent<>();
        public final ScopedContent<String> title = new ScopedContent<>(); // Title
        public final ScopedContent<Boolean> showNewsBadge = new ScopedContent<>(); // Badge on the second tab
        public final ScopedContent<Boolean> showPushBadge = new ScopedContent<>(); // Badge on the first tab
        public final ScopedContent<Boolean> refreshing = new ScopedContent<>(); // SwipeRefresh
        /** refreshing, as the notification-update observer (EventObserver kind 2) posts it. */
        public final ScopedContent<Boolean> refreshEvent = refreshing;
    }
}
