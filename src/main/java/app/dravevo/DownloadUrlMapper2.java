/*
 * Maps a BookDownLoadURLResponse emitted upstream into an EpubDownloadTask subscriber that
 * performs the download. The fields hold everything the download needs besides the URL response,
 * so this step can build the task once the URL is known. apply only copies fields into locals and
 * constructs the task; nothing runs until the returned ObservableOnSubscribe is subscribed.
 */
package app.dravevo;

import progress.CancelToken;
import app.stream.StreamWrapper;
import java.io.File;
import tw.com.dordalor.app.books_ebook_android.worker.EpubDownloadWorker;
import tw.com.dordalor.lib_cms_api.response.BookDownLoadURLResponse;

public final class DownloadUrlMapper2 implements io.reactivex.rxjava3.functions.Function {
    public final CacheRepository downloadManager;
    public final CancelToken fileRepository;
    public final String userId;
    public final int fileType;
    public final String bookId;
    public final StreamWrapper downloadTask;
    public final File targetFile;

    public DownloadUrlMapper2(
                     CacheRepository downloadManager,
                     CancelToken fileRepository,
                     String userId,
                     int fileType,
                     String bookId,
                     EpubDownloadWorker.EncryptedStreamWrapper downloadTask,
                     File targetFile)
    {
        this.downloadManager = downloadManager;
        this.fileRepository = fileRepository;
        this.userId = userId;
        this.fileType = fileType;
        this.bookId = bookId;
        this.downloadTask = downloadTask;
        this.targetFile = targetFile;
    }

    @Override
    public Object apply(Object value) {
        // The input must be a BookDownLoadURLResponse; any other value fails the cast with
        // ClassCastException.
        BookDownLoadURLResponse urlResponse = (BookDownLoadURLResponse)value;
        CacheRepository downloadManager = this.downloadManager;
        File targetFile = this.targetFile;
        // The cast holds because the constructor, the only writer of this final field, accepts
        // only an EncryptedStreamWrapper.
        EpubDownloadWorker.EncryptedStreamWrapper downloadTask
            = (EpubDownloadWorker.EncryptedStreamWrapper) this.downloadTask;
        CancelToken fileRepository = this.fileRepository;
        String userId = this.userId;
        int fileType = this.fileType;
        String bookId = this.bookId;
        // Argument order follows the EpubDownloadTask constructor, which takes the URL response
        // between the stream wrapper and the target file.
        return new EpubDownloadTask(
                   downloadManager,
                   fileRepository,
                   userId,
                   fileType,
                   bookId,
                   downloadTask,
                   urlResponse,
                   targetFile);
    }
}
