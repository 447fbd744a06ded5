/*
 * Bridges a CMS API callback to an RxJava Single: a failure reaches the emitter's onError, and a
 * success body, cast to LoginUrlResponse, reaches its onSuccess.
 */
package app.dravevo;


import io.reactivex.rxjava3.core.SingleEmitter;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.LoginUrlResponse;

public final class LoginUrlCallback extends CmsApiCallback
{
    public final SingleEmitter callback;
    
    public LoginUrlCallback(final SingleEmitter callback) {
        this.callback = callback;
    }
    
    @Override
    public final void onFailure(final Throwable error) {
        this.callback.onError(error);
    }
    
    @Override
    public final void onSuccess(final BaseResponseBody baseResponseBody) {
        // If the body has another type, the cast throws ClassCastException and the emitter gets no
        // signal.
        final LoginUrlResponse loginUrlResponse = (LoginUrlResponse)baseResponseBody;
        final SingleEmitter observerEmitter = (SingleEmitter)this.callback;
        observerEmitter.onSuccess(loginUrlResponse);
    }
}
