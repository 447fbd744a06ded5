/*
 * Holds the inputs for one secured download and, on each subscription, builds and runs it on the
 * subscribing thread. The OkHttp client comes from the static ConfirmationDialog.defaultClient,
 * created under a lock on first use and reused afterwards. The built task is put in
 * CacheRepository.chapterCache, where DownloadCancelTask looks tasks up to set their cancelled
 * flag.
 */
package app.dravevo;

import app.cms.ConfirmationDialog;
import app.cms.SecureDownloadTask;
import app.fragment.base.MultiCallback;
import app.home.TrackLabelFormatter;
import app.stream.StreamWrapper;
import app.task.dispatch.LatchWaiter;
import app.task.dispatch.MultiPurposeAdapter;
import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import tw.com.dordalor.domain.exception.AppDownloadCanceledException;
import tw.com.dordalor.domain.exception.AppDownloadFailedException;
import tw.com.dordalor.lib_cms_api.DeviceRegistrarHolder;
import tw.com.dordalor.lib_cms_api.response.BookDownLoadURLResponse;

/**
 * Downloads one file through a SecureDownloadTask. The task is registered in chapterCache so it
 * can be cancelled, then the emitter is completed, or errored on cancellation or failure.
 * While it runs, the task passes its running byte count to the emitter (onNext).
 */
public final class EpubDownloadStarter implements io.reactivex.rxjava3.core.ObservableOnSubscribe<Long> {
    public final CacheRepository downloadManager;
    public final String userId;
    public final String bookId;
    public final StreamWrapper downloadLinkRequest;
    public final BookDownLoadURLResponse downloadUrlResponse;
    public final File targetFile;

    public EpubDownloadStarter(
                    CacheRepository downloadManager,
                    String userId,
                    String bookId,
                    LatchWaiter downloadLinkRequest,
                    BookDownLoadURLResponse downloadUrlResponse,
                    File targetFile) 
    {
        this.downloadManager = downloadManager;
        this.userId = userId;
        this.bookId = bookId;
        this.downloadLinkRequest = downloadLinkRequest;
        this.downloadUrlResponse = downloadUrlResponse;
        this.targetFile = targetFile;
    }

    @Override
    public void subscribe(io.reactivex.rxjava3.core.ObservableEmitter<Long> emitter) {
        CacheRepository downloadManager = this.downloadManager;
        String userId = this.userId;
        String bookId = this.bookId;
        StreamWrapper downloadLinkRequest = this.downloadLinkRequest;
        BookDownLoadURLResponse downloadUrlResponse = this.downloadUrlResponse;
        File targetFile = this.targetFile;
        ConcurrentHashMap<String, SecureDownloadTask> chapterCache = downloadManager.chapterCache;
        // The registry key is userId_bookId, e.g. "u7_b42"; a second download for the same pair
        // replaces the earlier entry in the map.
        String key = MultiCallback.concat3(userId, "_", bookId);
        // Both the formatter and the adapter get the same leading argument 6, as in
        // EpubDownloadTask; the formatter holds the emitter and the adapter holds the link request
        // passed in.
        TrackLabelFormatter formatter = new TrackLabelFormatter(6, emitter);
        MultiPurposeAdapter adapter = new MultiPurposeAdapter(6, downloadLinkRequest);
        String downloadToken = downloadUrlResponse.getDownloadToken();
        String downloadLink = downloadUrlResponse.getDownloadLink();
        String encryptType = downloadUrlResponse.getEncryptType();
        String filePath = targetFile.getAbsolutePath();

        SecureDownloadTask task = null;
        // Locking on DeviceRegistrarHolder.class makes the null check and the creation of the
        // shared client one step, so two subscriptions here do not both create a client;
        // createClient gets 40 and false, whereas EpubDownloadTask passes true for its epubClient.
        synchronized (DeviceRegistrarHolder.class) {
            if (ConfirmationDialog.defaultClient == null)
                ConfirmationDialog.defaultClient =
                    ConfirmationDialog.createClient(40, false);
            okhttp3.OkHttpClient client = ConfirmationDialog.defaultClient;
            task = new SecureDownloadTask(adapter,
                                        formatter,
                                        downloadToken,
                                        downloadLink,
                                        encryptType,
                                        filePath,
                                        client,
                                        bookId);
        }

        // Registering before the download starts lets a cancel request find the task while it is
        // running.
        chapterCache.put(key, task);

        try {
            // The remote path is the task's uri with its key appended as a last path segment, e.g.
            // a uri ending in /files with key "abc" gives /files/abc; the local path is the
            // absolute form of the task's label.
            String remotePath = task.uri.buildUpon().appendPath(task.key).toString();
            String localPath = new File(task.label).getAbsolutePath();
            task.download(remotePath, localPath, task.contentId, false);
            // The cancelled flag is read after download returns: if set, subscribers get
            // AppDownloadCanceledException instead of onComplete.
            if (task.cancelled)
                emitter.onError(new AppDownloadCanceledException());
            else
                emitter.onComplete();
        } catch (Exception e) {
            // Any exception, including one from building the paths, is wrapped in
            // AppDownloadFailedException and sent to the progress listener's target, cast to
            // ObservableEmitter; task is non-null here since it is assigned before the try.
            TrackLabelFormatter listener = task.progressListener;
            AppDownloadFailedException failure = new AppDownloadFailedException(e);
            ((io.reactivex.rxjava3.core.ObservableEmitter) listener.target).onError(failure);
        }
    }
}
