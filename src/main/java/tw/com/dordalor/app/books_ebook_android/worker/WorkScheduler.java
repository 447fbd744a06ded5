/*
 * Wraps WorkManager to enqueue, cancel and inspect the app's background jobs, each found by a
 * fixed unique work name, a tag, or both. These strings must match across methods: enqueue methods
 * set them, cancel methods and queries look them up, and observe methods map WorkInfo LiveData
 * through mapper objects. Blocking queries wait on ListenableFuture.get(). When that wait is
 * interrupted or fails, they return false or skip the enqueue. Epub downloads use a per-book
 * unique name (base name, a dot, the bookId), while media downloads share one unique name and
 * differ only by a per-book tag. isAnyRunning and hasActiveWork are the two state tests the
 * queries share.
 */
package tw.com.dordalor.app.books_ebook_android.worker;

import app.background.BackPressLambda;
import app.background.CallbackLambda;
import app.background.ListMapper;
import app.background.ToastLambda;
import app.background.WorkerController;


import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkContinuation;
import androidx.work.impl.WorkManagerImpl;

import android.content.Context;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public final class WorkScheduler implements WorkerController {

    /**
     * Each method passes this to WorkManagerImpl.getInstance instead of keeping a WorkManager, so
     * the instance is looked up on every call.
     */
    public final Context context;

    public WorkScheduler(Context context) {
        this.context = context;
    }

    /**
     * Cancels downloads, uploads, updates and reading saves through cancelAllWork. It then
     * enqueues the logout worker with a tag but no unique name, so isLogoutRunning (which queries
     * by tag) finds it, while observeLogout (which reads the unique name) does not.
     */
    public final void runLogout() {
        cancelAllWork();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        WorkRequest.Builder logoutBuilder = new OneTimeWorkRequest.Builder(LogoutWorker.class)
                .addTag("logout_worker_34679308080046e296052cabdd392d4e");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            logoutBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }
        workManager.enqueue((OneTimeWorkRequest) logoutBuilder.build());
    }

    /**
     * Enqueues the user data upload under its unique name with REPLACE, so any pending or running
     * upload is cancelled and this one takes its place once a network is connected.
     */
    @Override
    public final void halt() {
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(UserDataUploadWorker.class)
                .addTag("user_data_upload_worker_1c1d4a16561b442f8d685d8fb3589e3a");
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        builder.setConstraints(constraints);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }
        OneTimeWorkRequest uploadRequest = (OneTimeWorkRequest) builder.build();
        WorkManager workManager = WorkManagerImpl.getInstance(context);
        workManager.enqueueUniqueWork("user_data_upload_worker_1c1d4a16561b442f8d685d8fb3589e3a", ExistingWorkPolicy.REPLACE, uploadRequest);
    }

    /**
     * Cancels tracked work, then enqueues a two-step chain, a user data upload followed by the
     * logout worker, under the logout unique name. With KEEP, if a chain under that name is still
     * unfinished, the whole new chain is ignored.
     */
    public final void enqueueLogout() {
        cancelAllWork();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        WorkRequest.Builder uploadBuilder = new OneTimeWorkRequest.Builder(UserDataUploadWorker.class)
                .addTag("user_data_upload_worker_1c1d4a16561b442f8d685d8fb3589e3a");
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.S) {
            uploadBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }
        // Under the logout's unique name, which observeLogout (the splash waiting for it) reads.
        WorkContinuation continuation = workManager.beginUniqueWork("logout_worker_34679308080046e296052cabdd392d4e",
                ExistingWorkPolicy.KEEP, (OneTimeWorkRequest) uploadBuilder.build());
        WorkRequest.Builder logoutBuilder = new OneTimeWorkRequest.Builder(LogoutWorker.class)
                .addTag("logout_worker_34679308080046e296052cabdd392d4e");
        if (sdkInt >= Build.VERSION_CODES.S) {
            logoutBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }
        List logoutWork = Collections.singletonList((OneTimeWorkRequest) logoutBuilder.build());
        // Chain the logout work after the upload so it runs once the upload finished
        if (!logoutWork.isEmpty()) {
            // The logout starts only after the upload succeeds; if the upload fails or is
            // cancelled, WorkManager marks the chained logout failed or cancelled too.
            continuation = continuation.then(logoutWork);
        }
        continuation.enqueue();
    }

    /**
     * Leaves a running notification update alone (KEEP) and otherwise replaces any queued one with
     * a fresh request (REPLACE). future.get() blocks the caller until WorkManager answers; if it
     * is interrupted or fails, nothing is enqueued.
     */
    public final void enqueueNotificationUpdate() {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        ListenableFuture<List<WorkInfo>> future = workManager.getWorkInfosForUniqueWork("tw.com.dordalor.app.books_ebook_android.worker.NotificationUpdateWorker");
        try {
            List list = future.get();
            ExistingWorkPolicy updatePolicy = isAnyRunning(list) ? ExistingWorkPolicy.KEEP : ExistingWorkPolicy.REPLACE;
            OneTimeWorkRequest request = NotificationUpdateWorker.createRequest();
            WorkManager enqueueManager = WorkManagerImpl.getInstance(context);
            enqueueManager.enqueueUniqueWork("tw.com.dordalor.app.books_ebook_android.worker.NotificationUpdateWorker", updatePolicy, request);
        } catch (InterruptedException | ExecutionException e) {
        }
    }

    /**
     * Schedules the action log upload to repeat every 4 of ActionLogUploadWorker.repeatUnit on a
     * connected network. KEEP leaves an existing schedule in place, so calling this again does not
     * restart the period.
     */
    public final void enqueueActionLogUpload() {
        Class workerClass = ActionLogUploadWorker.class;
        TimeUnit repeatUnit = ActionLogUploadWorker.repeatUnit;
        WorkRequest.Builder builder = new PeriodicWorkRequest.Builder(workerClass, 4L, repeatUnit)
                .addTag("tw.com.dordalor.app.books_ebook_android.worker.ActionLogUploadWorker");
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        builder.setConstraints(constraints);
        PeriodicWorkRequest request = (PeriodicWorkRequest) builder.build();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        workManager.enqueueUniquePeriodicWork("tw.com.dordalor.app.books_ebook_android.worker.ActionLogUploadWorker", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    @Override
    public final void enqueue(long startTime, String bookId, String sessionId) {
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(PrivaDexSaveWorker.class)
                .addTag("reading_record_save_worker_7f374d725d0f4c9289d8e271e7145c51");
        Map map = new LinkedHashMap<>();
        map.put("PrivaDexSaveWorker.KEY_BOOK_ID", bookId);
        map.put("PrivaDexSaveWorker.KEY_END_TIME", System.currentTimeMillis());
        map.put("PrivaDexSaveWorker.KEY_SESSION_ID", sessionId);
        map.put("PrivaDexSaveWorker.KEY_START_TIME", startTime);
        Data inputData = new Data(map);
        // The returned bytes are discarded. The call serializes the data and throws
        // IllegalStateException if it exceeds Data.MAX_DATA_BYTES, so it works as a size check
        // before the request is built.
        Data.toByteArrayInternal(inputData);
        builder.setInputData(inputData);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }
        OneTimeWorkRequest request = (OneTimeWorkRequest) builder.build();
        WorkManager workManager = WorkManagerImpl.getInstance(context);
        // APPEND_OR_REPLACE queues each save behind those already under this name, so sessions are
        // saved in order. If the earlier chain failed or was cancelled, a new chain starts instead
        // of inheriting that end state.
        workManager.enqueueUniqueWork("reading_record_save_worker_7f374d725d0f4c9289d8e271e7145c51", ExistingWorkPolicy.APPEND_OR_REPLACE, request);
    }

    /**
     * All books share one unique name with REPLACE, so starting book B's download cancels book
     * A's. The per-book tag is what lets cancelMediaDownload and isMediaDownloadingFor single out
     * one book.
     */
    public final void enqueueMediaDownload(String bookId) {
        Map map = new LinkedHashMap<>();
        map.put("bookId", bookId);
        Data inputData = new Data(map);
        Data.toByteArrayInternal(inputData);
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(MediaDownloadWorker.class)
                .addTag("tw.com.dordalor.app.books_ebook_android.worker.MediaDownloadWorker.".concat(bookId));
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        builder.setConstraints(constraints);
        builder.setInputData(inputData);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }
        OneTimeWorkRequest request = (OneTimeWorkRequest) builder.build();
        WorkManager workManager = WorkManagerImpl.getInstance(context);
        workManager.enqueueUniqueWork("tw.com.dordalor.app.books_ebook_android.worker.MediaDownloadWorker", ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * Uses the same per-book unique name as enqueueEpubDownload, so only that book's download is
     * cancelled.
     */
    public final void cancelEpubDownload(String bookId) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        workManager.cancelUniqueWork("epub_download_worker_76754e72193242d797567a4191359bcf.".concat(bookId));
    }

    /**
     * Targets the per-book tag rather than the shared unique name, so another book's media
     * download is left alone.
     */
    public final void cancelMediaDownload(String bookId) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        String workTag = "tw.com.dordalor.app.books_ebook_android.worker.MediaDownloadWorker.".concat(bookId);
        workManager.cancelAllWorkByTag(workTag);
    }

    /**
     * Cancels epub downloads by the base epub tag (the same tag hasEpubSlotAvailable counts), the
     * media download by its unique name, and the user data update, user data upload and reading
     * record saves by tag. Logout, notification update, action log and media viewer log work are
     * not cancelled.
     */
    public final void cancelAllWork() {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        workManager.cancelAllWorkByTag("epub_download_worker_76754e72193242d797567a4191359bcf");
        WorkManagerImpl mediaManager = WorkManagerImpl.getInstance(context);
        mediaManager.cancelUniqueWork("tw.com.dordalor.app.books_ebook_android.worker.MediaDownloadWorker");
        WorkManagerImpl updateManager = WorkManagerImpl.getInstance(context);
        updateManager.cancelAllWorkByTag("user_data_update_worker_66d18b8def6149078b4d-843cba764c36");
        WorkManagerImpl uploadManager = WorkManagerImpl.getInstance(context);
        uploadManager.cancelAllWorkByTag("user_data_upload_worker_1c1d4a16561b442f8d685d8fb3589e3a");
        WorkManagerImpl privaDexManager = WorkManagerImpl.getInstance(context);
        privaDexManager.cancelAllWorkByTag("reading_record_save_worker_7f374d725d0f4c9289d8e271e7145c51");
    }

    /**
     * Returns true only when a request was enqueued, and false when five or more epub downloads
     * are active or a query fails. With four active downloads, activeCount is 4, a slot is free
     * and the book is enqueued. If this book's own download is running, KEEP leaves it running and
     * the new request is dropped, yet true is still returned.
     */
    public final boolean enqueueEpubDownload(String bookId) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        ListenableFuture<List<WorkInfo>> future = workManager.getWorkInfosForUniqueWork("epub_download_worker_76754e72193242d797567a4191359bcf.".concat(bookId));
        try {
            List list = future.get();
            ExistingWorkPolicy updatePolicy = isAnyRunning(list) ? ExistingWorkPolicy.KEEP : ExistingWorkPolicy.REPLACE;
            if (hasEpubSlotAvailable()) {
                OneTimeWorkRequest request = EpubDownloadWorker.Scheduler.createRequest(bookId);
                WorkManager enqueueManager = WorkManagerImpl.getInstance(context);
                enqueueManager.enqueueUniqueWork("epub_download_worker_76754e72193242d797567a4191359bcf.".concat(bookId), updatePolicy, request);
                return true;
            }
        } catch (InterruptedException | ExecutionException e) {
        }
        return false;
    }

    /**
     * Counts blocked, enqueued or running work under this book's unique name as downloading;
     * returns false when there is none or the query fails.
     */
    public final boolean isEpubDownloading(String bookId) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        ListenableFuture<List<WorkInfo>> future = workManager.getWorkInfosForUniqueWork("epub_download_worker_76754e72193242d797567a4191359bcf.".concat(bookId));
        boolean downloading = false;
        try {
            List list = future.get();
            downloading = hasActiveWork(list);
        } catch (ExecutionException | InterruptedException e) {
        }
        return downloading;
    }

    public final LiveData observeEpubDownload(String bookId) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        return Transformations.map(workManager.getWorkInfosForUniqueWorkLiveData("epub_download_worker_76754e72193242d797567a4191359bcf.".concat(bookId)), new ListMapper(this));
    }

    /**
     * Queries by tag, so it sees logout workers from both runLogout and enqueueLogout. In the
     * enqueueLogout chain, the logout worker stays BLOCKED while the upload runs, and
     * hasActiveWork counts that state, so this returns true for the whole chain.
     */
    public final boolean isLogoutRunning() {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        ListenableFuture<List<WorkInfo>> future = workManager.getWorkInfosByTag("logout_worker_34679308080046e296052cabdd392d4e");
        boolean running = false;
        try {
            running = hasActiveWork(future.get());
        } catch (ExecutionException | InterruptedException e) {
        }
        return running;
    }

    /**
     * Reads the logout unique name that enqueueLogout's chain uses, so the mapped LiveData
     * reflects both the upload step and the logout step.
     */
    public final LiveData observeLogout() {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        return Transformations.map(workManager.getWorkInfosForUniqueWorkLiveData("logout_worker_34679308080046e296052cabdd392d4e"), new CallbackLambda(0, this));
    }

    @Override
    public final LiveData getStatus() {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        return Transformations.map(workManager.getWorkInfosForUniqueWorkLiveData("user_data_update_worker_66d18b8def6149078b4d-843cba764c36"), new ToastLambda(0, this));
    }

    /**
     * Returns at once if the periodic user data update is running. If the unique name holds more
     * than one WorkInfo, all work with the update tag is cancelled first. CANCEL_AND_REENQUEUE
     * then replaces whatever remains with a fresh periodic request. An empty list skips the cancel
     * and simply enqueues.
     */
    @Override
    public final void begin() {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        ListenableFuture<List<WorkInfo>> future = workManager.getWorkInfosForUniqueWork("user_data_update_worker_66d18b8def6149078b4d-843cba764c36");
        try {
            List list = future.get();
            if (isAnyRunning(list)) {
                return;
            }
            if (list.size() > 1) {
                WorkManagerImpl cancelManager = WorkManagerImpl.getInstance(context);
                cancelManager.cancelAllWorkByTag("user_data_update_worker_66d18b8def6149078b4d-843cba764c36");
            }
            WorkManagerImpl enqueueManager = WorkManagerImpl.getInstance(context);
            enqueueManager.enqueueUniquePeriodicWork("user_data_update_worker_66d18b8def6149078b4d-843cba764c36", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                    UserDataUpdateWorker.Scheduler.createPeriodicRequest());
        } catch (InterruptedException | ExecutionException e) {
        }
    }

    // True while fewer than five epub downloads are blocked, enqueued or running
    public final boolean hasEpubSlotAvailable() {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        ListenableFuture<List<WorkInfo>> future = workManager.getWorkInfosByTag("epub_download_worker_76754e72193242d797567a4191359bcf");
        boolean available = false;
        try {
            Iterator iterator = future.get().iterator();
            int activeCount = 0;
            while (iterator.hasNext()) {
                WorkInfo.State state = ((WorkInfo) iterator.next()).getState();
                // Only BLOCKED, ENQUEUED and RUNNING count; SUCCEEDED, FAILED and CANCELLED
                // entries are skipped, so finished downloads never take up a slot.
                if (state != WorkInfo.State.BLOCKED && state != WorkInfo.State.ENQUEUED && state != WorkInfo.State.RUNNING) {
                    continue;
                }
                activeCount++;
            }
            // With five active downloads activeCount is 5, which fails this test, so a sixth is
            // refused; a failed query also leaves available false.
            if (activeCount < 5) {
                available = true;
            }
        } catch (ExecutionException | InterruptedException e) {
        }
        return available;
    }

    /**
     * Covers every book, because all media downloads share this unique name.
     */
    public final boolean isMediaDownloading() {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        ListenableFuture<List<WorkInfo>> future = workManager.getWorkInfosForUniqueWork("tw.com.dordalor.app.books_ebook_android.worker.MediaDownloadWorker");
        boolean downloading = false;
        try {
            List list = future.get();
            downloading = hasActiveWork(list);
        } catch (ExecutionException | InterruptedException e) {
        }
        return downloading;
    }

    public final boolean isMediaDownloadingFor(String bookId) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        String workTag = "tw.com.dordalor.app.books_ebook_android.worker.MediaDownloadWorker.".concat(bookId);
        ListenableFuture<List<WorkInfo>> future = workManager.getWorkInfosByTag(workTag);
        boolean downloading = false;
        try {
            List list = future.get();
            downloading = hasActiveWork(list);
        } catch (ExecutionException | InterruptedException e) {
        }
        return downloading;
    }

    /** cancelEpubDownload, under the name the bookcase calls it by (a book's queued download work). */
    public final void removeBook(String bookId) {
        cancelEpubDownload(bookId);
    }

    /** cancelMediaDownload, under the name the bookcase calls it by (a book's queued audio work). */
    public final void removeAudio(String bookId) {
        cancelMediaDownload(bookId);
    }

    /**
     * enqueueMediaDownload, under the name the bookcase calls it by: it replaces the media download
     * in progress, which the bookcase asks the user about first.
     */
    public final void download(String bookId) {
        enqueueMediaDownload(bookId);
    }

    /** getStatus (whether the user data update is running), under the name the bookcase observes it by. */
    public final LiveData isDownloading() {
        return getStatus();
    }

    /** getStatus (whether the user data update is running), under the name the settings screen observes it by. */
    public final LiveData<Boolean> getSyncingState() {
        return getStatus();
    }

    /**
     * Emits whenever the notification update's WorkInfos change, mapped through BackPressLambda.
     * The name equals the tag set by NotificationUpdateWorker.createRequest.
     */
    public final LiveData observeNotificationUpdate() {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        return Transformations.map(workManager.getWorkInfosForUniqueWorkLiveData("tw.com.dordalor.app.books_ebook_android.worker.NotificationUpdateWorker"), new BackPressLambda(0, this));
    }

    /**
     * Works like enqueueNotificationUpdate but for periodic work: a running upload is kept,
     * otherwise REPLACE cancels the existing periodic work and starts a new schedule from
     * MediaViewerLogUploadWorker.createRequest(). An interrupted or failed query skips the
     * enqueue.
     */
    public final void enqueueMediaViewerLogUpload() {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        ListenableFuture<List<WorkInfo>> future = workManager.getWorkInfosForUniqueWork("tw.com.dordalor.app.books_ebook_android.worker.MediaViewerLogUploadWorker");
        try {
            List list = future.get();
            ExistingPeriodicWorkPolicy updatePolicy = isAnyRunning(list) ? ExistingPeriodicWorkPolicy.KEEP : ExistingPeriodicWorkPolicy.REPLACE;
            WorkManagerImpl enqueueManager = WorkManagerImpl.getInstance(context);
            enqueueManager.enqueueUniquePeriodicWork("tw.com.dordalor.app.books_ebook_android.worker.MediaViewerLogUploadWorker", updatePolicy,
                    MediaViewerLogUploadWorker.createRequest());
        } catch (InterruptedException | ExecutionException e) {
        }
    }

    /**
     * Only RUNNING counts; ENQUEUED or BLOCKED work does not. The loop stops at the first RUNNING
     * entry, and an empty list gives false. For example, [ENQUEUED, RUNNING] returns true and
     * [ENQUEUED, SUCCEEDED] returns false.
     */
    public static boolean isAnyRunning(List list) {
        boolean running = false;
        for (WorkInfo workInfo : (List<WorkInfo>) list) {
            if (workInfo.getState() == WorkInfo.State.RUNNING) {
                running = true;
            } else {
                running = false;
            }
            if (running) {
                break;
            }
        }
        return running;
    }

    /**
     * Broader than isAnyRunning: BLOCKED, ENQUEUED and RUNNING all count as active. [SUCCEEDED,
     * ENQUEUED] returns true at the second entry, while [FAILED, CANCELLED] or an empty list
     * returns false.
     */
    public static boolean hasActiveWork(List list) {
        boolean active = false;
        for (WorkInfo workInfo : (List<WorkInfo>) list) {
            WorkInfo.State state = workInfo.getState();
            if (state != WorkInfo.State.BLOCKED && state != WorkInfo.State.ENQUEUED && state != WorkInfo.State.RUNNING) {
                active = false;
            } else {
                active = true;
            }
            if (active) {
                break;
            }
        }
        return active;
    }

}
