package app.sso;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import reactive.ObserverCallback;

import observable.CreateObservable;

import prefs.store.BiometricPrefs;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.RenewAppSSOResponse;

/**
 * Validates the renew response, emits it, then stores the new SSO group id, app type, token and
 * token expire time.
 */
public final class RenewAppSsoCallback extends CmsApiCallback {
    public final ObserverCallback<RenewAppSSOResponse> callback;
    public final AuthRepository owner;

    public RenewAppSsoCallback(CreateObservable.ObserverEmitter observerEmitter, AuthRepository authRepository) {
        super();
        this.callback = observerEmitter;
        this.owner = authRepository;
    }

    @Override
    public final void onFailure(Throwable th) {
        ((CreateObservable.ObserverEmitter) this.callback).fail(th);
        Log.d("renewFail", "renewFail");
    }

    @Override
    public final void onSuccess(BaseResponseBody baseResponseBody) {
        RenewAppSSOResponse renewAppSSOResponse = (RenewAppSSOResponse) baseResponseBody;
        ObserverCallback<RenewAppSSOResponse> observerCallback = this.callback;
        AuthRepository authRepository = this.owner;
        Intrinsics.checkNotNullParameter(renewAppSSOResponse, "response");
        try {
            // An invalid response throws here and goes to fail without emitting.
            renewAppSSOResponse.checkResponseDataCorrect();
            ((CreateObservable.ObserverEmitter) observerCallback).emit(renewAppSSOResponse);
            Log.d("renewSuccess", "renewSuccess");
            BiometricPrefs biometricPrefs = authRepository.biometricPrefs;
            // Both variables refer to the same BiometricPrefs.
            BiometricPrefs biometricPrefs2 = authRepository.biometricPrefs;
            try {
                biometricPrefs.setSsoGroupId(renewAppSSOResponse.getSsoGroupId());
                biometricPrefs2.setSsoAppType(renewAppSSOResponse.getSsoAppType());
                biometricPrefs2.setSsoToken(renewAppSSOResponse.getSsoToken());
                biometricPrefs2.setSsoResponseTime(renewAppSSOResponse.getSsoTokenExpiretime());
            } catch (Exception e) {
                ((CreateObservable.ObserverEmitter) observerCallback).fail(e);
            }
        } catch (Exception e2) {
            ((CreateObservable.ObserverEmitter) observerCallback).fail(e2);
        }
    }
}
