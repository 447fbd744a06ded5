/*
 * Callable that builds a mapped LiveData from BookRepository2's local source when called: kind 0
 * observes deleted books and any other kind observes archived books, each mapped through
 * EntityListMapper(7).
 */
package app.dravevo;

import androidx.lifecycle.Transformations;
import java.util.concurrent.Callable;
import app.mapper.EntityListMapper;

public final class SwitchLiveDataCallable implements Callable {
    public final int kind;
    public final BookRepository2 owner;

    /**
     * Unlike the other kind-based callables, this constructor takes the repository first and kind
     * second.
     */
    public SwitchLiveDataCallable(BookRepository2 bookRepository2,
                                  int kind) {
        this.kind = kind;
        this.owner = bookRepository2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        if (kind != 0) {
            return Transformations.map(this.owner.localSource.observeArchivedBooks(), new EntityListMapper(7));
        }
        return Transformations.map(this.owner.localSource.observeDeletedBooks(), new EntityListMapper(7));
    }
}
