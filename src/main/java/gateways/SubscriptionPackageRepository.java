package gateways;

/**
 * The subscription package and book search source that ServiceLocator.getLayoutStore hands out;
 * BookSearchRepository implements it, and its users cast to BookSearchRepository for the calls.
 */
public interface SubscriptionPackageRepository {
    /** Deletes every stored subscription package (at logout). */
    io.reactivex.rxjava3.core.Completable clearUserSignUpData();

    /** Fetches the subscription packages and the member's subscription to each, stored in place of the old ones. */
    io.reactivex.rxjava3.core.Completable getSubscriptionStatus();
}
