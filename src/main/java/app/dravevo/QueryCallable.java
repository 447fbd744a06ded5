/*
 * Callable that returns dao.findAllByBookId(query) from the owning BookSearchRepository, running
 * the lookup only when call() is invoked.
 */
package app.dravevo;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final BookSearchRepository owner;
    public final String query;

    public QueryCallable(BookSearchRepository bookSearchRepository, String query) {
        this.owner = bookSearchRepository;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.owner.dao.findAllByBookId(this.query);
    }
}
