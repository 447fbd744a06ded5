/*
 * Handles the set-biometrics response, as used for the disable request. On success it blanks the
 * stored biometric token, turns both identify flags off, blanks responseTime, expireTime and
 * deviceId, and then completes the emitter. On failure it passes the error on and leaves the
 * stored data as it was.
 */
package app.sso;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;


import android.content.SharedPreferences;

import prefs.store.BiometricPrefs;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SetBiometricsResponse;

public final class SetBiometricsCallback extends CmsApiCallback {
    public final CompletableEmitter callback;
    public final AuthRepository owner;

    public SetBiometricsCallback(CompletableEmitter resultCallback, AuthRepository authRepository) {
        super();
        this.callback = resultCallback;
        this.owner = authRepository;
    }

    @Override
    public final void onSuccess(BaseResponseBody baseResponseBody) {
        // The cast and check run before any write, so a response of another type throws with
        // nothing cleared.
        Intrinsics.checkNotNullParameter((SetBiometricsResponse) baseResponseBody, "response");
        AuthRepository authRepository = this.owner;
        authRepository.biometricPrefs.setBioToken("");
        Boolean off = Boolean.FALSE;
        BiometricPrefs biometricPrefs = authRepository.biometricPrefs;
        biometricPrefs.setGraphicsIdentify(off);
        biometricPrefs.setFingerprintAndFaceIdentify(off);
        SharedPreferences prefs = biometricPrefs.prefs;
        // Each key gets its own editor and synchronous commit, so all three are stored before
        // onComplete runs.
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("responseTime", "");
        edit.commit();
        SharedPreferences.Editor edit2 = prefs.edit();
        edit2.putString("expireTime", "");
        edit2.commit();
        SharedPreferences.Editor edit3 = prefs.edit();
        edit3.putString("deviceId", "");
        edit3.commit();
        // Completion comes last, so a subscriber that re-reads the preferences sees the cleared
        // state.
        this.callback.onComplete();
    }

    @Override
    public final void onFailure(Throwable error) {
        this.callback.onError(error);
    }
}
