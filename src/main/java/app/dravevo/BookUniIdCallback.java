/*
 * Adapts a CMS API callback to a Single emitter. A failure becomes the Single's error, and a
 * success emits only the bookUniId field of the response, which must be a BookUniIdResponse.
 */
package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.BookUniIdResponse;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class BookUniIdCallback extends CmsApiCallback {
    public final SingleEmitter callback;

    public BookUniIdCallback(SingleEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        this.callback.onError(throwable);
    }

    @Override
    public final void onSuccess(BaseResponseBody responseBody) {
        // If bookUniId is null, the RxJava emitter signals a NullPointerException error instead of
        // emitting a value.
        this.callback.onSuccess(((BookUniIdResponse) responseBody).bookUniId);
    }
}
