/*
 * Handles the CMS set-SSO response used by renewAppSso. After validation it copies the access
 * token, its expire time, group id, app type, device id, response time and SSO token into
 * biometricPrefs. It then marks the SSO status and settings as on before completing. Most of these
 * fields are the ones refreshSsoState later resets to "".
 */
package app.sso;

import android.content.SharedPreferences;
import android.util.Log;

import io.reactivex.rxjava3.core.CompletableEmitter;
import prefs.store.BiometricPrefs;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.SetSSOResponse;

public final class SetSsoHandler extends CmsApiCallback<SetSSOResponse> {

    public final AuthRepository repository;
    public final CompletableEmitter callback;

    public SetSsoHandler(CompletableEmitter callback, AuthRepository repository) {
        this.callback = callback;
        this.repository = repository;
    }

    @Override
    public void onSuccess(SetSSOResponse response) {
        try {
            // Validation runs first, so a bad response stores nothing and goes to onError through
            // the catch.
            response.checkResponseDataCorrect();
            Log.d("setSSOSuccess","setSSOSuccess");
            BiometricPrefs biometricPrefs = repository.biometricPrefs;
            biometricPrefs.setSsoLoginAccessToken(response.getAccessToken());
            // Committed apart from the other writes, so a later exception still leaves this key
            // saved.
            SharedPreferences.Editor accessTokenExpireEditor = biometricPrefs.prefs.edit();
            accessTokenExpireEditor.putString("ssoLoginAccessTokenExpireTime", response.getAccessTokenExpireTime());
            accessTokenExpireEditor.commit();

            biometricPrefs.setSsoGroupId(response.getSsoGroupId());
            biometricPrefs.setSsoAppType(response.getSsoAppType());

            biometricPrefs.setSsoDeviceId(response.getSsoDeviceId());
            SharedPreferences.Editor responseTimeEditor = biometricPrefs.prefs.edit();
            // The "ssoResponseTime" key receives the response time here.
            responseTimeEditor.putString("ssoResponseTime", response.getSsoResponseTime());
            responseTimeEditor.commit();
            biometricPrefs.setSsoToken(response.getSsoToken());
            // The SSO token's expire time is saved through setSsoResponseTime.
            biometricPrefs.setSsoResponseTime(response.getSsoTokenExpireTime());
            //是否為sso狀態
            SharedPreferences.Editor statusEditor = biometricPrefs.prefs.edit();
            // A string, matching the "false" string refreshSsoState writes.
            statusEditor.putString("ssoLoginStatus", "true");
            statusEditor.commit();
            //是否為sso登入狀態
            SharedPreferences.Editor settingsEditor = biometricPrefs.prefs.edit();
            settingsEditor.putBoolean("ssoLoginSettings", true);
            settingsEditor.commit();
            // Completes only after every write, so subscribers see the full SSO state saved.
            callback.onComplete();
        }catch (Exception ex){
            callback.onError(ex);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Log.d("setFailure","setFailure");
        callback.onError(t);
    }
}
