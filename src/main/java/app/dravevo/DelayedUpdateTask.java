/*
 * An RxJava Action that stamps a book in the repository's local source with the current time in
 * epoch milliseconds. Nothing is written until run is called.
 */
package app.dravevo;

import io.reactivex.rxjava3.functions.Action;

public final class DelayedUpdateTask implements Action {
    public final BookRepository2 repository;
    public final String bookId;

    public DelayedUpdateTask(BookRepository2 repository, String bookId) {
        this.repository = repository;
        this.bookId = bookId;
    }

    @Override
    public final void run() {
        BookRepository2 repo = this.repository;
        
        // Get current time
        Long timestamp = System.currentTimeMillis();
        
        // Update book timestamp
        repo.localSource.updateTime(this.bookId, timestamp);
    }
}
