package app.dravevo;

import io.reactivex.rxjava3.core.SingleEmitter;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.GetNewsResponse;

/**
 * Passes the CMS news result or failure of a query on to the emitter given at construction.
 */
public final class QueryCallback extends CmsApiCallback<GetNewsResponse> {

    public final SingleEmitter callback;

    public QueryCallback(SingleEmitter observerEmitter) {
        callback = observerEmitter;
    }

    @Override
    public void onFailure(final Throwable throwable) {
        callback.onError(throwable);
    }

    @Override
    public void onSuccess(final GetNewsResponse body) {
        callback.onSuccess(body);
    }
}
