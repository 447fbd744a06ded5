/*
 * Single source that enqueues one search per subscription, 64 per page, passing null before the
 * keyword and the fixed values "N", "TimeDesc" and "Trial"; SearchBookCallback2 emits the
 * SearchBookResponse or the error.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

public final class TrialBookSearch implements SingleOnSubscribe {
    public final String keyword;
    public final int limit;
    public final int page;
    public final BookRepository2 repo;

    public TrialBookSearch(BookRepository2 bookRepository, int page, String keyword) {
        this.repo = bookRepository;
        this.limit = 64;
        this.page = page;
        this.keyword = keyword;
    }

    @Override // SingleOnSubscribe
    public final void subscribe(SingleEmitter emitter) {
        this.repo.remoteSource.searchBook(this.limit, this.page, null, this.keyword, "N", "TimeDesc", "Trial").enqueue(new SearchBookCallback2(emitter));
    }
}
