/*
 * Turns a CMS renew-biometrics callback into a Completable result. On success it validates the
 * response, then stores the bio token, device id, expire time and response time in biometricPrefs
 * before completing. On failure, or on any exception during those steps, the emitter gets onError.
 */
package app.sso;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.core.CompletableEmitter;
import prefs.store.BiometricPrefs;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.RenewBiometricsResponse;

public final class RenewBiometricsHandler extends CmsApiCallback<RenewBiometricsResponse> {

    public final AuthRepository repository;
    public final CompletableEmitter callback;

    public RenewBiometricsHandler(
            CompletableEmitter callback,
            AuthRepository repository
    ) {
        this.callback = callback;
        this.repository = repository;
    }

    @Override
    public void onSuccess(RenewBiometricsResponse response) {
        try {
            // If validation throws, nothing is stored and the catch reports the exception through
            // onError.
            response.checkResponseDataCorrect();
            BiometricPrefs biometricPrefs = repository.biometricPrefs;
            biometricPrefs.setBioToken(response.getBioToken());
            // Each key is committed on its own, so an exception partway through leaves the earlier
            // keys saved.
            SharedPreferences.Editor deviceIdEditor = biometricPrefs.prefs.edit();
            deviceIdEditor.putString("deviceId", response.getDeviceId());
            deviceIdEditor.commit();
            SharedPreferences.Editor expireTimeEditor = biometricPrefs.prefs.edit();
            expireTimeEditor.putString("expireTime", response.getExpireTime());
            expireTimeEditor.commit();
            SharedPreferences.Editor responseTimeEditor = biometricPrefs.prefs.edit();
            responseTimeEditor.putString("responseTime", response.getResponseTime());
            responseTimeEditor.commit();
            // Reached only after every write succeeded.
            callback.onComplete();
        } catch (Exception ex) {
            callback.onError(ex);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        callback.onError(t);
    }
}
