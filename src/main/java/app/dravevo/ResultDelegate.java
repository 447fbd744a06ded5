package app.dravevo;

import app.book2.PendingRecord;
import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * Ends the upload of a pending read-list rename (ApiCallbacks, CmsApi.updateMemberReadList) as
 * ResultCallback ends a deletion: the single emits the pending record that was synced, or the failure.
 */
public final class ResultDelegate extends ResultCallback {

    public ResultDelegate(SingleEmitter emitter, PendingRecord record) {
        super(emitter, record);
    }
}
