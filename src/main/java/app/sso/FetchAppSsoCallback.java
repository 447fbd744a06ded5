/*
 * Receives the CMS fetch-app-SSO response, stores the returned client id and client secret in the
 * biometric preferences, and then completes the waiting emitter. A failure is logged and passed to
 * the emitter as an error, with nothing stored.
 */
package app.sso;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;


import android.content.SharedPreferences;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.FetchAppSSOResponse;

public final class FetchAppSsoCallback extends CmsApiCallback {
    public final CompletableEmitter callback;
    public final AuthRepository owner;

    public FetchAppSsoCallback(CompletableEmitter resultCallback, AuthRepository authRepository) {
        super();
        this.callback = resultCallback;
        this.owner = authRepository;
    }

    @Override
    public final void onSuccess(BaseResponseBody baseResponseBody) {
        FetchAppSSOResponse fetchAppSSOResponse = (FetchAppSSOResponse) baseResponseBody;
        Intrinsics.checkNotNullParameter(fetchAppSSOResponse, "response");
        Log.d("fetchSuccess", "fetchSuccess");
        AuthRepository authRepository = this.owner;
        authRepository.biometricPrefs.setSsoLoginClientId(fetchAppSSOResponse.getClientId());
        String clientSecret = fetchAppSSOResponse.getClientSecret();
        // The secret is written with its own editor and committed synchronously, so it is stored
        // before onComplete below.
        SharedPreferences.Editor editor = authRepository.biometricPrefs.prefs.edit();
        editor.putString("ssoLoginClientSecret", clientSecret);
        editor.commit();
        // Completes only after both writes have been issued, so a subscriber that reads them next
        // sees this response's values.
        this.callback.onComplete();
    }

    @Override
    public final void onFailure(Throwable error) {
        Log.d("fetchFailure", "fetchFailure");
        this.callback.onError(error);
    }
}
