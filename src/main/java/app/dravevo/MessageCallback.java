package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.ListMessageResponse;

/**
 * Passes failures to a(). On success it passes the list-message response to b().
 */
public final class MessageCallback
extends CmsApiCallback {
    public final T7.s_2 listener;

    public MessageCallback(g8.a_2.a_3 emitter) {
        this.listener = emitter;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        ((g8.a_2.a_3)this.listener).a(throwable);
    }

    @Override
    public final void onSuccess(BaseResponseBody baseResponseBody) {
        // A body of any other type throws ClassCastException here.
        ListMessageResponse listMessageResponse = (ListMessageResponse)baseResponseBody;
        ((g8.a_2.a_3)this.listener).b(listMessageResponse);
    }
}
