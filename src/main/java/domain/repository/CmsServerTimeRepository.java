package domain.repository;

import io.reactivex.rxjava3.core.Single;

/**
 * The CMS server's current time (epoch milliseconds), which the update workers store as their last
 * query time.
 */
public interface CmsServerTimeRepository {
    Single<Long> getServerTime();
}
