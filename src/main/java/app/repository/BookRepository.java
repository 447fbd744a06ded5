package app.repository;

/**
 * The source that ServiceLocator.getFileStore hands out; BookRepository2 implements it, and its users cast to
 * BookRepository2 for the calls.
 */
public interface BookRepository {
    /** Stores serverTime as the time of the last bookshelf query, so the next one asks only for later changes. */
    io.reactivex.rxjava3.core.Completable saveLastQueryTime(long serverTime);
}
