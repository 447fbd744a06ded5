package gateways;

/**
 * The subscription package and book search source that ServiceLocator.getLayoutStore hands out;
 * BookSearchRepository implements it, and its users cast to BookSearchRepository for the calls.
 */
public interface SubscriptionPackageRepository {
    /** Deletes every stored subscription package (at logout). */
    io.reactivex.rxjava3.core.Completable clearUserSignUpData();
}
