/*
 * A worker that downloads one book's media chapters, with the book named by the "bookId" input. It
 * loads the book's classification, the book and the chapter list through blocking subscriptions,
 * fills each chapter's media address from the CMS book info, syncs the book and its chapters when
 * they are not up to date, starts the download service and asks the player to download the chapter
 * at chapterIndex. It then blocks on the disposables subject until that subject terminates. The
 * listener objects receive this worker and share its fields with it. onStopped errors the subject
 * to end that wait and removes the running download. cancelDownload only sets the stopped flag and
 * sends progress 0.
 */
package tw.com.dordalor.app.books_ebook_android.worker;

import tw.com.dordalor.app.books_ebook_android.R;
import androidx.core.app.NotificationCompat;

import app.background.DownloadCallback;
import app.background.EmptyRunnable;
import app.background.ListenerDispatcher;
import app.background.MediaDownloadProgressListener;
import app.background.MediaFormatTask;

import androidx.work.WorkManager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.work.WorkerParameters;

import com.ipsystems.sdk.SdkDownloadService;

import app.dravevo.BookRepository2;
import app.dravevo.CatalogRepository;
import app.dravevo.DispatchCall;
import app.dravevo.ListSyncRunnable;
import app.dravevo.QueryByNameRepository;
import app.dravevo.ServiceLocator;

import consumers.ChapterListConsumer;

import handlers.BookConsumer;
import handlers.SyncResultConsumer;

import app.util.DownloadStatus;

import app.sso.SsoApi;

import app.viewer3.DownloadLauncher;

import analytics.AnalyticsFacade;

import broadcast.ProgressReceiver;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import player.DownloadTracker;
import player.PlaybackApi;
import player.PlayerManager;
import player.PlayerComponents;

import app.repository.BookRepository;
import app.source.CatalogSource;
import app.source.QuerySource;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import tw.com.dordalor.domain.exception.AppDownloadCanceledException;
import tw.com.dordalor.lib_cms_api.response.BookInfoResponse;
import com.google.android.exoplayer2.offline.Download;
import io.reactivex.rxjava3.subjects.CompletableSubject;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDelay;

public class MediaDownloadWorker extends BaseWorker {
    /**
     * Prints at most two fraction digits and no trailing zeros, for example 33.3333 as "33.33" and
     * 100.0 as "100".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("###.##");

    public final BookRepository bookRepository;
    public final CatalogSource chapterRepository;
    public final QuerySource mediaRepository;
    public final SsoApi sessionManager;
    public final DownloadCallback progressListener;
    public final MediaDownloadProgressListener downloadListener;


    /**
     * Adds 100 for each chapter, so a book with three chapters has a total of 300.
     */
    public float totalProgress;
    public float progress;
    public long lastUpdateTime;
    public BookVO book;
    public String contentUrl;
    /**
     * Raw list of ChapterVO; left null when no chapter list arrives, which the null checks in
     * doWork and fillSourceUrls allow.
     */
    public ArrayList chapters;
    /**
     * Index into chapters of the chapter that doWork queues; it is never assigned in this class,
     * so it stays 0 unless another object changes it.
     */
    public int chapterIndex;
    /**
     * doWork waits on this subject; onStopped terminates it with an error so the wait ends.
     */
    public final CompletableSubject disposables = CompletableSubject.create();
    /**
     * Null until doWork creates it, which is why onStopped checks it before touching the tracker.
     */
    public DownloadLauncher player;

    public MediaDownloadWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.bookRepository = ServiceLocator.getFileStore(context);
        this.chapterRepository = ServiceLocator.getSearchStore(context);
        this.mediaRepository = ServiceLocator.getSyncStore(context);
        this.downloadListener = new MediaDownloadProgressListener(this);
        this.progressListener = new DownloadCallback(this);
        this.sessionManager = ServiceLocator.getShelfStore(context);
    }

    @Override
    public final String getChannelId() {
        return getApplicationContext().getString(R.string.media_download_channel_id);
    }

    @Override
    public final String getChannelName() {
        return getApplicationContext().getString(R.string.media_download_channel_name);
    }

    @Override
    public final Result doWork() {
        Context context = getApplicationContext();
        java.util.UUID workerId = getId();

        // A small nonzero value, unlike the 0f that onStopped and cancelDownload send.
        ProgressReceiver.send(context, getBookId(), 0.0001f);
        // The cancel action cancels this work by id, which makes WorkManager call onStopped.
        PendingIntent cancelIntent = WorkManager.getInstance(context).createCancelPendingIntent(workerId);
        NotificationCompat.Builder notificationBuilder = getNotification();
        String cancelText = context.getString(R.string.dialog_cancel);
        // The action is added to the cached builder, so the notifications from
        // createForegroundInfo carry it as well.
        notificationBuilder.addAction(android.R.drawable.ic_delete, cancelText, cancelIntent);
        this.notificationBuilder = notificationBuilder;

        String bookId = getBookId();
        ((BookRepository2) bookRepository).fetchClassification(bookId)
                .blockingSubscribe(new MediaFormatTask(), new ListenerDispatcher(0, this));

        // A stop during the classification fetch ends the work here, before the player or any
        // listener exists.
        if (shouldStop()) return new Result.Failure();

        ((BookRepository2) bookRepository).fetchBooks(bookId)
                .blockingSubscribe(new BookConsumer(1, this), new ListenerDispatcher(0, this));

        ((QueryByNameRepository) mediaRepository).queryByName(bookId)
                .blockingSubscribe(new ChapterListConsumer(2, this),
                        new ListenerDispatcher(0, this));
        // Changes the chapter objects in place; it does nothing when chapters is null.
        fillSourceUrls((BookRepository2) bookRepository, bookId, chapters);

        // update total progress
        if (chapters != null) {
            for (ChapterVO chapter : (ArrayList<ChapterVO>) chapters)
                totalProgress += 100f;
        }

        if (shouldStop()) return new Result.Failure();

        // analytics
        BookVO book = this.book;
        // The content-type label is one of two fixed strings, chosen by book.isExclusive.
        String contentType = book.isExclusive ? "試閱" : "正式";
        Bundle params = new Bundle();
        params.putString("event_content", book.coverLargeUrl);
        params.putString("event_content_type", contentType);
        AnalyticsFacade.logEvent(context, "下載書籍", params);

        // prepare player
        BookVO currentBook = this.book;
        player = new DownloadLauncher(context);
        DownloadTracker downloadTracker = PlayerComponents.getDownloadTracker(player.context);
        // Listeners are attached only after the last early return. The finally block below removes
        // them on both outcomes, and when a step such as the sync throws.
        downloadTracker.listeners.add(downloadListener);
        ArrayList<PlayerManager.EventListener> playerListeners = player.playerManager.listeners;
        playerListeners.add(progressListener);

        Result result;
        try {
            // sync book
            if (currentBook.downloadStatus != DownloadStatus.UP_TO_DATE) {
                String currentBookId = currentBook.bookId;
                List<String> bookIds = Collections.singletonList(currentBookId);
                ListSyncRunnable syncRunnable = new ListSyncRunnable((BookRepository2) bookRepository,
                        bookIds);
                Completable bookSync = new CompletableFromAction(syncRunnable);
                Scheduler io = Schedulers.io();
                Completable bookSyncOnIo = bookSync.subscribeOn(io);

                List<String> chapterBookIds = Collections.singletonList(currentBookId);
                DispatchCall chapterSyncCall = new DispatchCall((CatalogRepository) chapterRepository, 2, chapterBookIds);
                Single chapterSync = new SingleFromCallable<>(chapterSyncCall).subscribeOn(io);

                // Subscribes to the chapter sync only after the book sync completes, so the two
                // run in order; an error from the book sync fails the whole chain.
                Single sync = new SingleDelayWithCompletable<>(chapterSync, bookSyncOnIo);
                SyncResultConsumer onSynced = new SyncResultConsumer(1, this);
                // blockingAwait throws on a sync error; the exception leaves doWork after the
                // finally block has removed the listeners.
                new SingleFlatMapCompletable<>(sync, onSynced).blockingAwait();
            }

            // start download service
            // The service gets the INIT action before the first chapter is queued.
            com.google.android.exoplayer2.offline.DownloadService.start(context, SdkDownloadService.class);

            // Only one chapter is queued here: the one at chapterIndex, which is the first chapter
            // unless the index has changed.
            if (chapters != null && !chapters.isEmpty()) {
                loadChapter((ChapterVO) chapters.get(chapterIndex));
            }

            // Blocks until the subject completes or fails; the error from onStopped goes to the
            // ListenerDispatcher instead of being thrown.
            disposables.blockingSubscribe(new MediaFormatTask(), new ListenerDispatcher(0, this));

            if (shouldStop()) {
                // A stopped run still updates the foreground notification, with the failed text.
                androidx.work.ForegroundInfo info = createForegroundInfo(false);
                setForegroundAsync(info);
                result = new Result.Failure();
            } else {
                String info = context.getString(R.string.media_download_failed_info,
                        this.book.publisherName);
                notifyIfBackground(info);
                // Success shows the complete text; the text passed to notifyIfBackground above
                // comes from the failed-info string with the publisher name.
                androidx.work.ForegroundInfo foregroundInfo = createForegroundInfo(true);
                setForegroundAsync(foregroundInfo);
                result = new Result.Success();
            }
        } finally {
            // Runs on success, on failure and on an exception from the sync, so no listener
            // outlives this run.
            PlayerComponents.getDownloadTracker(player.context).listeners.remove(downloadListener);
            player.playerManager.listeners.remove(progressListener);
            player.playerManager.playbackApi.disconnect();
            player.playerManager.listeners.remove(player.managerListener);
        }
        EmptyRunnable emptyRunnable = new EmptyRunnable();
        Completable finish = new CompletableFromAction(emptyRunnable);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // After the empty action completes, waits 1000 ms on the computation scheduler before
        // doWork returns its result.
        new CompletableDelay(finish, 1000L, unit, scheduler, false).blockingAwait();

        return result;
    }

    @Override
    public final void onStopped() {
        // Ends the wait on the disposables subject in doWork; shouldStop is then true there
        // because isStopped() is true.
        disposables.onError(new AppDownloadCanceledException());
        // There is nothing to remove until both the player and contentUrl exist.
        if (contentUrl != null && player != null) {
            DownloadTracker tracker = PlayerComponents.getDownloadTracker(player.context);
            // The tracker keys downloads by the Uri of the content address.
            Download task = tracker.downloads.get(Uri.parse(contentUrl));
            // A download already in the failed state is left in place; any other state is sent a
            // remove request.
            if (task != null && task.state != Download.STATE_FAILED) {
                String id = task.request.id;
                com.google.android.exoplayer2.offline.DownloadService.sendRemoveDownload(tracker.context, SdkDownloadService.class, id, false);
            }
        }

        String bookId = getBookId();
        ProgressReceiver.send(getApplicationContext(), bookId, 0f);
    }

    /**
     * Requires book to be set, since its publisher name becomes the notification title.
     */
    public final androidx.work.ForegroundInfo createForegroundInfo(boolean completed) {
        int textId;
        NotificationCompat.Builder builder = getNotification();
        builder.setContentTitle(book.publisherName);
        if (completed) {
            textId = R.string.media_download_complete;
        } else
            textId = R.string.media_download_failed;
        builder.setContentText(getApplicationContext().getString(textId));
        // A max of 1 with progress 1 shows a full bar.
        builder.setProgress(1, 1, false);

        // The notification id is the hash of the book id, so each book's notification is replaced,
        // not stacked, on a later run.
        return new androidx.work.ForegroundInfo(getBookId().hashCode(), builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }

    public final String getBookId() {
        String bookId = getInputData().getString("bookId");
        // Throws when the work was enqueued without a "bookId" input.
        Objects.requireNonNull(bookId);
        return bookId;
    }

    public final void loadChapter(ChapterVO chapter) {
        // After a stop or cancel, no new chapter download is started.
        if (shouldStop()) return;
        String chapterId = chapter.chapterId;
        Objects.requireNonNull(chapterId);
        String filePath = getChapterFilePath(chapter);
        // The access token is read on every call, so each download request uses the current token.
        player.downloadChapter(chapter.chapterId, chapter.sourceUrl, chapter.mediaType, chapter.trial, sessionManager.getAccessToken(), filePath);
    }

    /** Where a chapter's media file is kept: download/book/(book id)/(chapter index) in the app's files. */
    public final String getChapterFilePath(ChapterVO chapter) {
        File bookFolder = ServiceLocator.getWorkerAdapter(getApplicationContext()).getBookFile(chapter.bookId);
        return new File(bookFolder, String.valueOf(chapter.index)).getPath();
    }

    /**
     * Gives each chapter the address of its media file from the CMS's book info, the preview's for a
     * trial chapter. A chapter that the book info gives no address for (a book the member can't
     * read) keeps none, and its download fails (the media viewer streams a book from them).
     */
    public static void fillSourceUrls(BookRepository2 bookRepository, String bookId, List chapters) {
        // A missing chapter list leaves nothing to fill and skips the network call.
        if (chapters == null) return;
        List<BookInfoResponse.Record> records;
        try {
            // Runs synchronously on the worker thread; a null body counts as having no records.
            BookInfoResponse info = bookRepository.cmsApi.getBookInfo(bookId).execute().body();
            records = info == null ? null : info.getRecords();
        } catch (IOException e) {
            // A network error leaves every chapter's address as it was.
            return;
        }
        // Only the first record is used; any further records are ignored.
        if (records == null || records.isEmpty() || records.get(0).getItemInfo() == null
                || records.get(0).getItemInfo().getChapters() == null) return;
        for (BookInfoResponse.Record.Chapter cmsChapter : records.get(0).getItemInfo().getChapters()) {
            for (ChapterVO chapter : (List<ChapterVO>) chapters) {
                // Matches by chapter number: a chapter with index 2 takes the entry whose chapter
                // number is 2.
                if (chapter.index != cmsChapter.getChapterNo()) continue;
                BookInfoResponse.Record.ChapterInfo file = chapter.trial ? cmsChapter.getPreviewInfo() : cmsChapter.getChapterInfo();
                // A matched chapter without a file info gets a null address, replacing any earlier
                // one.
                chapter.sourceUrl = file == null ? null : file.getUrl();
            }
        }
    }

    public final void cancelDownload() {
        // Makes shouldStop true, so doWork fails at its next check; it does not end the wait on
        // the disposables subject.
        stopped = true;
        ProgressReceiver.send(getApplicationContext(), getBookId(), 0f);
        BookVO book = this.book;
        // When WorkManager has stopped the work, no text is shown for the cancel.
        if (!isStopped()) {
            String info = book == null ?
                    getApplicationContext().getString(R.string.media_download_failed) :
                    getApplicationContext().getString(R.string.media_download_failed_of, book.publisherName);
            notifyIfBackground(info);
        }
    }
}
