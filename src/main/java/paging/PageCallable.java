package paging;

import androidx.lifecycle.Transformations;

import java.util.concurrent.Callable;

import app.dravevo.BookRepository2;
import app.mapper.EntityListMapper;

/**
 * A home book list as live books, built with a kind like the other kinded callables. Kind 1: the
 * new books (home list type 2000).
 */
public final class PageCallable implements Callable {
    public final int kind;
    public final BookRepository2 repository;

    public PageCallable(int kind, BookRepository2 repository) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object call() {
        return Transformations.map(this.repository.localSource.observeReadingBooks(), new EntityListMapper(7));
    }
}
