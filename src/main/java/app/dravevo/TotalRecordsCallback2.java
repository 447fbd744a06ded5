package app.dravevo;

import observables.EmitterSource.ObserverEmitter;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SearchBookResponse;

public final class TotalRecordsCallback2 extends CmsApiCallback {
    public final streams.ObserverCallback delegate;

    public TotalRecordsCallback2(ObserverEmitter callback) {
        this.delegate = callback;
    }

    @Override // tw.com.dordalor.lib_cms_api.CmsApiCallback
    public final void onFailure(Throwable error) {
        ((ObserverEmitter) this.delegate).onError(error);
    }

    /**
     * Emits only the total record count from the search response, not the books. A body of another
     * type throws ClassCastException.
     */
    @Override // tw.com.dordalor.lib_cms_api.CmsApiCallback
    public final void onSuccess(BaseResponseBody responseBody) {
        ((ObserverEmitter) this.delegate).onNext(((SearchBookResponse) responseBody).getTotalRecords());
    }
}
