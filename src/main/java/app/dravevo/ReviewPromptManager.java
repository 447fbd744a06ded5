/*
 * Decides when to ask the user for an app review and reports review events to the CMS.
 * checkReviewPrompt starts a one-time read on io with its result delivered on the main thread, and
 * replaces any earlier subscription to the chapter sync options flagged TRUE.
 * shouldShowReviewPrompt weighs lastPurchaseCount, forced and the interval prefs. reportEvent
 * posts the events through ReadingEventReporter.
 */
package app.dravevo;

import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.book.BookSyncDao;
import app.book.ChapterSyncBase;
import app.books.perf.CallbackAdapter;
import app.cms.CmsApi;
import app.cms.CmsUtils;
import app.dispatch.CallbackAdapter2;
import lantelix.EventHandler;
import app.review.MultiHandler;
import prefs.store.ReviewInfoPrefs;
import prefs.store.SecurePrefsStore;
import prefs.store.UserInfoPrefs;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

public final class ReviewPromptManager {

    public final CmsApi api;
    public final BookSyncDao bookRepository;
    /**
     * The event name that reportEvent sends for 0.
     */
    public final String closeViewerEvent = "close_viewer";
    public final SimpleDateFormat dateFormat;
    public final boolean enabled = true;
    /**
     * The event name that reportEvent sends for any value other than 0.
     */
    public final String finishReadingEvent = "finish_reading";
    @Nullable
    public Disposable fetchDisposable = null;
    /**
     * When true, shouldShowReviewPrompt skips the purchase count check and decides on time alone.
     */
    public boolean forced = false;
    /**
     * Set by LiveDataCountObserver from the count it receives. Until then it stays 0.
     */
    public int lastPurchaseCount = 0;
    public final ReviewInfoPrefs preferences;
    public final ChapterSyncBase purchaseRepository;
    /**
     * The current subscription to the flagged options, kept so the next checkReviewPrompt can
     * dispose it.
     */
    @Nullable
    public LambdaSubscriber promptSubscription;
    public final UserInfoPrefs settings;

    public ReviewPromptManager(@NonNull final Context context) {
        this.preferences = ReviewInfoPrefs.getInstance(context);
        this.settings = UserInfoPrefs.getInstance(context);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        this.api = CmsUtils.getCmsApi(context);
        // Each DAO comes from DatabaseHolder and is created on first use under the holder's lock,
        // so all users of the holder share one instance.
        DatabaseHolder holder = DatabaseHolder.getInstance(context);
        ChapterSyncBase chapterSyncDao;
        synchronized (holder) {
            if (holder.chapterSyncDao == null) {
                holder.chapterSyncDao = holder.database.chapterSyncBase();
            }
            chapterSyncDao = holder.chapterSyncDao;
        }
        this.purchaseRepository = chapterSyncDao;
        DatabaseHolder bookHolder = DatabaseHolder.getInstance(context);
        BookSyncDao bookSyncDao;
        synchronized (bookHolder) {
            if (bookHolder.bookSyncDao == null) {
                bookHolder.bookSyncDao = bookHolder.database.bookSyncDao();
            }
            bookSyncDao = bookHolder.bookSyncDao;
        }
        this.bookRepository = bookSyncDao;
    }

    public boolean shouldShowReviewPrompt() {
        if (!enabled) {
            return false;
        }

        SecurePrefsStore prefsStore = preferences;
        if (!forced) {
            int count = prefsStore.prefs.getInt("purchasedBooksCount", 11);
            // Example: with the default of 11, a lastPurchaseCount of 10 returns false, while 11
            // or more goes on to the time check.
            if (count > lastPurchaseCount) {
                return false;
            }
        }

        // Last reviewed time
        long lastReview = prefsStore.prefs.getLong("Preview_Review_Time", 0L);
        // With no recorded review time, the prompt is due at once.
        if (lastReview == 0L) {
            return true;
        }

        // Prompt interval in days, 60 by default
        int interval = prefsStore.prefs.getInt("intervalDays", 60);
        long elapsed = System.currentTimeMillis() - lastReview;
        long intervalMillis = TimeUnit.DAYS.toMillis(interval);

        // Example: 60 days is 5,184,000,000 ms. A review 59 days ago keeps the prompt hidden, and
        // a review 60 or more days ago allows it.
        return elapsed >= intervalMillis;
    }

    public void checkReviewPrompt() {
        if (!enabled) {
            return;
        }

        // The callable runs on io, and EventHandler receives its result on the main thread.
        Single single = new SingleFromCallable<>(new LiveDataTask(2, this));
        Scheduler io = Schedulers.io();
        Single scheduled = single.subscribeOn(io).observeOn(AndroidSchedulers.mainThread());
        EventHandler handler = new EventHandler(8, this);
        Consumer onError = Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(handler, onError);
        scheduled.subscribe(observer);
        // Stored where LiveDataCountObserver disposes it once that observer receives its value.
        fetchDisposable = observer;

        // Disposing the previous subscriber first stops repeated calls from stacking several
        // subscribers on the same query.
        if (promptSubscription != null) {
            promptSubscription.dispose();
        }
        Boolean flag = Boolean.TRUE;
        Flowable flowable = purchaseRepository
                .findOptionByFlag(flag)
                .subscribeOn(io)
                .observeOn(AndroidSchedulers.mainThread());
        CallbackAdapter2 callback = new CallbackAdapter2(5, this);
        Action onComplete = Functions.EMPTY_ACTION;
        // The subscriber requests without limit, so every emission of the query reaches the
        // callback on the main thread until it is disposed.
        LambdaSubscriber subscriber = new LambdaSubscriber<>(callback, onError, onComplete, FlowableInternalHelper.RequestMax.INSTANCE);
        flowable.subscribe(subscriber);
        promptSubscription = subscriber;
    }

    /** checkReviewPrompt, under the name the media viewer calls it by when it opens. */
    public void refresh() {
        checkReviewPrompt();
    }

    public void reportEvent(int eventType) {
        final ReadingEventReporter reporter = new ReadingEventReporter(this, eventType);

        // Nothing is posted until subscription. The request is built and sent on io, and the
        // result goes to CallbackAdapter(11, this), or to MultiHandler(12) on error.
        Single single = new SingleCreate<>(reporter);
        Scheduler io = Schedulers.io();
        single
                .observeOn(io)
                .subscribeOn(io)
                .subscribe(new ConsumerSingleObserver<>(
                        new CallbackAdapter(11, this),
                        new MultiHandler(12)));
    }
}
