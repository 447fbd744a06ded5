/*
 * Callable that returns a full list from a store chosen by mode: 0 casts it to ReadListSyncBase
 * and calls findAll, any other value casts it to BookListStore and calls getBooks.
 */
package app.dravevo;

import java.util.concurrent.Callable;

import app.book.BookListStore;
import app.book.ReadListSyncBase;
import lantelix.AbstractStore;

public final class DataCallable2 implements Callable {
    public final AbstractStore source;
    public final int transformId;

    public DataCallable2(AbstractStore source, int transformId) {
        this.transformId = transformId;
        this.source = source;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object readList;
        int transform = this.transformId;
        // The cast is checked only when call runs, so a mismatched source fails with
        // ClassCastException then.
        if (transform == 0) {
            readList = ((ReadListSyncBase) this.source).findAll();
        } else {
            readList = ((BookListStore) this.source).getBooks();
        }
        return readList;
    }
}
