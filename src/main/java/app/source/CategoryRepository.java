package app.source;

/**
 * The source that ServiceLocator.getDownloadStore hands out; ClassificationRepository implements it, and its users cast to
 * ClassificationRepository for the calls.
 */
public interface CategoryRepository {
    /** Refreshes the stored categories when they are older than the cache time at serverTime. */
    io.reactivex.rxjava3.core.Completable updateCategoryList(long serverTime);

    /** Deletes every stored category and clears the category prefs (the logout worker's clear step). */
    io.reactivex.rxjava3.core.Completable refreshClassificationsIfStale();
}
