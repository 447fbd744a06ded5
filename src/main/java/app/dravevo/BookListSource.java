package app.dravevo;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads a stored list, built with a kind like the other kinded callables. Kind 1, the one kind
 * that a caller passes (app.booklist.BookListViewModel), reads the stored guide entrances from
 * AppComponents' entrance DAO, ordered by their sort value.
 */
public final class BookListSource implements Callable<List> {
    public final int kind;
    public final Object target;

    public BookListSource(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final List call() {
        return ((AppComponents) target).itemSync.buildItems();
    }
}
