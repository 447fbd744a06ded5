/*
 * Bridges a CMS API callback to an RxJava Single: a failure goes to the emitter's onError, and a
 * success body, cast to ListDRMResponse, goes to its onSuccess.
 */
package app.dravevo;


import io.reactivex.rxjava3.core.SingleEmitter;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.ListDRMResponse;

public final class DrmListCallback extends CmsApiCallback
{
    public final SingleEmitter callback;
    
    public DrmListCallback(final SingleEmitter callback) {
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
        final ListDRMResponse listDRMResponse = (ListDRMResponse)baseResponseBody;
        final SingleEmitter observerEmitter = (SingleEmitter)this.callback;
        observerEmitter.onSuccess(listDRMResponse);
    }
}
