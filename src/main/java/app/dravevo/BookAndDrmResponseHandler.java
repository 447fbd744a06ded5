/*
 * Adapts the CMS callback for the book-and-DRM list request to an RxJava SingleEmitter, so the
 * Single built on this handler receives the list response as its value or the request's Throwable
 * as its error.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.core.Single;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.ListBookAndDrmResponse;

public final class BookAndDrmResponseHandler extends CmsApiCallback<ListBookAndDrmResponse> {
    public final SingleEmitter callback;

    public BookAndDrmResponseHandler(SingleEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(ListBookAndDrmResponse data) {
        callback.onSuccess(data);
    }

    @Override
    public final void onFailure(Throwable error) {
        callback.onError(error);
    }
}
