/*
 * Periodically refreshes a user's library, notifications and synced reading data, every 8 hours
 * while a network is connected. doWork may first go foreground, then runs a library step and a
 * notification fetch for every user. Cloud sync, session, paged book, paged category and
 * user-client steps run only for premium users. Each paged loop repeats while pageIndex is below
 * totalPages. At the end lastUpdateTime is stored under lastDataUpdateTime and a delayed task is
 * scheduled; a stop at any check returns failure before the time is stored.
 */
package tw.com.dordalor.app.books_ebook_android.work;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import cl.n;
import cl.q_2;

import data.AppLocator;
import data.CloudSyncClient;
import data.LibraryRepositoryImpl;
import data.LocalBookStore;
import data.NotificationSourceImpl;
import data.SessionHolder;
import data.UserRemoteClient;

import fl.d0_2;
import fl.e0_2;
import fl.j2_2;
import fl.k4;
import fl.m3_2;
import fl.x2_2;

import he.f_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import lj.g_2;

import mi.f1;

import remote.RemoteCategory;

import app.repository.BookRepository;
import repository.LibraryRepository;
import repository.LicenseRepository;
import repository.MessagingRepository;
import repository.NotificationSource;
import repository.SessionStore;
import repository.SyncService;
import repository.UserApi;

import sync.DataCategory;

import tw.com.dordalor.android.ebook.R;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;

import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;

import v4.r_2;

public class UserDataUpdateWorker extends BaseWorker {

    /**
     * Combined with 8L in createRequest, this gives an 8-hour period, above WorkManager's
     * 15-minute minimum for periodic work.
     */
    public static final TimeUnit REPEAT_INTERVAL_UNIT = TimeUnit.HOURS;
    public final BookRepository bookRepository;
    public final LibraryRepository bookmarkRepository;
    public final LicenseRepository highlightRepository;
    public final NotificationSource notificationRepository;
    public final MessagingRepository feedbackRepository;
    public final UserApi syncRepository;
    public final SyncService purchaseRepository;
    public final SessionStore userSession;

    /**
     * Written to shared preferences at the end of doWork and passed to the book and user-client
     * steps keyed by time.
     */
    public long lastUpdateTime;
    public boolean isPremiumUser;
    /**
     * pageIndex and totalPages drive the paged loops; both are reset to 0 before each loop starts.
     */
    public int pageIndex;
    public int totalPages;

    public UserDataUpdateWorker(@NonNull Context context,
                                @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        bookRepository = AppLocator.getBookRepository(context);
        bookmarkRepository = AppLocator.getLibraryRepository(context);
        highlightRepository = AppLocator.getLicenseRepository(context);
        notificationRepository = AppLocator.getNotificationSource(context);
        feedbackRepository = AppLocator.getMessagingRepository(context);
        syncRepository = AppLocator.getUserApi(context);
        purchaseRepository = AppLocator.getSyncService(context);
        userSession = AppLocator.getSessionStore(context);
    }

    public static PeriodicWorkRequest createRequest() {
        final WorkRequest.Builder b = new PeriodicWorkRequest.Builder(UserDataUpdateWorker.class,
                8L, REPEAT_INTERVAL_UNIT);
        b.addTag("tw.com.dordalor.app.books_ebook_android.base.work.UserDataUpdateWorker");

        final androidx.work.Constraints.Builder bd = new androidx.work.Constraints.Builder();
        bd.setRequiredNetworkType(NetworkType.CONNECTED);

        b.setConstraints(bd.build());

        return (PeriodicWorkRequest) b.build();
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        // The fixed notification id lets every run reuse one notification, and setOnlyAlertOnce
        // keeps repeated updates from alerting again.
        if (shouldShowForeground()) {
            final Context context = getApplicationContext();
            final androidx.core.app.NotificationCompat.Builder notify = getNotificationBuilder();
            notify.setContentText(context.getString(R.string.user_data_update_message_updating_local_data));
            notify.setOnlyAlertOnce(true);

            showForeground(new androidx.work.ForegroundInfo(1789820362, notify.build()));
        }

        LibraryRepositoryImpl bookmarkClient = (LibraryRepositoryImpl) bookmarkRepository;
        ae.m_2 single = new me.a_2<>(
                new r_2(bookmarkClient, 24));
        ae.l_2 io = te.a_2.b;
        single.i(io)
                .f(io)
                .d(new m4.c_2(bookmarkClient, 28))
                .h(cl.c_2.c, new q_2(this, 1));

        if (isStopping()) return ListenableWorker.Result.failure();

        ((NotificationSourceImpl) notificationRepository).fetch()
                .c(new q_2(this, 0), new n(this, 0));

        if (isStopping()) return ListenableWorker.Result.failure();

        // The premium flag decides whether the whole block below runs; non-premium users go
        // straight to storing the update time.
        isPremiumUser = UserVO.from(((SessionHolder) userSession).getUser()).isPremium;

        if (isStopping()) return ListenableWorker.Result.failure();

        if (isPremiumUser) {
            CloudSyncClient cloudClient = (CloudSyncClient) purchaseRepository;
            new he.c_2(
                    new m3_2(cloudClient))
                    .o(io)
                    .j(io)
                    .i(new f1(cloudClient, 3))
                    .h(g_2.e, o4.s_2.l0);

            if (isStopping()) return ListenableWorker.Result.failure();

            SessionHolder sessionHolder = (SessionHolder) userSession;
            new me.a_2<>(new k4(sessionHolder))
                    .i(io)
                    .f(io)
                    .d(new v4.n(sessionHolder, 29))
                    .h(cl.g_2.f, new n(this, 1));

            if (isStopping()) return ListenableWorker.Result.failure();

            ((CloudSyncClient) purchaseRepository)
                    .syncAll()
                    .h(cl.e_2.g, new cl.o_2(this, 0));
            if (isStopping()) return ListenableWorker.Result.failure();

            // The reset matters because syncCategory reuses the same counters; without it, values
            // left by an earlier loop could repeat or skip pages.
            pageIndex = 0;
            totalPages = 0;

            // Each pass requests page pageIndex with the constant 100. Because both counters start
            // at 0, only one request is made unless the pass raises totalPages. For example, if
            // the first pass leaves pageIndex at 1 and totalPages at 3, passes follow for pages 1
            // and 2, and the loop ends when pageIndex reaches 3.
            do {
                if (isStopping()) {
                    break;
                }

                // Snapshots pageIndex so this pass's request uses the index the pass started with.
                final int page = pageIndex;
                LocalBookStore bookStore = (LocalBookStore) bookRepository;
                ae.m_2 pageSingle = new me.a_2<>(
                        new e0_2(bookStore, 100, page));
                pageSingle.i(io)
                        .f(io)
                        .e(new u4.o_2(bookStore, new r_2(this, 23), 9))
                        .c(new m4.c_2(this, 27), new cl.p_2(this, 1));
            } while (pageIndex < totalPages);

            // Breaking out of the loop on a stop lands here and returns failure.
            if (isStopping()) return ListenableWorker.Result.failure();

            final long date = lastUpdateTime;
            LocalBookStore bookStore = (LocalBookStore) bookRepository;
            new f_2(
                    new fl.j_2(bookStore, date, 0))
                    .o(io)
                    .g();

            if (isStopping()) return ListenableWorker.Result.failure();

            // Categories run one after another, each restarting paging from 0, with a stop check
            // between them.
            syncCategory(DataCategory.BOOKMARK);
            if (isStopping()) return ListenableWorker.Result.failure();

            syncCategory(DataCategory.FEEDBACK);
            if (isStopping()) return ListenableWorker.Result.failure();

            syncCategory(DataCategory.HIGHLIGHT);
            if (isStopping()) return ListenableWorker.Result.failure();

            final long time = lastUpdateTime;
            UserRemoteClient userClient = (UserRemoteClient) syncRepository;
            new f_2(
                    new j2_2(userClient, time, 2))
                    .o(io)
                    .g();

            if (isStopping()) return ListenableWorker.Result.failure();
        }

        final SessionStore store = this.userSession;
        final long date = this.lastUpdateTime;
        final SessionHolder holder = (SessionHolder) store;
        // commit writes synchronously, so the update time is stored before success is reported; a
        // stop at any earlier check leaves the previous value in place.
        final SharedPreferences.Editor editor = holder.settings.preferences.edit();
        editor.putLong("lastDataUpdateTime", date);
        editor.commit();

        if (isStopping()) return ListenableWorker.Result.failure();

        // The delayed task is scheduled only after a full, unstopped run.
        scheduleDelayedTask();
        return ListenableWorker.Result.success();
    }

    @NonNull
    @Override
    public String getChannelId() {
        return getApplicationContext().getString(R.string.user_data_update_channel_id);
    }

    @NonNull
    @Override
    public String getChannelName() {
        return getApplicationContext().getString(R.string.user_data_update_channel_name);
    }

    /**
     * Pages through one data category. A DataCategory with no remote counterpart makes
     * requireNonNull throw NullPointerException on the first pass. The loop follows the same
     * pageIndex and totalPages rules as the book loop in doWork.
     */
    public final void syncCategory(@NonNull DataCategory category) {
        pageIndex = 0;
        totalPages = 0;

        do {
            // A stop returns right away and leaves the caller's next stop check to end the work.
            if (isStopping()) return;

            final int page = pageIndex;
            final RemoteCategory remoteCategory = DataCategory.toRemote(category);
            Objects.requireNonNull(remoteCategory);
            UserRemoteClient userClient = (UserRemoteClient) syncRepository;
            ae.m_2 single = new me.a_2<>(
                    new d0_2(userClient, 100, remoteCategory, page));
            ae.l_2 io = te.a_2.b;
            ae.m_2 observed = single.i(io).f(io);
            // The page number given to x2_2 is the same snapshot used for the request in this
            // pass.
            new me.g_2<>(observed, new x2_2(userClient, page))
                    .c(new cl.p_2(this, 0), new cl.o_2(this, 1));
        } while (pageIndex < totalPages);
    }
}
