package task;

import app.dravevo.BookUrlResponseHandler;
import app.dravevo.CacheRepository;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Asks the CMS for the download address of the book whose chapter script is fetched; the emitter
 * gets the BookDownLoadURLResponse, or the error (not authorised as AppNotAuthorizedException).
 */
public final class ChapterFetchCallable implements SingleOnSubscribe {
    public final CacheRepository repository;
    public final String bookId;

    public ChapterFetchCallable(CacheRepository repository, String bookId) {
        this.repository = repository;
        this.bookId = bookId;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        repository.api.getBookDownloadUrl(bookId).enqueue(new BookUrlResponseHandler(emitter));
    }
}
