package app.dravevo;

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

/**
 * Decides when to ask for a book review and reports reading events to the CMS.
 */
public final class ReviewPromptManager {

    public final CmsApi api;
    public final BookSyncDao bookRepository;
    public final String closeViewerEvent = "close_viewer";
    public final SimpleDateFormat dateFormat;
    /**
     * Always true, so the checks on enabled never return early.
     */
    public final boolean enabled = true;
    public final String finishReadingEvent = "finish_reading";
    @Nullable
    public U7.c_2 fetchDisposable = null;
    public boolean forced = false;
    /**
     * LiveDataCountObserver sets this. shouldShowReviewPrompt compares it with the stored purchase
     * count.
     */
    public int lastPurchaseCount = 0;
    public final ReviewInfoPrefs preferences;
    public final ChapterSyncBase purchaseRepository;
    @Nullable
    public j8.c_2 promptSubscription;
    public final UserInfoPrefs settings;

    public ReviewPromptManager(@NonNull final Context context) {
        this.preferences = ReviewInfoPrefs.getInstance(context);
        this.settings = UserInfoPrefs.getInstance(context);
        // No zone in the pattern, so times are written as local time.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        this.api = CmsUtils.getCmsApi(context);
        DatabaseHolder holder = DatabaseHolder.getInstance(context);
        ChapterSyncBase chapterSyncDao;
        // The chapter and book sync DAOs are each created once per holder under its lock, then
        // reused.
        synchronized (holder) {
            if (holder.chapterSyncDao == null) {
                holder.chapterSyncDao = holder.database.chapterSyncDao();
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

    /**
     * Returns false while the stored purchase count is above lastPurchaseCount, unless forced. It
     * returns true if no review time is stored, and otherwise only once intervalDays have passed
     * since the last review.
     */
    public boolean shouldShowReviewPrompt() {
        if (!enabled) {
            return false;
        }

        SecurePrefsStore prefsStore = preferences;
        if (!forced) {
            // When the key is missing the count defaults to 11.
            int count = prefsStore.sharedPreferences.getInt("purchasedBooksCount", 11);
            if (count > lastPurchaseCount) {
                return false;
            }
        }

        // Last reviewed time
        long lastReview = prefsStore.sharedPreferences.getLong("Preview_Review_Time", 0L);
        // A review time of 0 means none has been stored, so the prompt is due.
        if (lastReview == 0L) {
            return true;
        }

        // Prompt interval in days, 60 by default
        int interval = prefsStore.sharedPreferences.getInt("intervalDays", 60);
        long elapsed = System.currentTimeMillis() - lastReview;
        // The default of 60 days is 5,184,000,000 ms, and the comparison is inclusive.
        long intervalMillis = TimeUnit.DAYS.toMillis(interval);

        return elapsed >= intervalMillis;
    }

    /**
     * Starts two subscriptions and keeps both handles. LiveDataCountObserver reads fetchDisposable
     * and sets it back to null.
     */
    public void checkReviewPrompt() {
        if (!enabled) {
            return;
        }

        T7.r_2 single = new g8.g_2<>(new LiveDataTask(2, this));
        i8.e_2 io = q8.a_2.c;
        T7.r_2 scheduled = single.i(io).g(S7.b_2.a());
        EventHandler handler = new EventHandler(8, this);
        Y7.a_2.l_2 onError = Y7.a_2.f;
        a8.e_2 observer = new a8.e_2<>(handler, onError);
        scheduled.a(observer);
        fetchDisposable = observer;

        Boolean flag = Boolean.TRUE;
        T7.g_2 flowable = purchaseRepository
                .findOptionByFlag(flag)
                .k(io)
                .d(S7.b_2.a());
        CallbackAdapter2 callback = new CallbackAdapter2(5, this);
        Y7.a_2.b_2 onComplete = Y7.a_2.c;
        j8.c_2 subscriber = new j8.c_2<>(callback, onError, onComplete);
        flowable.g(subscriber);
        promptSubscription = subscriber;
    }

    /**
     * The emitted result goes to CallbackAdapter(11, this) and failures go to MultiHandler(12).
     */
    public void reportEvent(int eventType) {
        final ReadingEventReporter reporter = new ReadingEventReporter(this, eventType);

        T7.r_2 single = new g8.a_2<>(reporter);
        i8.e_2 io = q8.a_2.c;
        single
                .g(io)
                .i(io)
                .a(new a8.e_2<>(
                        new CallbackAdapter(11, this),
                        new MultiHandler(12)));
    }
}
