/*
 * Adapts a CMS API callback to a Single emitter. A failure becomes the Single's error. A success
 * emits the whole body cast to MemberBookNotesResponse, and the cast throws ClassCastException for
 * any other body type.
 */
package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.MemberBookNotesResponse;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class MemberBookNotesCallback extends CmsApiCallback {
    public final SingleEmitter callback;

    public MemberBookNotesCallback(SingleEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        this.callback.onError(throwable);
    }

    @Override
    public final void onSuccess(BaseResponseBody responseBody) {
        this.callback.onSuccess((MemberBookNotesResponse) responseBody);
    }
}
