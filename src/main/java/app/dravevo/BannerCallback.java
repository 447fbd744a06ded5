package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.GetBannerResponse;

/**
 * Passes a CMS banner result or failure on to the emitter given at construction.
 */
public final class BannerCallback extends CmsApiCallback {

    public final T7.s_2 callback;

    public BannerCallback(g8.a_2.a_3 observerEmitter) {
        callback = observerEmitter;
    }

    @Override
    public void onFailure(final Throwable th) {
        ((g8.a_2.a_3) callback).a(th);
    }

    @Override
    public void onSuccess(final BaseResponseBody body) {
        // A body that is not a GetBannerResponse throws ClassCastException here.
        GetBannerResponse castBody =
                (GetBannerResponse) body;
        ((g8.a_2.a_3) callback).b(castBody);
    }
}
