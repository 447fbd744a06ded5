package contracts;

/**
 * The source that ServiceLocator.getThemeStore hands out; ReadingHistoryStore implements it, and its users cast to
 * ReadingHistoryStore for the calls.
 */
public interface SearchRepository {
    /** Deletes every stored search record. */
    io.reactivex.rxjava3.core.Completable loadAll();
}
