/*
 * Marks one book as read in the local source when run, wrapping its id in a single-element list
 * because markRead takes a list of ids.
 */
package app.dravevo;

import io.reactivex.rxjava3.functions.Action;
import java.util.Collections;

public final class SaveBookRunnable implements Action
{
    public final BookRepository2 repository;
    public final String bookId;
    
    public SaveBookRunnable(final BookRepository2 repository, final String bookId) {
        this.repository = repository;
        this.bookId = bookId;
    }
    
    @Override
    public final void run() {
        final BookRepository2 repository = this.repository;
        repository.localSource.markRead(Collections.singletonList(this.bookId));
    }
}
