/*
 * Bridges a CMS API callback to an RxJava Single that carries a fixed string: a failure goes to
 * onError, and a success emits the value given at construction.
 */
package app.dravevo;


import io.reactivex.rxjava3.core.SingleEmitter;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;

public final class StringResponseCallback extends CmsApiCallback
{
    public final SingleEmitter callback;
    public final String value;
    
    public StringResponseCallback(final SingleEmitter callback, final String value) {
        this.callback = callback;
        this.value = value;
    }
    
    @Override
    public final void onFailure(final Throwable error) {
        this.callback.onError(error);
    }
    
    @Override
    public final void onSuccess(final BaseResponseBody baseResponseBody) {
        final SingleEmitter observerEmitter = (SingleEmitter)this.callback;
        // The response body is never read; the stored value is emitted whatever the server
        // returned.
        observerEmitter.onSuccess(this.value);
    }
}
