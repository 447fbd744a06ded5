/*
 * Callable whose result depends on kind: 0 maps the repository's starred-books LiveData through
 * EntityListMapper(7), 1 builds items from AppComponents' itemSync, and any other value returns
 * loadAllNotes() from a NoteSyncManager.
 */
package app.dravevo;

import androidx.lifecycle.Transformations;
import app.book.NoteSyncManager;
import java.util.concurrent.Callable;
import app.mapper.EntityListMapper;

public final class MultiSourceCallable implements Callable {
    public final int kind;
    /**
     * target must be of the type that kind expects, or the cast in call() throws
     * ClassCastException.
     */
    public final Object target;

    public MultiSourceCallable(int kind,
                               Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                return ((NoteSyncManager) this.target).loadAllNotes();
            }
            return ((AppComponents) this.target).itemSync.buildItems();
        }
        return Transformations.map(((BookRepository2) this.target).localSource.observeStarredBooks(), new EntityListMapper(7));
    }
}
