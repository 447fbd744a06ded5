/*
 * Maps each incoming Book to a Completable after a synchronous write through categoryDao, so that
 * write happens when the function is applied, not when the returned Completable is subscribed.
 */
package app.dravevo;

import app.book.ReadListRefUpserter;
import app.book.model2.Book;
import java.util.List;

/**
 * Replaces the user's read-list references with bookList for every book. Only books not bought out
 * go on to a ListSyncRunnable, which clears their local files.
 */
public final class ReadListSyncMapper implements io.reactivex.rxjava3.functions.Function {
    public final BookRepository2 repository;
    public final List bookList;
    public final String userId;

    public ReadListSyncMapper(
                    BookRepository2 repository,
                    List bookList,
                    String userId)
    {
        this.repository = repository;
        this.bookList = bookList;
        this.userId = userId;
    }

    @Override
    public Object apply(Object value) {
        Book book = (Book)value;
        BookRepository2 repository = this.repository;
        ReadListRefUpserter categoryDao 
            = repository.categoryDao;
        final String userId = this.userId;
        final List bookList = this.bookList;
        // This runs even for bought-out books, and the same userId and bookList are written each
        // time apply is called.
        categoryDao.replaceByBookId(userId, bookList);
        if (!book.isBuyout) {
            ListSyncRunnable task = new ListSyncRunnable(repository, bookList);
            return new io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction(task);
        }
        // Bought-out books get the already completed CompletableEmpty singleton, so the chain
        // continues with nothing cleared.
        return io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty.INSTANCE;
    }
}
