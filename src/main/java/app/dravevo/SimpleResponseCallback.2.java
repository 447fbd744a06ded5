package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;

/**
 * Passes a CMS SimpleResponse or failure on to the emitter given at construction.
 */
public final class SimpleResponseCallback extends CmsApiCallback {

    public final T7.s_2 emitter;

    public SimpleResponseCallback(g8.a_2.a_3 observerEmitter) {
        this.emitter = observerEmitter;
    }

    @Override
    public void onFailure(final Throwable e) {
        ((g8.a_2.a_3) emitter).a(e);
    }

    @Override
    public void onSuccess(final BaseResponseBody body) {
        // A body of any other type throws ClassCastException here.
        SimpleResponse response = (SimpleResponse) body;
        ((g8.a_2.a_3) emitter).b(response);
    }

}
