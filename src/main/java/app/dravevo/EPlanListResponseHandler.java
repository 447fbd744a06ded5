package app.dravevo;

import reactive.ObserverCallback;
import reactive.observable.CreateObservable;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.GetEPlanListResponse;

/**
 * Sends a GetEPlanListResponse to onNext and a failure to onError. This class emits no completion
 * signal itself.
 */
public final class EPlanListResponseHandler extends CmsApiCallback<GetEPlanListResponse> {
    public final ObserverCallback callback;

    public EPlanListResponseHandler(CreateObservable.Emitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(GetEPlanListResponse data) {
        ((CreateObservable.Emitter) callback).onNext(data);
    }

    @Override
    public final void onFailure(Throwable error) {
        ((CreateObservable.Emitter) callback).onError(error);
    }
}
