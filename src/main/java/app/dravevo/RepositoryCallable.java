/*
 * Callable with two modes chosen by kind: 0 maps BookRepository2's finished-books LiveData through
 * EntityListMapper(7), and any other value returns getPendingBooks() from a BookSyncDao, so target
 * must match the kind.
 */
package app.dravevo;

import androidx.lifecycle.Transformations;
import app.book.BookSyncDao;
import java.util.concurrent.Callable;
import app.mapper.EntityListMapper;

public final class RepositoryCallable implements Callable {
    public final int kind;
    public final Object target;

    public RepositoryCallable(int kind,
                              Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        if (kind == 0) {
            return Transformations.map(((BookRepository2) this.target).localSource.observeFinishedBooks(), new EntityListMapper(7));
        }
        return ((BookSyncDao) this.target).getPendingBooks();
    }
}
