/*
 * Forwards a simple CMS response or failure to its Single and then, on either path, calls the
 * owner's refreshSsoState, so the SSO state is refreshed whatever the outcome.
 */
package app.sso;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.SingleEmitter;



import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;

public final class SimpleResponseCallback extends CmsApiCallback {
    public final SingleEmitter<SimpleResponse> callback;
    public final AuthRepository owner;

    public SimpleResponseCallback(SingleEmitter observerEmitter, AuthRepository authRepository) {
        super();
        this.callback = observerEmitter;
        this.owner = authRepository;
    }

    @Override
    public final void onSuccess(BaseResponseBody baseResponseBody) {
        Intrinsics.checkNotNullParameter((SimpleResponse) baseResponseBody, "response");
        ((SingleEmitter) this.callback).onSuccess(baseResponseBody);
        // The refresh follows the emit, so subscribers that react synchronously to the result run
        // before the state is refreshed.
        this.owner.refreshSsoState();
    }

    @Override
    public final void onFailure(Throwable error) {
        this.callback.onError(error);
        this.owner.refreshSsoState();
    }
}
