/*
 * Callable that reads a whole table from a store whose type depends on the mode: 0 casts it to
 * BookSyncDao and returns getAllBooks, any other value casts it to ListBackedDao and returns
 * getAll.
 */
package app.dravevo;

import java.util.concurrent.Callable;

import app.book.BookSyncDao;
import app.book.ListBackedDao;
import lantelix.AbstractStore;

public final class DataCallable implements Callable {
    public final AbstractStore source;
    public final int transformId;

    public DataCallable(AbstractStore source, int transformId) {
        this.transformId = transformId;
        this.source = source;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object result;
        int transform = this.transformId;
        // The cast is checked only when call runs, so a source of the wrong type fails then.
        if (transform == 0) {
            result = ((BookSyncDao) this.source).getAllBooks();
        } else {
            result = ((ListBackedDao) this.source).getAll();
        }
        return result;
    }
}
