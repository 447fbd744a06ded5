package app.dravevo;

import app.book2.PendingRecord;
import io.reactivex.rxjava3.core.SingleEmitter;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;

/**
 * Ends the upload of a pending read-list deletion (ApiCallbacks, CmsApi.deleteMemberReadList; the
 * rename ends through ResultDelegate, the same callback under its other name). On success the single emits the pending record that was synced
 * (the response body is a SimpleResponse whose content does not matter); a failure is passed on
 * unchanged.
 */
public class ResultCallback extends CmsApiCallback {
    public final SingleEmitter emitter;
    public final PendingRecord record;

    public ResultCallback(SingleEmitter emitter, PendingRecord record) {
        this.emitter = emitter;
        this.record = record;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        this.emitter.onError(throwable);
    }

    @Override
    public final void onSuccess(BaseResponseBody body) {
        this.emitter.onSuccess(this.record);
    }
}
