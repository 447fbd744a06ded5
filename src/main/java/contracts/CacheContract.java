package contracts;

/**
 * The source that ServiceLocator.getCacheStore hands out; CacheRepository implements it, and its users cast to
 * CacheRepository for the calls.
 */
public interface CacheContract {
}
