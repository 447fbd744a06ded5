package domain.repository;

/**
 * The source that ServiceLocator.getReaderStore hands out; RepositoryHub implements it, and its users cast to
 * RepositoryHub for the calls.
 */
public interface ReadListRepository {
    /** Deletes every stored read list row (at logout). */
    io.reactivex.rxjava3.core.Completable clearCache();

    /** Fetches the member's read lists and stores them with their order. */
    io.reactivex.rxjava3.core.Completable syncReadList();

    /** Uploads the read lists deleted or renamed here, each stored back as synced once the server has it. */
    io.reactivex.rxjava3.core.Completable updateReadList();
}
