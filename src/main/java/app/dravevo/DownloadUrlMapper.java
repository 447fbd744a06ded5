package app.dravevo;

import app.task.dispatch.LatchWaiter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;

import tw.com.dordalor.lib_cms_api.response.BookDownLoadURLResponse;

/**
 * Turns the book's download address into the download of one chapter's script into file
 * (EpubDownloadStarter, registered under bookId_chapterId so DownloadCancelTask can cancel it),
 * emitting the bytes read so far.
 */
public final class DownloadUrlMapper implements Function {
    public final CacheRepository repository;
    public final String bookId;
    public final String chapterId;
    public final LatchWaiter streamWrapper;
    public final File file;

    public DownloadUrlMapper(CacheRepository repository, String bookId, String chapterId, LatchWaiter streamWrapper, File file) {
        this.repository = repository;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.streamWrapper = streamWrapper;
        this.file = file;
    }

    @Override
    public Object apply(Object response) {
        return Observable.create(new EpubDownloadStarter(repository, bookId, chapterId, streamWrapper, (BookDownLoadURLResponse) response, file));
    }
}
