package contracts;

/**
 * The source that ServiceLocator.getThemeStore hands out; ReadingHistoryStore implements it, and its users cast to
 * ReadingHistoryStore for the calls.
 */
public interface SearchRepository {
    /** Deletes every stored search record. */
    io.reactivex.rxjava3.core.Completable loadAll();

    /** loadAll, under the name the logout worker calls it by. */
    default io.reactivex.rxjava3.core.Completable deleteOokDatas() {
        return loadAll();
    }
}
