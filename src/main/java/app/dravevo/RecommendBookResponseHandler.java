/*
 * Converts the CMS recommended-books callback into RxJava signals: onSuccess emits the
 * RecommendBookResponse through the wrapped SingleEmitter, and onFailure passes the Throwable on
 * as the Single's error without wrapping it.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.core.Single;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.RecommendBookResponse;

public final class RecommendBookResponseHandler extends CmsApiCallback<RecommendBookResponse> {
    public final SingleEmitter callback;

    public RecommendBookResponseHandler(SingleEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(RecommendBookResponse data) {
        callback.onSuccess(data);
    }

    @Override
    public final void onFailure(Throwable error) {
        callback.onError(error);
    }
}
