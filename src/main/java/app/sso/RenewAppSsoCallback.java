/*
 * Turns the renew-app-SSO CMS result into a Single outcome: checkResponseDataCorrect gates the
 * writes, the four values are written through BiometricPrefs setters, and only then is the
 * response emitted. Network failures and any exception from the check or the writes become errors
 * on the same emitter.
 */
package app.sso;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.SingleEmitter;



import prefs.store.BiometricPrefs;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.RenewAppSSOResponse;

/**
 * Validates the renew response, stores the new SSO group id, app type, token and token expire
 * time, then emits it.
 */
public final class RenewAppSsoCallback extends CmsApiCallback {
    public final SingleEmitter<RenewAppSSOResponse> callback;
    public final AuthRepository owner;

    public RenewAppSsoCallback(SingleEmitter observerEmitter, AuthRepository authRepository) {
        super();
        this.callback = observerEmitter;
        this.owner = authRepository;
    }

    @Override
    public final void onFailure(Throwable error) {
        this.callback.onError(error);
        Log.d("renewFail", "renewFail");
    }

    @Override
    public final void onSuccess(BaseResponseBody baseResponseBody) {
        RenewAppSSOResponse renewAppSSOResponse = (RenewAppSSOResponse) baseResponseBody;
        SingleEmitter<RenewAppSSOResponse> observerCallback = this.callback;
        AuthRepository authRepository = this.owner;
        Intrinsics.checkNotNullParameter(renewAppSSOResponse, "response");
        try {
            // An exception from this check skips every write and goes to the outer catch, so none
            // of the four values is written.
            renewAppSSOResponse.checkResponseDataCorrect();
            BiometricPrefs biometricPrefs = authRepository.biometricPrefs;
            try {
                biometricPrefs.setSsoGroupId(renewAppSSOResponse.getSsoGroupId());
                biometricPrefs.setSsoAppType(renewAppSSOResponse.getSsoAppType());
                biometricPrefs.setSsoToken(renewAppSSOResponse.getSsoToken());
                biometricPrefs.setSsoResponseTime(renewAppSSOResponse.getSsoTokenExpiretime());
                // Emitted once stored, so the subscriber reads the new values; a storing error
                // goes to onError instead.
                observerCallback.onSuccess(renewAppSSOResponse);
                Log.d("renewSuccess", "renewSuccess");
            } catch (Exception e) {
                // Catches a throw from any setter or from the emit itself; setters before the
                // failing one have already run, so a throw in setSsoToken comes after
                // setSsoGroupId and setSsoAppType.
                observerCallback.onError(e);
            }
        } catch (Exception e) {
            observerCallback.onError(e);
        }
    }
}
