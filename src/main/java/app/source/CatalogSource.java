package app.source;

/**
 * The source that ServiceLocator.getSearchStore hands out; CatalogRepository implements it, and its users cast to
 * CatalogRepository for the calls.
 */
public interface CatalogSource {
}
