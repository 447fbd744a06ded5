/*
 * Built by DownloadUrlMapper2 once the download URL is known, and run on the subscribing thread.
 * Each subscription prepares the CancelToken first, then creates or reuses the shared epubClient
 * under a lock, builds the app.cms task from the URL response and that token, and keys it by user
 * id alone, so each user has at most one tracked EPUB entry in sessionCache.
 */
package app.dravevo;

import app.cms.ConfirmationDialog;
import app.cms.DateCryptoUtils;
import progress.CancelToken;
import app.home.TrackLabelFormatter;
import app.stream.StreamWrapper;
import app.task.dispatch.MultiPurposeAdapter;
import java.io.File;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import tw.com.dordalor.app.books_ebook_android.worker.EpubDownloadWorker;
import tw.com.dordalor.domain.exception.AppDownloadCanceledException;
import tw.com.dordalor.domain.exception.AppDownloadFailedException;
import tw.com.dordalor.lib_cms_api.DeviceRegistrarHolder;
import tw.com.dordalor.lib_cms_api.response.BookDownLoadURLResponse;

/**
 * Downloads a book file through an app.cms.EpubDownloadTask registered in sessionCache. The emitter then
 * completes, or errors on cancellation, unsupported layout or failure.
 * Before that, the download passes its running byte count to the emitter (onNext) as it goes.
 */
public final class EpubDownloadTask implements io.reactivex.rxjava3.core.ObservableOnSubscribe<Long> {
    public final CacheRepository downloadManager;
    public final CancelToken fileRepository;
    public final String userId;
    public final int fileType;
    public final String bookId;
    public final StreamWrapper downloadTask;
    public final BookDownLoadURLResponse downloadUrlResponse;
    public final File targetFile;

    public EpubDownloadTask(
                    CacheRepository downloadManager,
                    CancelToken fileRepository,
                    String userId,
                    int fileType,
                    String bookId,
                    EpubDownloadWorker.EncryptedStreamWrapper downloadTask,
                    BookDownLoadURLResponse downloadUrlResponse,
                    File targetFile) 
    {
        this.downloadManager = downloadManager;
        this.fileRepository = fileRepository;
        this.userId = userId;
        this.fileType = fileType;
        this.bookId = bookId;
        this.downloadTask = downloadTask;
        this.downloadUrlResponse = downloadUrlResponse;
        this.targetFile = targetFile;
    }

    @Override
    public void subscribe(io.reactivex.rxjava3.core.ObservableEmitter<Long> emitter) {
        final CacheRepository downloadManager = this.downloadManager;
        final CancelToken fileRepository = this.fileRepository;
        final String userId = this.userId;
        final int fileType = this.fileType;
        final String bookId = this.bookId;
        final StreamWrapper downloadTask = this.downloadTask;
        final BookDownLoadURLResponse downloadUrlResponse = this.downloadUrlResponse;
        final File targetFile = this.targetFile;
        fileRepository.prepare();
        ConcurrentHashMap<String, app.cms.EpubDownloadTask> taskTable 
            = downloadManager.sessionCache;
        // The file type becomes a format name used as the task's category; requireNonNull throws
        // NullPointerException outside the try when toFormatName gives null, before anything is
        // registered.
        String category = BookDataParser.toFormatName(fileType);
        java.util.Objects.requireNonNull(category);
        // As in EpubDownloadStarter, the formatter holds the emitter for progress and the adapter
        // holds the stream wrapper given to the constructor.
        TrackLabelFormatter formatter = new TrackLabelFormatter(6, emitter);
        MultiPurposeAdapter adapter = new MultiPurposeAdapter(6, downloadTask);
        String downloadToken = downloadUrlResponse.getDownloadToken();
        String downloadLink = downloadUrlResponse.getDownloadLink();
        String encryptType  = downloadUrlResponse.getEncryptType();
        String filePath = targetFile.getAbsolutePath();
        
        app.cms.EpubDownloadTask epubTask = null;
        // The lock on DeviceRegistrarHolder.class guards creating epubClient, which createClient
        // builds with true as second argument where the plain download client gets false; later
        // subscriptions reuse it.
        synchronized(DeviceRegistrarHolder.class) {
            if (ConfirmationDialog.epubClient == null) {
                ConfirmationDialog.epubClient = ConfirmationDialog.createClient(40, true);
            }
            okhttp3.OkHttpClient client = ConfirmationDialog.epubClient;
            epubTask = new app.cms.EpubDownloadTask(client,
                                              category,
                                              bookId,
                                              formatter,
                                              adapter,
                                              downloadToken,
                                              downloadLink,
                                              encryptType,
                                              filePath,
                                              fileRepository);
        } 
        // Keyed by userId, not by book: a new download for the same user replaces the previous
        // entry.
        taskTable.put(userId, epubTask);
        try {
            final String layout = epubTask.layout;
            final Locale locale = DateCryptoUtils.displayLocale;
            // Only "fixedlayout" and "reflowable" are downloaded; the comparison is exact and
            // case-sensitive, so "FixedLayout" falls through to the unsupported-format exception,
            // and a null layout throws inside the try.
            boolean isLayoutValue = layout.equals("fixedlayout") || layout.equals("reflowable");
            if (isLayoutValue) {
                epubTask.download();
                // After download returns, a set cancelled flag turns completion into
                // AppDownloadCanceledException.
                if (!epubTask.cancelled) {
                    emitter.onComplete();
                    return;
                }
                emitter.onError(new AppDownloadCanceledException());
                return;
            }
            // Thrown inside the try, so it is caught below and reaches subscribers wrapped in
            // AppDownloadFailedException, the same as a download failure.
            throw new RuntimeException("Unsupported book format!");
        } catch (Exception e) {
            // Failures go to the progress listener's target, cast to ObservableEmitter; epubTask
            // is non-null here since it is assigned before the try.
            TrackLabelFormatter listener = epubTask.progressListener;
            AppDownloadFailedException failure = new AppDownloadFailedException(e);
            ((io.reactivex.rxjava3.core.ObservableEmitter) listener.target).onError(failure);
        }
    }
}
