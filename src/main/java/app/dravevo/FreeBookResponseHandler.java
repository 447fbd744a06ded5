/*
 * Adapts the CMS free-book callback to RxJava: a FreeBookResponse completes the wrapped
 * SingleEmitter with that value, and a failure forwards its Throwable as the Single's error.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.core.Single;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.FreeBookResponse;

public final class FreeBookResponseHandler extends CmsApiCallback<FreeBookResponse> {
    public final SingleEmitter callback;

    public FreeBookResponseHandler(SingleEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(FreeBookResponse data) {
        callback.onSuccess(data);
    }

    @Override
    public final void onFailure(Throwable error) {
        callback.onError(error);
    }
}
