/*
 * Callable returning a list source chosen by mode: 0 treats owner as a BookRepository2 and maps
 * its unread-books LiveData through EntityListMapper(7); any other value treats owner as a
 * ReadListOrderBaseDao and returns findEdited.
 */
package app.dravevo;

import java.util.concurrent.Callable;

import app.book.ReadListOrderBaseDao;
import app.mapper.EntityListMapper;

public final class LiveDataOrDao implements Callable {
    public final int transformId;
    public final Object owner;

    public LiveDataOrDao(int transformId, Object owner) {
        this.transformId = transformId;
        this.owner = owner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int transformId = this.transformId;
        if (transformId == 0) {
            return androidx.lifecycle.Transformations.map(((BookRepository2) this.owner).localSource.observeUnreadBooks(), new EntityListMapper(7));
        } else {
            return ((ReadListOrderBaseDao) this.owner).findEdited();
        }
    }
}
