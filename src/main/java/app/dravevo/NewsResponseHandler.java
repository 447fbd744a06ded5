/*
 * Adapts the CMS news callback to RxJava: a GetNewsResponse is emitted as the Single's success
 * value, and the request's Throwable is signalled as its error, both through the wrapped emitter.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.core.Single;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.GetNewsResponse;

public final class NewsResponseHandler extends CmsApiCallback<GetNewsResponse> {
    public final SingleEmitter callback;

    public NewsResponseHandler(SingleEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(GetNewsResponse data) {
        callback.onSuccess(data);
    }

    @Override
    public final void onFailure(Throwable error) {
        callback.onError(error);
    }
}
