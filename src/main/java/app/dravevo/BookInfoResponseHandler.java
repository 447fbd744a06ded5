package app.dravevo;

import reactive.ObserverCallback;
import reactive.observable.CreateObservable;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BookInfoResponse;

/**
 * Emits each BookInfoResponse through onNext and forwards failures to onError. This class never
 * signals completion itself.
 */
public final class BookInfoResponseHandler extends CmsApiCallback<BookInfoResponse> {
    public final ObserverCallback callback;

    public BookInfoResponseHandler(CreateObservable.Emitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(BookInfoResponse data) {
        ((CreateObservable.Emitter) callback).onNext(data);
    }

    @Override
    public final void onFailure(Throwable error) {
        ((CreateObservable.Emitter) callback).onError(error);
    }
}
