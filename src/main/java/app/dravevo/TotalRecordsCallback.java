package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SearchBookResponse;
import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * Passes failures to onError. On success it forwards only the total record count of the search
 * response to onSuccess.
 */
public final class TotalRecordsCallback
extends CmsApiCallback {
    public final SingleEmitter listener;

    public TotalRecordsCallback(SingleEmitter emitter) {
        this.listener = emitter;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        this.listener.onError(throwable);
    }

    @Override
    public final void onSuccess(BaseResponseBody baseResponseBody) {
        // The Integer is forwarded without unboxing, so a missing count is not turned into 0 here.
        Integer totalRecords = ((SearchBookResponse)baseResponseBody).getTotalRecords();
        this.listener.onSuccess(totalRecords);
    }
}
