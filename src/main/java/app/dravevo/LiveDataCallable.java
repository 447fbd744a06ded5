package app.dravevo;

import androidx.lifecycle.Transformations;
import java.util.concurrent.Callable;
import app.mapper.EntityListMapper;

/**
 * Builds the mapped LiveData over observeBookCount() only when called, so construction touches no data.
 */
public final class LiveDataCallable implements Callable {
    public final BookRepository2 owner;

    public LiveDataCallable(BookRepository2 bookRepository2) {
        this.owner = bookRepository2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return Transformations.map(this.owner.localSource.observeBookCount(), new EntityListMapper(7));
    }
}
