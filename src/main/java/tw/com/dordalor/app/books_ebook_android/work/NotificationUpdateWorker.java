/*
 * Refreshes notification and reading data as a one-time job that needs a connected network. doWork
 * runs five steps in a fixed order: a fetch from the notification source, a notification
 * repository step, a notification step keyed by lastSyncTime, a reading repository step, and a
 * reading step keyed by lastSyncTime. A stop check follows each step, so a stop returns failure
 * and skips everything after it. Reaching the end returns success.
 */
package tw.com.dordalor.app.books_ebook_android.work;

import ae.m_2;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkerParameters;

import cl.e_2;
import cl.g_2;

import data.AppLocator;
import data.NotificationRepositoryImpl;
import data.NotificationSourceImpl;
import data.ReadingRepositoryImpl;

import fl.i2_2;
import fl.k2_2;

import he.f_2;

import repository.NotificationRepository;
import repository.NotificationSource;
import repository.ReadingRepository;

import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import v4.r_2;

import z4.d0_2;

public class NotificationUpdateWorker extends BaseWorker {

    public final NotificationRepository notificationRepository;
    public final NotificationSource notificationSource;
    public final ReadingRepository bookmarkRepository;
    /**
     * Passed to the two keyed steps as it stands when each of them runs.
     */
    public long lastSyncTime;

    public NotificationUpdateWorker(@NonNull Context context,
                                    @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        notificationSource = AppLocator.getNotificationSource(context);
        notificationRepository = AppLocator.getNotificationRepository(context);
        bookmarkRepository = AppLocator.getReadingRepository(context);
    }

    /**
     * Builds the tagged request. It waits for a CONNECTED network, and on API 31 and up it is
     * expedited, falling back to ordinary work when the expedited quota is spent.
     */
    public static OneTimeWorkRequest createRequest() {
        final WorkRequest.Builder b = new OneTimeWorkRequest.Builder(NotificationUpdateWorker.class);
        b.addTag("tw.com.dordalor.app.books_ebook_android.base.work.NotificationUpdateWorker");

        androidx.work.Constraints.Builder constraints = new androidx.work.Constraints.Builder();
        constraints.setRequiredNetworkType(NetworkType.CONNECTED);
        b.setConstraints(constraints.build());

        if (Build.VERSION.SDK_INT >= 31) {
            b.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }

        return (OneTimeWorkRequest) b.build();
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        ((NotificationSourceImpl) notificationSource).fetch()
                .c(new r_2(this, 22), new m4.c_2(this, 26));

        if (isStopping()) return ListenableWorker.Result.failure();

        NotificationRepositoryImpl notificationStore = (NotificationRepositoryImpl) notificationRepository;
        m_2 single = new me.a_2<>(new v4.n(notificationStore, 27));
        ae.l_2 io = te.a_2.b;
        single.i(io)
                .f(io)
                .d(new pa.a_2(notificationStore, 19))
                .h(g_2.e, new pa.a_2(this, 18));

        if (isStopping()) return ListenableWorker.Result.failure();

        // Runs after the notification repository step, using lastSyncTime as it is at that moment.
        new f_2(
                new k2_2((NotificationRepositoryImpl) notificationRepository, lastSyncTime, 1))
                .o(io)
                .g();

        if (isStopping()) return ListenableWorker.Result.failure();

        ReadingRepositoryImpl readingStore = (ReadingRepositoryImpl) bookmarkRepository;
        new me.a_2<>(new u4.i_2(readingStore, 26))
                .i(io)
                .f(io)
                .d(new d0_2(readingStore, 26))
                .h(e_2.f, new d0_2(this, 25));

        if (isStopping()) return ListenableWorker.Result.failure();
        // The reading step keyed by lastSyncTime comes last, after the reading repository step.
        new f_2(new i2_2((ReadingRepositoryImpl) bookmarkRepository, lastSyncTime, 3)).o(io).g();

        if (isStopping()) return ListenableWorker.Result.failure();
        return ListenableWorker.Result.success();
    }
}
