package app.dravevo;

import reactive.ObserverCallback;
import reactive.observable.CreateObservable;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.FreeBookResponse;

/**
 * Delivers a FreeBookResponse via onNext and a failure via onError. Completion is never signalled
 * from this class.
 */
public final class FreeBookResponseHandler extends CmsApiCallback<FreeBookResponse> {
    public final ObserverCallback callback;

    public FreeBookResponseHandler(CreateObservable.Emitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(FreeBookResponse data) {
        ((CreateObservable.Emitter) callback).onNext(data);
    }

    @Override
    public final void onFailure(Throwable error) {
        ((CreateObservable.Emitter) callback).onError(error);
    }
}
