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

    /** updateReadList, under the name the user data upload worker calls it by. */
    io.reactivex.rxjava3.core.Completable syncAllReadList();

    /** Uploads the read lists' order edited here, stored back as synced once the server has it. */
    io.reactivex.rxjava3.core.Completable syncAllOrderBase();

    /** The stored read lists with their book counts, as a LiveData that follows the table. */
    io.reactivex.rxjava3.core.Single fetchAll();
}
