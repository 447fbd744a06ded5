/*
 * Downloads one book, named by the bookId input, as foreground work with a progress notification.
 * doWork runs in order: it sets a small starting progress, adds a cancel action, waits for
 * fetchBook, loads the BookVO and logs an analytics event, and deletes old data when the book is
 * not up to date. It then subscribes to prepareDownload combined with the download and drains
 * their signals on this thread into BookProgress updates. Errors go to handleError, which sets
 * failed and resets progress, and the isStopping checks between steps end the run early. onStopped
 * marks the store's task for this book as cancelled and resets its progress.
 */
package tw.com.dordalor.app.books_ebook_android.work;

import analytics.Analytics;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkerParameters;

import data.AppLocator;
import data.DefaultDownloadStore;

import domain.BookFormats;
import domain.BookUpdateState;

import download.EpubDownloadTask;


import error.BookExpiredException;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

import progress.BookProgress;

import app.repository.BookRepository;
import repository.DownloadStore;
import repository.FileStore;

import tw.com.dordalor.android.ebook.R;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

import androidx.work.WorkRequest;

import androidx.core.app.NotificationCompat;

public class EpubDownloadWorker extends BaseWorker {

    /**
     * DecimalFormat is not thread-safe, so buildProgressNotification formats only while holding a
     * lock on this object.
     */
    public static final DecimalFormat PROGRESS_FORMAT = new DecimalFormat("###.##");

    public final BookRepository bookRepository;
    public final DownloadStore downloadStore;
    public final FileStore fileStore;

    public BookVO book;
    /**
     * This is the last byte count shown; the progress callback rebuilds the notification only when
     * the count changes, and because it starts at 0, a first callback with current 0 posts
     * nothing.
     */
    public long lastProgress;

    public EpubDownloadWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
        this.bookRepository = AppLocator.getBookRepository(appContext);
        this.downloadStore = AppLocator.getDownloadStore(appContext);
        this.fileStore = AppLocator.getFileStore(appContext);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        String bookId = getBookId();

        // The start value is just above zero, unlike the 0.0f that handleError and onStopped write
        // back.
        BookProgress.update(getApplicationContext(), bookId, 0.0001F);

        // 通知加上取消按鈕
        PendingIntent intent = androidx.work.WorkManager.getInstance(getApplicationContext())
                .createCancelPendingIntent(getId());
        NotificationCompat.Builder builder = getNotificationBuilder();
        // The builder is the cached one, so this cancel action also appears on every later
        // progress and result notification.
        builder.addAction(android.R.drawable.ic_delete,
                getApplicationContext().getString(R.string.common_cancel),
                intent);
        this.notificationBuilder = builder;

        // 等待書籍資料取得完成, 錯誤交給 handleError
        ae.a_2 fetchCompletable = this.bookRepository.fetchBook(bookId);
        de.c_2<Throwable> onFetchError = this::handleError;
        ge.c_2 fetchObserver = new ge.c_2<>();
        // fetchObserver subscribes here, and the block below waits on it only while its count is
        // not zero.
        fetchCompletable.a(fetchObserver);
        awaitFetch:
        {
            try {
                if (fetchObserver.getCount() != 0L) {
                    try {
                        fetchObserver.await();
                    } catch (InterruptedException interrupted) {
                        // On interrupt the observer's upstream, if any, gets f(), the interrupt
                        // goes to handleError, and the block is left without reading the result.
                        fetchObserver.Y = true;
                        be.b_2 upstream = fetchObserver.X;
                        if (upstream != null) {
                            upstream.f();
                        }
                        onFetchError.f(interrupted);
                        break awaitFetch;
                    }
                }
                Throwable fetchError = fetchObserver.W;
                if (fetchError != null) {
                    // A fetch error sets failed through handleError, so the isStopping check below
                    // ends the run.
                    onFetchError.f(fetchError);
                } else {
                    Object value = fetchObserver.V;
                }
            } catch (Throwable throwable) {
                // Anything thrown while waiting, or by handleError, is passed to e.b_2.q and
                // se.a_2.b and not rethrown, so doWork goes on to the stop check.
                e.b_2.q(throwable);
                se.a_2.b(throwable);
            }
        }

        // 先檢查這個下載工作有沒有被中止
        if (isStopping()) {
            return ListenableWorker.Result.failure();
        }

        // 取得書籍資料
        BookVO book;
        try {
            book = BookVO.from(getApplicationContext(), this.bookRepository
                    .getBook(bookId)
                    .b());
        } catch (Exception ex) {
            // After an error, book is null, but handleError has set failed, so the next check
            // returns before this.book is read.
            handleError(ex);
            book = null;
        }
        // The field is set before the download so that handleError and the progress callback can
        // use the book's title.
        this.book = book;

        // 先再次檢查下載工作有沒有被中止
        if (isStopping()) {
            return ListenableWorker.Result.failure();
        }

        // 下載事件追蹤
        {
            String contentLevel = "正式";
            // The content level sent to analytics is one of two fixed strings, picked by isTrial.
            if (this.book.isTrial) {
                contentLevel = "試閱";
            }

            Bundle params = new Bundle();
            params.putString("event_content", this.book.trackingName);
            params.putString("event_content_type", contentLevel);
            Analytics.logEvent(getApplicationContext(), "下載書籍", params);
        }

        final BookVO bookVO = this.book;

        // 不是最新版本時先刪除舊資料
        if (bookVO.updateState != BookUpdateState.IS_UP_TO_DATE) {
            // For any state other than IS_UP_TO_DATE, both the repository entries and the stored
            // files for this one id are removed before the new copy is fetched.
            List<String> bookIds = Collections.singletonList(bookVO.bookId);
            this.bookRepository
                    .deleteBooks(bookIds)
                    .g();

            this.fileStore.deleteFiles(bookIds);
        }

        // 取得暫存檔案
        File temporaryFile = this.fileStore.getBookFile(bookVO.bookId);

        ae.a_2 observable1 =
                this.bookRepository
                        .prepareDownload(bookVO.bookId, bookVO.version)
                        .o(te.a_2.b);

        // 下載書籍
        ae.f_2 observable2 =
                this.downloadStore
                        .download(
                                bookVO.bookId,
                                BookFormats.parse(bookVO.formatCode),
                                bookVO.downloadToken,
                                (current, total) -> {
                                    // Example: callbacks of (300, 1000), (300, 1000) and (600,
                                    // 1000) post two notifications, because the repeated 300 is
                                    // skipped.
                                    if (current != lastProgress) {
                                        lastProgress = current;
                                        setForegroundAsync(buildProgressNotification(this.book, current, total));
                                    }
                                },
                                temporaryFile);

        ae.f_2 downloadFlowable = new ke.a_2<>(observable1, observable2);

        // Each progress value is cast to Float and stored as the book's progress, an error goes to
        // handleError, and completion stores 1.0F.
        oe.b_2 lambdaSubscriber = new oe.b_2<>(
                progress -> BookProgress.update(getApplicationContext(), bookVO.bookId, (Float) progress),
                throwable -> handleError(throwable),
                () -> BookProgress.update(getApplicationContext(), bookVO.bookId, 1.0F),
                fe.a_2.h);

        // 阻塞直到下載結束, 逐一轉交通知給 lambdaSubscriber
        LinkedBlockingQueue queue = new LinkedBlockingQueue<>();
        oe.a_2 blockingSubscriber = new oe.a_2<>(queue);
        downloadFlowable.b(blockingSubscriber);
        try {
            // poll comes first and take only when the queue is empty, so the thread blocks only
            // when nothing is queued. The W marker, COMPLETE, an a_2 item or a true c() ends the
            // loop, while b_2 items and other items keep it running.
            while (!blockingSubscriber.c()) {
                Object item = queue.poll();
                if (item == null) {
                    if (blockingSubscriber.c()) {
                        break;
                    }
                    item = queue.take();
                }
                if (blockingSubscriber.c() || item == oe.a_2.W) {
                    break;
                }
                if (item == qe.c_2.COMPLETE) {
                    lambdaSubscriber.d();
                    break;
                }
                if (item instanceof qe.c_2.a_2) {
                    lambdaSubscriber.b(((qe.c_2.a_2) item).V);
                    break;
                }
                if (item instanceof qe.c_2.b_2) {
                    lambdaSubscriber.a(((qe.c_2.b_2) item).V);
                } else {
                    lambdaSubscriber.i(item);
                }
            }
        } catch (InterruptedException interrupted) {
            // On interrupt the subscription is cancelled and the exception goes to
            // lambdaSubscriber.b.
            blockingSubscriber.cancel();
            lambdaSubscriber.b(interrupted);
        }

        ListenableWorker.Result result;
        // A failed flag set by any earlier handleError call, from the fetch, getBook or the
        // download, makes this run end with the failure text and a failure result.
        if (isStopping()) {
            setForegroundAsync(buildResultNotification(this.book, false));
            result = ListenableWorker.Result.failure();
        } else {
            setForegroundAsync(buildResultNotification(this.book, true));
            result = ListenableWorker.Result.success();
        }
        // This is called after the final notification is set and before the result is returned.
        scheduleDelayedTask();
        return result;
    }

    @Override
    public String getChannelId() {
        return getApplicationContext().getString(R.string.book_download_channel_id);
    }

    @Override
    public String getChannelName() {
        return getApplicationContext().getString(R.string.book_download_channel_name);
    }

    public final androidx.work.ForegroundInfo buildResultNotification(BookVO book, boolean succeed) {
        NotificationCompat.Builder builder = getNotificationBuilder();
        builder.setContentTitle(book.title);
        builder.setContentText(getApplicationContext().getString(succeed
                ? R.string.book_download_download_complete
                : R.string.book_download_download_failed
        ));
        // A max of 1 and a progress of 1 show a full bar whether the download succeeded or failed.
        builder.setProgress(1, 1, false);

        // This id equals the one used for progress, bookId.hashCode(), so the result replaces the
        // progress notification instead of adding a second one.
        return new androidx.work.ForegroundInfo(book.bookId.hashCode(), builder.build());
    }

    public final androidx.work.ForegroundInfo buildProgressNotification(BookVO book, long current, long total) {
        NotificationCompat.Builder builder = getNotificationBuilder();
        String percent;
        synchronized (PROGRESS_FORMAT) {
            // Example: current 250 and total 1000 give 25.0, which formats as 25, so the text
            // reads "25 %" and the bar shows 250 of 1000.
            percent = PROGRESS_FORMAT.format((float) current / total * 100f);
        }
        builder.setContentText(percent + " %");
        builder.setContentTitle(book.title);
        builder.setProgress((int) total, (int) current, false);

        return new androidx.work.ForegroundInfo(book.bookId.hashCode(), builder.build());
    }

    public static androidx.work.OneTimeWorkRequest createWorkRequest(String id) {
        // The input holds only bookId, which getBookId reads back.
        HashMap<String, Object> map = new HashMap<>();
        map.put("bookId", id);

        final androidx.work.Data data = new androidx.work.Data(map);
        // Serializing the data checks it against WorkManager's size limit and throws if it is too
        // large; the bytes are not kept.
        androidx.work.Data.toByteArrayInternal(data);

        WorkRequest.Builder builder = new androidx.work.OneTimeWorkRequest.Builder(EpubDownloadWorker.class);
        // Only the class-wide tag is added here, not the per-book tag from buildTag.
        builder.addTag("tw.com.dordalor.app.books_ebook_android.base.work.EpubDownloadWorker");

        androidx.work.Constraints.Builder constraintsBuilder = new androidx.work.Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(androidx.work.NetworkType.CONNECTED);
        androidx.work.Constraints constraints = constraintsBuilder.build();
        builder.setConstraints(constraints);
        builder.setInputData(data);

        if (Build.VERSION.SDK_INT >= 31) {
            // On API 31 and up the request is expedited, and with
            // RUN_AS_NON_EXPEDITED_WORK_REQUEST it runs as ordinary work once the expedited quota
            // is used up.
            builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }

        return (androidx.work.OneTimeWorkRequest) builder.build();
    }

    public static String buildTag(String id) {
        // Example: id "123" gives the class tag followed by ".123".
        return "tw.com.dordalor.app.books_ebook_android.base.work.EpubDownloadWorker." + id;
    }

    public void handleError(Throwable t) {
        // failed is set first, so every later isStopping check ends the run.
        this.failed = true;

        BookProgress.update(getApplicationContext(), getBookId(), 0.0f);

        final BookVO bookVO = this.book;
        // When X is set, no message is shown at all.
        if (!X) {
            final String message;
            // Expired books get their own text. Otherwise the text names the book once this.book
            // is loaded; for example, a fetch error comes before the book is set and gets the
            // generic text.
            if (t instanceof BookExpiredException) {
                message = getApplicationContext().getString(R.string.book_download_book_has_expired);

            } else if (bookVO != null) {
                message = getApplicationContext().getString(R.string.book_download_x_download_failed, bookVO.title);

            } else {
                message = getApplicationContext().getString(R.string.book_download_download_failed);
            }
            showNotification(message);
        }
    }

    public final String getBookId() {
        String bookId = getInputData().getString("bookId");
        // A request without bookId throws here; createWorkRequest always puts it in.
        Objects.requireNonNull(bookId);
        return bookId;
    }

    @Override
    public void onStopped() {
        String bookId = getBookId();

        // The cast assumes the store is a DefaultDownloadStore, and any other store throws
        // ClassCastException here.
        DefaultDownloadStore store = (DefaultDownloadStore) this.downloadStore;

        final EpubDownloadTask task = store.tasks.get(bookId);
        if (task != null) {
            // The task is flagged as cancelled and dropped from the store's map, and progress for
            // the book is set back to 0.
            task.cancelled = true;
            store.tasks.remove(bookId);
        }

        BookProgress.update(getApplicationContext(), bookId, 0.0f);
    }
}
