/*
 * Adapts a CMS search callback to a Single that emits only the total record count from a
 * SearchBookResponse. A failure becomes the Single's error.
 */
package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SearchBookResponse;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class SearchTotalCallback extends CmsApiCallback {
    public final SingleEmitter callback;

    public SearchTotalCallback(SingleEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(BaseResponseBody responseBody) {
        SearchBookResponse response = (SearchBookResponse) responseBody;
        // If getTotalRecords returns null, the RxJava emitter turns onSuccess(null) into a
        // NullPointerException error.
        Integer total = response.getTotalRecords();
        this.callback.onSuccess(total);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        this.callback.onError(throwable);
    }
}
