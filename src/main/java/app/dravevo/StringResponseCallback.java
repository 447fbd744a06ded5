package app.dravevo;

import observable.CreateObservable;
import reactive.ObserverCallback;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;

public final class StringResponseCallback extends CmsApiCallback
{
    public final ObserverCallback callback;
    public final String value;
    
    public StringResponseCallback(final CreateObservable.ObserverEmitter callback, final String value) {
        this.callback = callback;
        this.value = value;
    }
    
    @Override
    public final void onFailure(final Throwable error) {
        ((CreateObservable.ObserverEmitter)this.callback).onError(error);
    }
    
    @Override
    public final void onSuccess(final BaseResponseBody baseResponseBody) {
        final CreateObservable.ObserverEmitter observerEmitter = (CreateObservable.ObserverEmitter)this.callback;
        observerEmitter.onSuccess(this.value);
    }
}
