package app.source;

/**
 * The source that ServiceLocator.getDownloadStore hands out; ClassificationRepository implements it, and its users cast to
 * ClassificationRepository for the calls.
 */
public interface CategoryRepository {
}
