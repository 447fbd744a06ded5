/*
 * Adapts a CMS API callback to a Single that carries only the total record count: failures go to
 * onError, and a success is cast to SearchBookResponse and its getTotalRecords value is emitted
 * instead of the body.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.SingleEmitter;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SearchBookResponse;

public final class TotalRecordsCallback2 extends CmsApiCallback {
    public final SingleEmitter delegate;

    public TotalRecordsCallback2(SingleEmitter callback) {
        this.delegate = callback;
    }

    @Override // tw.com.dordalor.lib_cms_api.CmsApiCallback
    public final void onFailure(Throwable error) {
        this.delegate.onError(error);
    }

    @Override // tw.com.dordalor.lib_cms_api.CmsApiCallback
    public final void onSuccess(BaseResponseBody responseBody) {
        this.delegate.onSuccess(((SearchBookResponse) responseBody).getTotalRecords());
    }
}
