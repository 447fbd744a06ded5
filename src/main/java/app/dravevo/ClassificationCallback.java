package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.GetClassificationResponse;

/**
 * Passes a CMS classification result or failure on to the emitter given at construction.
 */
public final class ClassificationCallback extends CmsApiCallback {

    public final T7.s_2 emitter;

    public ClassificationCallback(g8.a_2.a_3 emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(final BaseResponseBody body) {
        // Any body that is not a GetClassificationResponse throws ClassCastException here.
        GetClassificationResponse response = (GetClassificationResponse) body;
        ((g8.a_2.a_3) emitter).b(response);
    }

    @Override
    public void onFailure(final Throwable thr) {
        ((g8.a_2.a_3) emitter).a(thr);
    }
}
