/*
 * Single source that enqueues one book search per subscription with a fixed page size of 64, the
 * given page, keyword and book id, and the fixed values "N", "TimeDesc" and "eplan", with
 * SearchCallback settling the emitter.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

public final class TrialBookQuery implements SingleOnSubscribe {
    public final String bookUniId;
    public final int limit;
    public final String keyword;
    public final int page;
    public final BookRepository2 repo;

    public TrialBookQuery(int page, BookRepository2 bookRepository, String keyword, String bookUniId) {
        this.repo = bookRepository;
        this.limit = 64;
        this.page = page;
        this.keyword = keyword;
        this.bookUniId = bookUniId;
    }

    @Override // SingleOnSubscribe
    public final void subscribe(SingleEmitter emitter) {
        this.repo.remoteSource.searchBook(this.limit, this.page, this.keyword, this.bookUniId, "N", "TimeDesc", "eplan").enqueue(new SearchCallback(emitter));
    }
}
