/*
 * Single source that, on each subscription, enqueues a new top-book request for the book and
 * e-plan ids and lets GetTopBookCallback settle the emitter with the result or the error.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

public final class EPlanLookup implements SingleOnSubscribe {
    public final String bookId;
    public final String ePlanId;
    public final BookRepository2 repo;

    public EPlanLookup(BookRepository2 bookRepository, String bookId, String ePlanId) {
        this.repo = bookRepository;
        this.bookId = bookId;
        this.ePlanId = ePlanId;
    }

    @Override // SingleOnSubscribe
    public final void subscribe(SingleEmitter emitter) {
        this.repo.remoteSource.getTopBook(this.bookId, this.ePlanId).enqueue(new GetTopBookCallback(emitter));
    }
}
