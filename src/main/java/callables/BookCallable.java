package callables;

import androidx.lifecycle.Transformations;

import java.util.concurrent.Callable;

import app.dravevo.BookRepository2;
import app.mapper.EntityListMapper;

/**
 * A home book list as live books, built with a kind like the other kinded callables. Kind 2: the
 * free books (the stored rows with a free type).
 */
public final class BookCallable implements Callable {
    public final int kind;
    public final BookRepository2 repository;

    public BookCallable(int kind, BookRepository2 repository) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object call() {
        return Transformations.map(this.repository.localSource.observeTags(), new EntityListMapper(7));
    }
}
