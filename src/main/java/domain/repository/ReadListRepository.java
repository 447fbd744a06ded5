package domain.repository;

/**
 * The source that ServiceLocator.getReaderStore hands out; RepositoryHub implements it, and its users cast to
 * RepositoryHub for the calls.
 */
public interface ReadListRepository {
    /** Deletes every stored read list row (at logout). */
    io.reactivex.rxjava3.core.Completable clearCache();
}
