/*
 * Adapts a CMS API callback to a Single: failures go to onError unchanged, and a successful body
 * is cast to GetEntranceResponse and emitted, so a body of any other type throws
 * ClassCastException inside onSuccess.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.SingleEmitter;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.GetEntranceResponse;

public final class EntranceCallback extends CmsApiCallback {
    public final SingleEmitter delegate;

    public EntranceCallback(SingleEmitter callback) {
        this.delegate = callback;
    }

    @Override // tw.com.dordalor.lib_cms_api.CmsApiCallback
    public final void onFailure(Throwable error) {
        this.delegate.onError(error);
    }

    @Override // tw.com.dordalor.lib_cms_api.CmsApiCallback
    public final void onSuccess(BaseResponseBody responseBody) {
        this.delegate.onSuccess((GetEntranceResponse) responseBody);
    }
}
