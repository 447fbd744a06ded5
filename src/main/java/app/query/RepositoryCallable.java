package app.query;

import java.util.concurrent.Callable;

import app.dravevo.BookRepository2;

/**
 * Reads a book's chapter rows (ChapterEntity, as ReadingEntity) from the local book store, for
 * the media viewer's reading-time step (ReadingTimeCalculator), which sums their lengths. Kind 1
 * is the only kind its caller uses.
 */
public final class RepositoryCallable implements Callable {
    public final BookRepository2 repository;
    public final int kind;
    public final String bookId;

    public RepositoryCallable(BookRepository2 repository, int kind, String bookId) {
        this.repository = repository;
        this.kind = kind;
        this.bookId = bookId;
    }

    @Override
    public final Object call() {
        return repository.localSource.getBooksByKey(bookId);
    }
}
