/*
 * Handles the CMS set-biometrics response. It rejects a missing bio token, otherwise stores the
 * token, device id, expire time and response time in biometricPrefs. It then raises one of two
 * flags chosen by the fingerprint argument and completes. A network failure is passed on as
 * onError.
 */
package app.sso;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.core.CompletableEmitter;
import prefs.store.BiometricPrefs;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.SetBiometricsResponse;

public final class SetBiometricsHandler extends CmsApiCallback<SetBiometricsResponse> {

    public final AuthRepository repository;
    public final CompletableEmitter callback;
    /**
     * Chooses which flag a successful response raises.
     */
    public final boolean fingerprint;

    public SetBiometricsHandler(CompletableEmitter callback,
                                AuthRepository repository,
                                boolean fingerprint) {
        this.callback = callback;
        this.repository = repository;
        this.fingerprint = fingerprint;
    }

    @Override
    public void onSuccess(SetBiometricsResponse response) {

        // A null or empty bio token fails the emitter with IllegalArgumentException before
        // anything is written. With no try/catch here, an exception from the writes below
        // propagates to the CMS caller instead of reaching onError.
        if (response.getBioToken()==null||response.getBioToken().length()==0) {
            callback.onError(new IllegalArgumentException("bioToken is null"));

        } else {
            BiometricPrefs biometricPrefs = repository.biometricPrefs;
            biometricPrefs.setBioToken(response.getBioToken());
            // Same write order as RenewBiometricsHandler: token first, then three separately
            // committed keys.
            SharedPreferences.Editor deviceIdEditor = biometricPrefs.prefs.edit();
            deviceIdEditor.putString("deviceId", response.getDeviceId());
            deviceIdEditor.commit();
            SharedPreferences.Editor expireTimeEditor = biometricPrefs.prefs.edit();
            expireTimeEditor.putString("expireTime", response.getExpireTime());
            expireTimeEditor.commit();
            SharedPreferences.Editor responseTimeEditor = biometricPrefs.prefs.edit();
            responseTimeEditor.putString("responseTime", response.getResponseTime());
            responseTimeEditor.commit();
            // true raises the flag read by isBiometricsEnabled and cleared by clearBiometrics.
            // false raises the flag read by isSsoLoggedIn and cleared by clearSsoSession.
            if(fingerprint){
                biometricPrefs.setGraphicsIdentify(true);
            }else{
                biometricPrefs.setFingerprintAndFaceIdentify(true);
            }
            callback.onComplete();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        callback.onError(t);
    }
}
