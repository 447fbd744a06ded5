/*
 * Fetches a book's unique id from the remote source of a BookRepository2 when the Single is
 * subscribed. The emitter is handed to a BookUniIdCallback, which delivers either the id or the
 * error.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class BookSubscription implements SingleOnSubscribe {
    public final BookRepository2 owner;
    public final boolean isAscending;
    public final String bookId;

    public BookSubscription(BookRepository2 owner, boolean isAscending, String bookId) {
        this.owner = owner;
        this.isAscending = isAscending;
        this.bookId = bookId;
    }

    /**
     * This runs once per subscription, so each subscriber starts its own remote request. Nothing
     * is sent before someone subscribes.
     */
    @Override
    public final void subscribe(SingleEmitter emitter) {
        BookRepository2 repo = this.owner;

        // Convert boolean to string flag
        boolean flag = this.isAscending;
        String orderFlag = flag ? "Y" : "N";

        // Call remote API with callback
        repo.remoteSource.getBookUniId(orderFlag, this.bookId).enqueue(new BookUniIdCallback(emitter));
    }
}
