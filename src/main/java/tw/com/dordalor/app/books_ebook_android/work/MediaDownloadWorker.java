/*
 * Downloads the media content of one book, named by the bookId input, as a foreground job with a
 * cancel action in its notification. doWork refreshes and loads the book, loads its chapter list,
 * logs an analytics event, and attaches progress and state listeners to a new MediaDownloader. It
 * refreshes book and license when they are stale, starts SdkDownloadService, and hands the chapter
 * at chapterIndex to the downloader. currentBook and chapters are read by later steps but assigned
 * nowhere in this class itself, so the loading steps that receive this worker must set them first.
 * onStop and onFailure reset the stored progress to zero, and the end of doWork removes the
 * listeners again.
 */
package tw.com.dordalor.app.books_ebook_android.work;

import analytics.AnalyticsLogger;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.android.exoplayer2.offline.DownloadService;

import bd.d_2;

import cl.g_2;
import cl.k_2;
import cl.l_2;
import cl.m_2;

import com.ipsystems.sdk.SdkDownloadService;

import data.AppLocator;
import data.ChapterRepositoryImpl;
import data.LicenseRepositoryImpl;
import data.LocalBookStore;
import data.SessionHolder;

import download.MediaDownloader;

import event.CancelEvent;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import progress.DownloadProgress;

import app.repository.BookRepository;
import repository.ChapterRepository;
import repository.LicenseRepository;
import repository.SessionStore;

import sync.SyncState;

import tw.com.dordalor.android.ebook.R;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;

import v4.n;

import androidx.work.WorkManager;

import z4.d0_2;

public class MediaDownloadWorker extends BaseWorker {

    /**
     * The pattern "###.##" gives at most two decimals and no grouping, e.g. 45.678 formats as
     * "45.68".
     */
    public static final DecimalFormat PROGRESS_FORMAT = new DecimalFormat("###.##");

    public final BookRepository downloadRepository;
    public final LicenseRepository licenseRepository;
    public final ChapterRepository chapterRepository;
    public final d_2.c_2 progressListener;
    public final bd.f_2.b_2 downloadStateListener;
    public final SessionStore userSession;
    public final ue.b_2 disposables = new ue.b_2();

    public String contentUrl;
    public MediaDownloader bookDownloader;
    /**
     * Starts at 0, so doWork hands the first chapter of the list to the downloader.
     */
    public int chapterIndex;
    public float downloadProgress;
    public float totalProgress;
    public long bytesDownloaded;
    public BookVO currentBook;
    public List<ChapterVO> chapters;

    /**
     * Gives each book its own tag by appending the task id to a fixed prefix, e.g. id "42" yields
     * the prefix followed by ".42".
     */
    public static String buildTag(String taskId) {
        return "tw.com.dordalor.app.books_ebook_android.base.work.MediaDownloadWorker." + taskId;
    }

    public MediaDownloadWorker(@NonNull Context context,
                               @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        downloadRepository = AppLocator.getBookRepository(context);
        licenseRepository = AppLocator.getLicenseRepository(context);
        chapterRepository = AppLocator.getChapterRepository(context);
        progressListener = new l_2(this);
        downloadStateListener = new m_2(this);

        userSession = AppLocator.getSessionStore(context);
    }

    @Override
    public void onStop() {
        // The cancel request to the download manager is skipped unless both contentUrl and
        // bookDownloader are set, so a stop before the downloader exists only passes the
        // CancelEvent and clears progress.
        disposables.b(new CancelEvent());
        if (contentUrl != null &&
                bookDownloader != null) {
            bookDownloader.getDownloadManager().a(Uri.parse(contentUrl));
        }

        clearProgress();
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Context context = getApplicationContext();
        String taskId = getBookId();
        // Stores a value just above zero before any chapter is requested, distinct from the 0F
        // that clearProgress writes on stop or failure.
        DownloadProgress.setProgress(context, taskId, 0.0001F);

        // Setup notification cancel intent
        final PendingIntent cancelIntent = WorkManager.getInstance(context)
                .createCancelPendingIntent(workerParams.getId());
        final androidx.core.app.NotificationCompat.Builder builder = getNotificationBuilder();
        builder.addAction(android.R.drawable.ic_delete,
                context.getString(R.string.common_cancel),
                cancelIntent);
        // Storing the builder makes later notifications from this worker carry the cancel action.
        notificationBuilder = builder;

        // Retrieve book and setup local data
        ((LocalBookStore) downloadRepository)
                .refreshBook(taskId)
                .h(g_2.d, new cl.j_2(this, 1));
        // Stopping during the refresh returns failure before the book or chapters are loaded.
        if (isStopping()) return ListenableWorker.Result.failure();

        ((LocalBookStore) downloadRepository)
                .getBook(taskId)
                .c(new n(this, 24),
                        new cl.j_2(this, 0));

        // Retrieve chapter list
        ChapterRepositoryImpl chapterStore = (ChapterRepositoryImpl) chapterRepository;
        new me.f_2<>(
                new wj.c_2(chapterStore, taskId, 2))
                .i(te.a_2.b)
                .c(new k_2(this),
                        new m4.c_2(this, 25));

        // Calculate total progress
        if (chapters != null) {
            // Adds 100 per chapter, so three chapters give a totalProgress of 300; a null list
            // leaves it unchanged.
            for (ChapterVO chapter : chapters) {
                totalProgress += 100f;
            }
        }

        if (isStopping()) return ListenableWorker.Result.failure();

        // Track analytics
        final String type = (currentBook.isTrial) ? "試閱" : "正式";
        final Bundle event = new Bundle();
        event.putString("event_content", currentBook.analyticsName);
        event.putString("event_content_type", type);
        AnalyticsLogger.logEvent(context, "下載書籍", event);

        // Register download listeners
        final BookVO book = currentBook;
        bookDownloader = new MediaDownloader(context);
        // Both listeners are added before any download is requested, and the same instances are
        // removed near the end of doWork.
        bookDownloader.getDownloadManager().c.add(progressListener);
        bookDownloader.downloadWatcher.n.add(downloadStateListener);

        // Refresh book and license when not up to date
        if (book.syncState != SyncState.IS_UP_TO_DATE) {
            List<String> ids = Collections.singletonList(book.id);
            ((LocalBookStore) downloadRepository)
                    .refreshBooks(ids)
                    .f(((LicenseRepositoryImpl) licenseRepository).refreshLicense(book.id))
                    .d(new k_2(this))
                    .g();
        }

        // The download service is started before the first chapter is handed to the downloader.
        DownloadService.start(context, SdkDownloadService.class);

        // A null or empty chapter list skips the download call, and the worker still reports
        // completion unless it is stopping.
        if (chapters != null &&
                !chapters.isEmpty()) {
            downloadChapter(chapters.get(chapterIndex));
        }

        disposables.h(cl.e_2.e, new d0_2(this, 24));

        // Show result notification
        final ListenableWorker.Result result;
        // A stop leaves a failure foreground notification; otherwise a completion message naming
        // the book title is shown along with a success foreground notification.
        if (isStopping()) {
            showForeground(createNotification(false));
            result = ListenableWorker.Result.failure();
        } else {
            showNotification(context.getString(R.string.book_download_x_download_complete, currentBook.title));
            showForeground(createNotification(true));
            result = ListenableWorker.Result.success();
        }

        // Unregister download handler listeners
        bookDownloader.getDownloadManager().c.remove(progressListener);
        bookDownloader.downloadWatcher.n.remove(downloadStateListener);
        final MediaDownloader downloader = bookDownloader;
        downloader.downloadTracker.d();
        downloader.downloadWatcher.n.remove(downloader.watcherListener);
        scheduleDelayedTask();
        return result;
    }

    @NonNull
    @Override
    public String getChannelId() {
        return getApplicationContext().getString(R.string.book_download_channel_id);
    }

    @NonNull
    @Override
    public String getChannelName() {
        return getApplicationContext().getString(R.string.book_download_channel_name);
    }

    public final void clearProgress() {
        DownloadProgress.setProgress(getApplicationContext(), getBookId(), 0F);
    }

    /**
     * Sets failed and resets progress. The failure notification appears only when the worker was
     * not stopped; it names the book title when currentBook is set and falls back to the generic
     * failure text when it is null.
     */
    public void onFailure(@NonNull Throwable th) {
        failed = true;
        clearProgress();
        final BookVO book = currentBook;
        if (!stopped) {
            final String content;
            if (book == null) {
                content = getApplicationContext().getString(R.string.book_download_download_failed);
            } else {
                content = getApplicationContext().getString(R.string.book_download_x_download_failed, book.title);
            }

            showNotification(content);
        }
    }

    @NonNull
    public final androidx.work.ForegroundInfo createNotification(boolean success) {
        final androidx.core.app.NotificationCompat.Builder builder = getNotificationBuilder();
        builder.setContentTitle(currentBook.title);

        final String message;
        if (success) {
            message = getApplicationContext().getString(R.string.book_download_download_complete);
        } else {
            message = getApplicationContext().getString(R.string.book_download_download_failed);
        }

        builder.setContentText(message);
        builder.setProgress(1, 1, false);

        return new androidx.work.ForegroundInfo(getBookId().hashCode(), builder.build());
    }

    @NonNull
    public final String getBookId() {
        // Throws NullPointerException when the input data has no bookId string, so every request
        // for this worker must supply it.
        return Objects.requireNonNull(workerParams.getInputData().getString("bookId"));
    }

    public final void downloadChapter(@NonNull ChapterVO chapter) {
        // Returns without downloading when the worker is stopping.
        if (isStopping()) {
            return;
        }

        // Passes the chapter's content fields and the session user's token, so the session must
        // hold a user when a download starts.
        bookDownloader.download(chapter.contentId, chapter.contentUrl, chapter.contentName, chapter.contentType,
                ((SessionHolder) userSession).getUser().token);
    }
}
