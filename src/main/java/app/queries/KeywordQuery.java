package app.queries;

import app.dravevo.BookRepository2;
import app.dravevo.TotalRecordsCallback;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Counts the store's books that a keyword finds, among the free books (kind 1) or the trial books
 * (kind 3), the book search's SearchSource ordinals. Emits the response's total_records.
 */
public final class KeywordQuery implements SingleOnSubscribe {
    public final BookRepository2 repo;
    public final int kind;
    public final String keyword;

    public KeywordQuery(BookRepository2 bookRepository, int kind, String keyword) {
        this.repo = bookRepository;
        this.kind = kind;
        this.keyword = keyword;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        // One record is enough: only the total is read.
        this.repo.remoteSource.searchBook(1, 0, null, this.keyword, "N", "TimeDesc", this.kind == 3 ? "Trial" : "Free").enqueue(new TotalRecordsCallback(emitter));
    }
}
