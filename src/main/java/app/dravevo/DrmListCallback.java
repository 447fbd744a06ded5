package app.dravevo;

import observable.CreateObservable;
import reactive.ObserverCallback;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.ListDRMResponse;

public final class DrmListCallback extends CmsApiCallback
{
    public final ObserverCallback callback;
    
    public DrmListCallback(final CreateObservable.ObserverEmitter callback) {
        this.callback = callback;
    }
    
    @Override
    public final void onFailure(final Throwable error) {
        ((CreateObservable.ObserverEmitter)this.callback).onError(error);
    }
    
    @Override
    public final void onSuccess(final BaseResponseBody baseResponseBody) {
        final ListDRMResponse listDRMResponse = (ListDRMResponse)baseResponseBody;
        final CreateObservable.ObserverEmitter observerEmitter = (CreateObservable.ObserverEmitter)this.callback;
        observerEmitter.onSuccess(listDRMResponse);
    }
}
