/*
 * Adapts a CMS API callback to an RxJava Single: a failure becomes the emitter's error, and a
 * success passes the body on as a GetBannerResponse.
 */
package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.GetBannerResponse;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class BannerCallback extends CmsApiCallback {

    public final SingleEmitter callback;

    public BannerCallback(SingleEmitter observerEmitter) {
        callback = observerEmitter;
    }

    @Override
    public void onFailure(final Throwable throwable) {
        callback.onError(throwable);
    }

    @Override
    public void onSuccess(final BaseResponseBody body) {
        // A body of another response type makes this cast throw ClassCastException inside
        // onSuccess, so the emitter is not signalled.
        GetBannerResponse castBody =
                (GetBannerResponse) body;
        callback.onSuccess(castBody);
    }
}
