/*
 * Clears local and account state after sign-out as a one-time background job. The constructor
 * takes seven store and client dependencies from AppLocator. doWork casts each one to its concrete
 * class and runs its clearing step in a fixed order: session, chapter store, library, messaging,
 * user client, cloud sync client and purchases. It then asks SdkDownloadService to remove all
 * downloads. There is only one stop check, after the session step; once past it, every remaining
 * step runs and the worker reports success.
 */
package tw.com.dordalor.app.books_ebook_android.work;

import ae.l_2;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkerParameters;

import cl.e_2;
import cl.g_2;
import cl.h_2;

import com.ipsystems.sdk.SdkDownloadService;

import data.AppLocator;
import data.CloudSyncClient;
import data.LibraryRepositoryImpl;
import data.LocalBookStore;
import data.MessagingRepositoryImpl;
import data.PurchaseRepositoryImpl;
import data.SessionHolder;
import data.UserRemoteClient;

import download.MediaDownloader;

import fl.l4_2;
import fl.n3_2;
import fl.w2_2;

import he.f_2;

import app.repository.BookRepository;
import repository.LibraryRepository;
import repository.MessagingRepository;
import repository.PurchaseRepository;
import repository.SessionStore;
import repository.SyncService;
import repository.UserApi;

import v4.r_2;

public class LogoutWorker extends BaseWorker {

    /**
     * Each dependency is held by its interface type, but doWork casts it to a concrete class, so
     * AppLocator must return those classes or the cast throws ClassCastException.
     */
    public final SessionStore sessionStore;
    public final BookRepository chapterCache;
    public final LibraryRepository downloadStore;
    public final MessagingRepository bookmarkStore;
    public final UserApi highlightStore;
    public final SyncService feedbackStore;
    public final PurchaseRepository purchaseStore;

    public LogoutWorker(@NonNull Context context,
                        @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        chapterCache = AppLocator.getBookRepository(context);
        downloadStore = AppLocator.getLibraryRepository(context);
        bookmarkStore = AppLocator.getMessagingRepository(context);
        highlightStore = AppLocator.getUserApi(context);
        feedbackStore = AppLocator.getSyncService(context);
        purchaseStore = AppLocator.getPurchaseRepository(context);
        sessionStore = AppLocator.getSessionStore(context);
    }

    /**
     * Builds the tagged one-time request for this worker; the tag lets callers find or cancel it
     * by name.
     */
    public static androidx.work.OneTimeWorkRequest createWorkRequest() {
        final androidx.work.WorkRequest.Builder b = new androidx.work.OneTimeWorkRequest.Builder(LogoutWorker.class);
        b.addTag("tw.com.dordalor.app.books_ebook_android.base.work.LogoutWorker");

        // On API 31 and up the request is expedited, and RUN_AS_NON_EXPEDITED_WORK_REQUEST lets it
        // run as ordinary work once the expedited quota is used up instead of being dropped.
        if (Build.VERSION.SDK_INT >= 31) {
            b.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }

        return (androidx.work.OneTimeWorkRequest) b.build();
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        SessionHolder sessionHolder = (SessionHolder) sessionStore;
        ae.m_2 single = new me.a_2<>(new l4_2(sessionHolder));
        l_2 io = te.a_2.b;
        single.i(io)
                .f(io)
                .d(new r_2(sessionHolder, 26))
                .h(g_2.b, new h_2(this, 0));

        // A stop during the session step returns failure and skips every later clearing step, so
        // the rest of the local data stays in place.
        if (isStopping()) return ListenableWorker.Result.failure();

        LocalBookStore chapterStore = (LocalBookStore) chapterCache;
        new f_2(
                new xj.r_2(chapterStore, 2))
                .o(io)
                .h(lj.g_2.c, new h_2(this, 0));

        ((LibraryRepositoryImpl) downloadStore).clear()
                .h(e_2.c, new h_2(this, 0));

        // The messaging unregister call is handed to z3.f_2.f directly instead of going through
        // the io chain used by the other steps.
        z3.f_2.f(((MessagingRepositoryImpl) bookmarkStore).unregister());

        UserRemoteClient userClient = (UserRemoteClient) highlightStore;
        new f_2(
                new w2_2(userClient))
                .j(io)
                .h(g_2.c, new h_2(this, 1));

        CloudSyncClient cloudClient = (CloudSyncClient) feedbackStore;
        new f_2(
                new n3_2(cloudClient, 0))
                .o(io)
                .h(lj.g_2.d, new h_2(this, 1));

        ((PurchaseRepositoryImpl) purchaseStore).clear()
                .h(e_2.d, new h_2(this, 1));

        Context context = getApplicationContext();
        int downloadState = MediaDownloader.downloadState;
        // The final false means the removal command does not ask the download service to start in
        // the foreground.
        com.google.android.exoplayer2.offline.DownloadService.sendRemoveAllDownloads(context, SdkDownloadService.class, false);
        // No earlier step's outcome is checked here, so success is reported whenever the worker
        // gets past the single stop check.
        return ListenableWorker.Result.success();
    }
}
