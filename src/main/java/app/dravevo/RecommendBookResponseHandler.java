package app.dravevo;

import reactive.ObserverCallback;
import reactive.observable.CreateObservable;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.RecommendBookResponse;

/**
 * Forwards a RecommendBookResponse to onNext and a failure to onError. This class never signals
 * completion itself.
 */
public final class RecommendBookResponseHandler extends CmsApiCallback<RecommendBookResponse> {
    public final ObserverCallback callback;

    public RecommendBookResponseHandler(CreateObservable.Emitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(RecommendBookResponse data) {
        ((CreateObservable.Emitter) callback).onNext(data);
    }

    @Override
    public final void onFailure(Throwable error) {
        ((CreateObservable.Emitter) callback).onError(error);
    }
}
