/*
 * Deferred request for one page of free books: on subscription it calls the repository's remote
 * searchBook with a fixed page size of 64 and "TimeDesc" order, and relays the reply through
 * SearchBookCallback.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class FreeBookRequest implements SingleOnSubscribe {
    public final BookRepository2 owner;
    public final int pageSize;
    public final int page;
    public final String category;

    public FreeBookRequest(BookRepository2 repo, int page, String category) {
        this.owner = repo;
        this.pageSize = 64;
        this.page = page;
        this.category = category;
    }

    @Override
    public final void subscribe(SingleEmitter callback) {
        // Only page and category come from the caller; every other argument is fixed for all
        // free-book requests.
        owner.remoteSource.searchBook(pageSize, page, null, category, "N", "TimeDesc", "Free")
                .enqueue(new SearchBookCallback(callback));
    }
}
