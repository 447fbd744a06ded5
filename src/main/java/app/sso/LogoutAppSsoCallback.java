/*
 * Callback for the app SSO logout request: the response content is not used, and success and
 * failure alike are logged and followed by the owner's refreshSsoState, so the local SSO state is
 * refreshed whatever the server answered.
 */
package app.sso;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.LogoutAppSSOResponse;

public final class LogoutAppSsoCallback extends CmsApiCallback {
    public final AuthRepository owner;

    public LogoutAppSsoCallback(AuthRepository authRepository) {
        super();
        this.owner = authRepository;
    }

    @Override
    public final void onSuccess(BaseResponseBody baseResponseBody) {
        // The cast fails with ClassCastException for any other response type, before the log line
        // runs.
        Intrinsics.checkNotNullParameter((LogoutAppSSOResponse) baseResponseBody, "response");
        Log.d("logoutAppSsoSuccess", "logoutAppSsoSuccess");
        this.owner.refreshSsoState();
    }

    @Override
    public final void onFailure(Throwable error) {
        Log.d("logoutAppSsoFail", "logoutAppSsoFail");
        this.owner.refreshSsoState();
    }
}
