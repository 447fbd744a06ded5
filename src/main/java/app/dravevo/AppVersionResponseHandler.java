package app.dravevo;

import reactive.ObserverCallback;
import reactive.observable.CreateObservable;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.AppVersionInfoResponse;

/**
 * Hands an AppVersionInfoResponse to onNext and a failure to onError. This class never signals
 * completion itself.
 */
public final class AppVersionResponseHandler extends CmsApiCallback<AppVersionInfoResponse> {
    public final ObserverCallback callback;

    public AppVersionResponseHandler(CreateObservable.Emitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(AppVersionInfoResponse data) {
        ((CreateObservable.Emitter) callback).onNext(data);
    }

    @Override
    public final void onFailure(Throwable error) {
        ((CreateObservable.Emitter) callback).onError(error);
    }
}
