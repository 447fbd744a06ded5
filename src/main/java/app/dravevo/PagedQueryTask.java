/*
 * Produces a LiveData of books from the owner's local BookSyncDao when called, with each emission
 * mapped by an EntityListMapper. The filter list goes through BookSyncDao.splitFailures. The
 * returned pair supplies the flag and the book list that observeBooksByIds needs, and the query
 * limit is fixed at 10.
 */
package app.dravevo;

import app.book.BookSyncDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

// Task that runs a book query with a limit and maps the result
public final class PagedQueryTask implements Callable {
    public final BookRepository2 owner;
    public final Integer limit;
    public final List filters;

    public PagedQueryTask(BookRepository2 owner) {
        this.owner = owner;
        this.limit = 10;
        this.filters = null;
    }

    @Override
    public final Object call() {
        BookSyncDao dao = this.owner.localSource;

        Integer finalLimit = this.limit;
        // A null limit is passed on as -1. The only constructor sets 10, so this branch is not
        // reached here.
        if (finalLimit == null) {
            finalLimit = -1;
        }

        androidx.core.util.Pair filtersPair = BookSyncDao.splitFailures((ArrayList) this.filters);
        List bookList = (List) filtersPair.second;
        int limitValue = finalLimit;
        Boolean flag = (Boolean) filtersPair.first;
        // If the pair's flag is null, requireNonNull throws and the query is never built.
        Objects.requireNonNull(flag);

        return androidx.lifecycle.Transformations.map(dao.observeBooksByIds(limitValue, bookList, flag), new app.mapper.EntityListMapper(7));
    }
}
