package app.repository;

/**
 * The source that ServiceLocator.getFileStore hands out; BookRepository2 implements it, and its users cast to
 * BookRepository2 for the calls.
 */
public interface BookRepository {
    /** Stores serverTime as the time of the last bookshelf query, so the next one asks only for later changes. */
    io.reactivex.rxjava3.core.Completable saveLastQueryTime(long serverTime);

    /**
     * Fetches one bookshelf sync page of 100 books from offset (the worker's id goes with the
     * request) and stores it; the page's offset and total come back. The books that the page
     * removes go to session, which clears their local files.
     */
    io.reactivex.rxjava3.core.Single<app.stream.Size> fetchNextBuyListSyncList(int offset, String workerId, Session session);

    /** Uploads the read-finish times set or cleared here, each stored back as synced once the server has it. */
    io.reactivex.rxjava3.core.Completable syncAllBookStatus();

    /** Uploads the books' read-list changes made here, each stored back once the server has it. */
    io.reactivex.rxjava3.core.Completable syncAllBookCategory();

    /** Uploads the reading positions that differ from the bookshelf's, which then takes them over. */
    io.reactivex.rxjava3.core.Completable syncAllReadProgress();

    /** Uploads the notes edited here, each stored back as synced once the server has it. */
    io.reactivex.rxjava3.core.Completable syncAllBookNote();

    /** Uploads the bookmarks edited here, as syncAllBookNote does. */
    io.reactivex.rxjava3.core.Completable syncAllBookMark();

    /** Uploads the highlights edited here, as syncAllBookNote does. */
    io.reactivex.rxjava3.core.Completable syncAllHighlight();

    /** Told the ids of the books that a sync page removed from the bookshelf, before their read list rows go. */
    interface Session {
        void onBooksRemoved(java.util.List<String> bookIds);
    }
}
