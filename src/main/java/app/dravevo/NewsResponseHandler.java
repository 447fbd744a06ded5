package app.dravevo;

import reactive.ObserverCallback;
import reactive.observable.CreateObservable;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.GetNewsResponse;

/**
 * Forwards a GetNewsResponse to onNext and a failure to onError. It emits no completion signal of
 * its own.
 */
public final class NewsResponseHandler extends CmsApiCallback<GetNewsResponse> {
    public final ObserverCallback callback;

    public NewsResponseHandler(CreateObservable.Emitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(GetNewsResponse data) {
        ((CreateObservable.Emitter) callback).onNext(data);
    }

    @Override
    public final void onFailure(Throwable error) {
        ((CreateObservable.Emitter) callback).onError(error);
    }
}
