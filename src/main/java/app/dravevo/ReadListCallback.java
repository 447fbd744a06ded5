package app.dravevo;

import io.reactivex.rxjava3.core.SingleEmitter;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.ListMemberReadListResponse;

/**
 * Passes the CMS member read-list result or failure of a query on to the emitter given at
 * construction.
 */
public final class ReadListCallback extends CmsApiCallback<ListMemberReadListResponse> {

    public final SingleEmitter emitter;

    public ReadListCallback(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFailure(final Throwable throwable) {
        emitter.onError(throwable);
    }

    @Override
    public void onSuccess(final ListMemberReadListResponse body) {
        emitter.onSuccess(body);
    }
}
