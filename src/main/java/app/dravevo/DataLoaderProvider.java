package app.dravevo;

import android.content.Context;

import app.callbacks.ListenerHolder;
import app.cms.CmsApi;
import app.cms.CmsUtils;
import domain.repository.CmsServerTimeRepository;
import io.reactivex.rxjava3.core.Single;

/**
 * Reads the server time from the CMS version call; ServiceLocator.getDeviceStore hands out the
 * one instance.
 */
public final class DataLoaderProvider implements CmsServerTimeRepository {
    public final CmsApi remoteApi;

    public DataLoaderProvider(Context context) {
        this.remoteApi = CmsUtils.getCmsApi(context);
    }

    /** Each subscription makes one request; ListenerHolder.subscribe ignores its kind. */
    @Override
    public Single<Long> getServerTime() {
        return Single.create(new ListenerHolder(0, this));
    }
}
