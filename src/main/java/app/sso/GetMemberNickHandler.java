/*
 * Adapts a CMS member-nickname callback to a SingleEmitter. A success passes the response through
 * unchanged, and a failure passes the throwable to onError.
 */
package app.sso;

import io.reactivex.rxjava3.core.SingleEmitter;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.GetMemberNickResponse;

public final class GetMemberNickHandler extends CmsApiCallback<GetMemberNickResponse> {

    public final SingleEmitter<GetMemberNickResponse> callback;

    /**
     * The emitter is signalled only once, by whichever callback the CMS client invokes.
     */
    public GetMemberNickHandler(SingleEmitter<GetMemberNickResponse> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable t) {
        callback.onError(t);
    }

    @Override
    public void onSuccess(GetMemberNickResponse response) {
        callback.onSuccess(response);
    }
}
