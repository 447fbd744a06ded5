/*
 * Defers a subscription lookup by key on the search repository's DAO until call runs, and returns
 * whatever findSubscription gives back.
 */
package app.dravevo;

import java.util.concurrent.Callable;

public final class LookupTask implements Callable {
    public final BookSearchRepository owner;
    public final String key;

    public LookupTask(BookSearchRepository bookSearchRepository, String key) {
        this.owner = bookSearchRepository;
        this.key = key;
    }

    @Override
    public final Object call() {
        return this.owner.dao.findSubscription(this.key);
    }
}
