/*
 * Cancels a download tracked in CacheRepository.chapterCache: it looks up the task under the
 * bookId_fileKey key, sets its cancelled flag and drops it from the map.
 */
package app.dravevo;

import app.cms.SecureDownloadTask;
import java.util.concurrent.ConcurrentHashMap;
import io.reactivex.rxjava3.functions.Action;

public final class DownloadCancelTask implements Action {
    public final CacheRepository downloadManager;
    public final String bookId;
    public final String fileKey;

    public DownloadCancelTask(
                    CacheRepository downloadManager,
                    String bookId,
                    String fileKey) 
    {
        this.downloadManager = downloadManager;
        this.bookId = bookId;
        this.fileKey = fileKey;
    }

    @Override
    public void run() {
        final CacheRepository downloadManager = this.downloadManager;
        final String bookId = this.bookId;
        final String fileKey = this.fileKey;
        // The key must equal the one the download was registered under; for bookId "b1" and
        // fileKey "f2" it is "b1_f2".
        final String key = bookId + "_" + fileKey;
        final ConcurrentHashMap<String, SecureDownloadTask> chapterCache 
            = downloadManager.chapterCache;
        final SecureDownloadTask task = chapterCache.get(key);
        // With no entry under the key, nothing happens.
        if (task != null) {
            task.cancelled = true;
            downloadManager.chapterCache.remove(key);
        }
    }
}
