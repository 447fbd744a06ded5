/*
 * Adapts a CMS API callback to an RxJava SingleEmitter, so a list-message request can be wrapped
 * in a Single.
 */
package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.ListMessageResponse;
import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * Passes failures to onError. On success it passes the list-message response to onSuccess.
 */
public final class MessageCallback
extends CmsApiCallback {
    public final SingleEmitter listener;

    public MessageCallback(SingleEmitter emitter) {
        this.listener = emitter;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        this.listener.onError(throwable);
    }

    @Override
    public final void onSuccess(BaseResponseBody baseResponseBody) {
        // The cast assumes the callback was registered for a list-message call; any other body
        // type throws ClassCastException here instead of reaching the emitter.
        ListMessageResponse listMessageResponse = (ListMessageResponse)baseResponseBody;
        this.listener.onSuccess(listMessageResponse);
    }
}
