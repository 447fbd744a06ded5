/*
 * Fetches one book's info on demand: call() builds the request from the repository's settings for
 * the stored id and returns what execute() yields, letting any exception it throws propagate out
 * of call().
 */
package app.dravevo;

import java.util.concurrent.Callable;

public final class BookFetchTask implements Callable
{
    public final BookRepository repository;
    public final String bookId;
    
    public BookFetchTask(final BookRepository repository, final String bookId) {
        this.repository = repository;
        this.bookId = bookId;
    }
    
    @Override
    public final Object call() throws Exception {
        return this.repository.settings.getBookInfo(this.bookId).execute();
    }
}
