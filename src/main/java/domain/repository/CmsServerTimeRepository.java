package domain.repository;

import io.reactivex.rxjava3.core.Single;

/**
 * The CMS server's current time, which the update workers store as their last query time.
 */
public interface CmsServerTimeRepository {
    Single<String> getServerTime();
}
