/*
 * Handles the renew-access-token response by storing the new SSO login access token and its expire
 * time in the biometric preferences when one is returned. It then emits true if it stored them, or
 * false if the token was null or empty. Network or API failures go to the Single as errors.
 */
package app.sso;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.core.SingleEmitter;



import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.RenewAccessTokenResponse;

public final class RenewAccessTokenCallback extends CmsApiCallback {
    public final SingleEmitter<Boolean> callback;
    public final AuthRepository owner;

    public RenewAccessTokenCallback(SingleEmitter observerEmitter, AuthRepository authRepository) {
        super();
        this.callback = observerEmitter;
        this.owner = authRepository;
    }

    @Override
    public final void onFailure(Throwable error) {
        this.callback.onError(error);
    }

    @Override
    public final void onSuccess(BaseResponseBody baseResponseBody) {
        RenewAccessTokenResponse renewAccessTokenResponse = (RenewAccessTokenResponse) baseResponseBody;
        Intrinsics.checkNotNullParameter(renewAccessTokenResponse, "response");
        String accessToken = renewAccessTokenResponse.getAccessToken();
        boolean stored;
        // Store the new token only when the response carries one
        if (accessToken != null && accessToken.length() != 0) {
            // Example: accessToken "abc" stores both values and emits true, while "" or null
            // stores nothing, keeps the old token and expire time, and emits false.
            AuthRepository authRepository = this.owner;
            authRepository.biometricPrefs.setSsoLoginAccessToken(renewAccessTokenResponse.getAccessToken());
            String accessTokenExpireTime = renewAccessTokenResponse.getAccessTokenExpireTime();
            SharedPreferences.Editor editor = authRepository.biometricPrefs.prefs.edit();
            // Written through a direct editor and committed synchronously, so it is in the
            // preferences before the result is emitted.
            editor.putString("ssoLoginAccessTokenExpireTime", accessTokenExpireTime);
            editor.commit();
            stored = true;
        } else {
            stored = false;
        }
        Boolean result = Boolean.valueOf(stored);
        this.callback.onSuccess(result);
    }
}
