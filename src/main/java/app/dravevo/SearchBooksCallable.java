package app.dravevo;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

/**
 * Adds one book to the member's next-buy list (POST nextbuy). On success
 * SimpleResponseRefreshCallback marks the next-buy list for a refresh before completing.
 */
public final class SearchBooksCallable implements CompletableOnSubscribe {
    public final BookRepository2 repository;
    public final String bookId;

    public SearchBooksCallable(BookRepository2 repository, String bookId) {
        this.repository = repository;
        this.bookId = bookId;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        this.repository.remoteSource.postNextBuy(this.bookId).enqueue(new SimpleResponseRefreshCallback(this.repository, emitter));
    }
}
