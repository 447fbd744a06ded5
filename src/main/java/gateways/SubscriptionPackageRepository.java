package gateways;

/**
 * The subscription package and book search source that ServiceLocator.getLayoutStore hands out;
 * BookSearchRepository implements it, and its users cast to BookSearchRepository for the calls.
 */
public interface SubscriptionPackageRepository {
}
