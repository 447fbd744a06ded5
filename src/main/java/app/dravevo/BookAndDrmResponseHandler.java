package app.dravevo;

import reactive.ObserverCallback;
import reactive.observable.CreateObservable;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.ListBookAndDrmResponse;

/**
 * Passes a ListBookAndDrmResponse to onNext and a failure to onError. Completion is never
 * signalled from this class.
 */
public final class BookAndDrmResponseHandler extends CmsApiCallback<ListBookAndDrmResponse> {
    public final ObserverCallback callback;

    public BookAndDrmResponseHandler(CreateObservable.Emitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(ListBookAndDrmResponse data) {
        ((CreateObservable.Emitter) callback).onNext(data);
    }

    @Override
    public final void onFailure(Throwable error) {
        ((CreateObservable.Emitter) callback).onError(error);
    }
}
