package fetch;

import app.sso.AuthRepository;
import app.sso.RenewAppSsoCallback;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import prefs.store.BiometricPrefs;

import tw.com.dordalor.lib_cms_api.request.RenewAPPSSORequestBody;

/**
 * Source of AuthRepository.fetchSsoStatus: renews the app SSO with the given SSO token and the
 * stored group id, app type and sibling device id (SsoLoginDataCallback stores them); no sibling
 * client id is stored, so none is sent. RenewAppSsoCallback stores what the response returns and
 * then emits it.
 */
public final class SsoTokenFetcher implements SingleOnSubscribe {
    public final AuthRepository owner;
    public final int kind;
    public final String ssoToken;

    public SsoTokenFetcher(AuthRepository owner, int kind, String ssoToken) {
        this.owner = owner;
        this.kind = kind;
        this.ssoToken = ssoToken;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        BiometricPrefs biometricPrefs = owner.biometricPrefs;
        RenewAPPSSORequestBody body = new RenewAPPSSORequestBody();
        body.sso_group_id = biometricPrefs.getSsoGroupId();
        body.sso_app_type = biometricPrefs.getSsoAppType();
        body.sso_token = ssoToken;
        body.sibling_device_id = biometricPrefs.getSsoDeviceId();
        owner.cmsApi.renewAppSso(body).enqueue(new RenewAppSsoCallback(emitter, owner));
    }
}
