/*
 * Implements SsoApi on top of two CMS API clients and two preference stores. Each network
 * operation wraps a task object in a new Completable or Single that is subscribed and observed on
 * the io scheduler, and each task receives this repository. Handlers such as SetSsoHandler and
 * SetBiometricsHandler then write their results back into biometricPrefs through it. Member info
 * (owner id, update time, nickname, user id) lives in userPrefs. SSO and biometric state lives in
 * biometricPrefs, read and written by the plain getters and setters. getBiometricsInfo re-reads
 * member info whenever userPrefs.changes emits.
 */
package app.sso;

import android.content.Context;
import android.content.SharedPreferences;

import app.task.dispatch.TaskHolder;
import app.cms.CmsApi;
import app.cms.CmsUtils;
import common.ErrorResumeFunction;
import app.background.ListenerDispatcher;
import fetch.SsoTokenFetcher;
import app.home.CallbackAdapter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.book.model2.UserResponse;
import lantelix.EventHandler;
import lantelix.ResponseHandler;
import prefs.store.BiometricPrefs;
import prefs.store.UserInfoPrefs;
import app.login.SettingsCache;
import state.AppSsoStateSource;
import app.fastlogin.FastLoginCallbacks;
import app.work.WorkerAdapter;

import java.util.concurrent.atomic.AtomicInteger;

public final class AuthRepository implements SsoApi {

    /**
     * Public so that objects given this repository can reach the clients and stores; the handlers
     * in this package read biometricPrefs from here.
     */
    public final CmsApi cmsApi;
    public final CmsApi cmsShortTimeoutApi;
    public final UserInfoPrefs userPrefs;
    public final BiometricPrefs biometricPrefs;

    /**
     * Both stores come from getInstance, so every repository built on the same context works on
     * the stores those calls return.
     */
    public AuthRepository(Context context) {
        cmsApi = CmsUtils.getCmsApi(context);
        cmsShortTimeoutApi = CmsUtils.getCmsApiSecondary(context);
        userPrefs = UserInfoPrefs.getInstance(context);
        biometricPrefs = BiometricPrefs.getInstance(context);
    }

    /**
     * Builds a fresh UserResponse from three keys plus getUserId; unset string keys give null and
     * an unset time gives 0. It is static and takes the store, and getBiometricsInfo, getSsoConfig
     * and load all share it.
     */
    public static UserResponse loadMemberInfo(UserInfoPrefs userPrefs) {
        String dataOwnerId = userPrefs.prefs.getString("dataOwnerId", null);
        long lastDataUpdateTime = userPrefs.prefs.getLong("lastDataUpdateTime", 0L);
        String userNickname = userPrefs.prefs.getString("userNickname", null);
        String userId = userPrefs.getUserId();
        return new UserResponse(
                lastDataUpdateTime,
                dataOwnerId,
                userNickname,
                userId);
    }

    @Override
    public Completable logoutMember() {
        // ListenerDispatcher does the work; subscribeOn runs it on an io thread, observeOn
        // delivers completion there too, and any error is handed to ErrorResumeFunction.
        return Completable.create(new ListenerDispatcher(7, this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorResumeNext(new ErrorResumeFunction());
    }

    @Override
    public void clearAuthToken() {
        // clear removes every key in the user store, so loadMemberInfo afterwards yields null
        // strings and time 0. commit is synchronous, so the notification below already sees the
        // emptied store.
        SharedPreferences.Editor editor = userPrefs.prefs.edit();
        editor.clear();
        editor.commit();
        // Notify observers of the user info that it has changed
        userPrefs.changes.onNext(userPrefs);
    }

    @Override
    public Single checkAccountExists(String clientSecret, String owner) {
        // SsoLoginTask receives owner before clientSecret, the reverse of this method's parameter
        // order. Its result is then passed through flatMap to TaskHolder, which supplies the
        // Single this method finally emits.
        return Single.create(new SsoLoginTask(this, owner, clientSecret))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new TaskHolder(this));
    }

    @Override
    public Single fetchSsoStatus(String ssoToken) {
        // The raw result of SsoTokenFetcher is converted by SsoResponseMapper.INSTANCE before
        // reaching the subscriber.
        return Single.create(new SsoTokenFetcher(this, 2, ssoToken))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(SsoResponseMapper.INSTANCE);
    }

    @Override
    public Completable loginWithDevice(String clientId, String account, String clientSecret, String refreshToken, boolean fingerprint) {
        return Completable.create(new EnableBiometricsTask(clientId, account, clientSecret, refreshToken, this, fingerprint))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorResumeNext(new ErrorResumeFunction());
    }

    @Override
    public Completable renewAppSso(String code, String redirectUri, String ssoGroupId) {
        // A new counter is made for each call, so each returned Completable keeps its own tally.
        // Resubscribing that same Completable keeps using the same counter.
        AtomicInteger retryCount = new AtomicInteger();
        // retryWhen sits upstream of subscribeOn, so every retry re-subscribes SetSsoTask on the
        // io scheduler; SettingsCache gets 3 and the counter.
        return Completable.create(new SetSsoTask(ssoGroupId, code, redirectUri, this))
                .retryWhen(new SettingsCache(3, retryCount))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorResumeNext(new ErrorResumeFunction());
    }

    @Override
    public Completable setBiometrics(String clientId, String account, String clientSecret, String refreshToken) {
        return Completable.create(new DisableBiometricsTask(clientId, account, clientSecret, refreshToken, this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorResumeNext(new ErrorResumeFunction());
    }

    @Override
    public void clearBiometrics() {
        // Turns off the flag SetBiometricsHandler turns on when fingerprint is true.
        biometricPrefs.setGraphicsIdentify(false);
    }
    @Override
    public Completable registerDevice(String deviceId, String requestTime, String alias, String bioToken) {
        // RenewBiometricsTask takes requestTime before deviceId; on success RenewBiometricsHandler
        // stores the new bio token, device id and times.
        return Completable.create(new RenewBiometricsTask(requestTime, deviceId, alias, bioToken, this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorResumeNext(new ErrorResumeFunction());
    }

    @Override
    public Observable<UserResponse> getBiometricsInfo() {
        // Every change signal re-reads the store. distinctUntilChanged then drops a result equal
        // to the previous one, so this depends on UserResponse.equals.
        return userPrefs.changes
                .map(u -> loadMemberInfo(userPrefs))
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io());
    }

    @Override
    public UserResponse getSsoConfig() {
        return loadMemberInfo(userPrefs);
    }

    /** The stored member info, read when subscribed (as getSsoConfig), for the home screen's book lists. */
    public Maybe<UserResponse> load() {
        // fromCallable reads at each subscription, not at call time, so a Maybe kept for later
        // reflects the store when subscribed.
        return Maybe.fromCallable(() -> loadMemberInfo(userPrefs));
    }

    @Override
    public void setClientSecret(String clientSecret) {
        SharedPreferences.Editor editor = userPrefs.prefs.edit();
        // The client secret goes under "dataOwnerId", which loadMemberInfo returns as dataOwnerId.
        // The commit reaches getBiometricsInfo through the store's change listener.
        editor.putString("dataOwnerId", clientSecret);
        editor.commit();
    }

    /** What setClientSecret stored (under "dataOwnerId"), or null. */
    @Override
    public String getClientSecret() {
        return userPrefs.prefs.getString("dataOwnerId", null);
    }

    @Override
    public void setSsoToken(String nickname) {
        // The nickname is stored through setUserNickname, which loadMemberInfo reads back as
        // userNickname.
        userPrefs.setUserNickname(nickname);
    }

    @Override
    public void setTokenExpireTime(long expirTime) {
        SharedPreferences.Editor editor = userPrefs.prefs.edit();
        // Saved under "lastDataUpdateTime", read back by loadMemberInfo; like setClientSecret,
        // the commit reaches getBiometricsInfo through the store's change listener.
        editor.putLong("lastDataUpdateTime", expirTime);
        editor.commit();
    }

    @Override
    public void setClientId(String clientId) {
        // Written through setSsoLoginAccessToken, whose getter getSsoToken uses.
        biometricPrefs.setSsoLoginAccessToken(clientId);
    }

    @Override
    public void setDeviceId(String deviceId) {
        // Written through setSsoToken, whose getter getEncryptedToken uses.
        biometricPrefs.setSsoToken(deviceId);
    }

    @Override
    public void setSsoGroupId(String ssoGroupId) {
        SharedPreferences.Editor editor = biometricPrefs.prefs.edit();
        // Writes the "ssoMemberId" key directly; refreshSsoState resets this same key to "".
        editor.putString("ssoMemberId", ssoGroupId);
        editor.commit();
    }

    @Override
    public void clearSsoSession() {
        // Clears the flag that SetBiometricsHandler sets when fingerprint is false.
        biometricPrefs.setFingerprintAndFaceIdentify(false);
    }

    @Override
    public String getClientId() {
        return biometricPrefs.getSsoGroupId();
    }

    @Override
    public String getMemberId() {
        return biometricPrefs.getSsoMemberId();
    }

    @Override
    public String getSsoGroupId() {
        // Reads the "expireTime" key, which RenewBiometricsHandler and SetBiometricsHandler fill
        // from the response's expire time; null if never set.
        return biometricPrefs.prefs.getString("expireTime", null);
    }

    @Override
    public String getAccessToken() {
        return biometricPrefs.getSsoLoginClientId();
    }

    @Override
    public String getSsoAppType() {
        // Defaults to "" rather than null when the key is unset.
        return biometricPrefs.prefs.getString("ssoLoginClientSecret", "");
    }

    @Override
    public String getEncryptedToken() {
        return biometricPrefs.getSsoToken();
    }

    @Override
    public String getSsoToken() {
        return biometricPrefs.getSsoLoginAccessToken();
    }

    @Override
    public String getRefreshToken() {
        return biometricPrefs.getBioToken();
    }

    @Override
    public void clearAccessToken() {
        // Sets the fixed value "cms" through the setter whose getter getAccessToken uses.
        biometricPrefs.setSsoLoginClientId("cms");
    }

    @Override
    public Single<Boolean> getAppSsoState() {
        // onErrorReturnItem turns any failure of AppSsoStateSource into false, so subscribers
        // never receive onError.
        return Single.create(new AppSsoStateSource(8, this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorReturnItem(Boolean.FALSE);
    }

    @Override
    public void refreshSsoState() {
        // Overwrites the SSO fields with "" instead of removing them, so afterwards getters that
        // default to null, such as getClientSecret-style reads, return "". Each commit is
        // synchronous and separate.
        biometricPrefs.setSsoGroupId("");
        biometricPrefs.setSsoLoginAccessToken("");
        SharedPreferences.Editor accessTokenExpireEditor = biometricPrefs.prefs.edit();
        accessTokenExpireEditor.putString("ssoLoginAccessTokenExpireTime", "");
        accessTokenExpireEditor.commit();
        biometricPrefs.setSsoAppType("");
        biometricPrefs.setSsoLoginClientId("");
        biometricPrefs.setSsoDeviceId("");
        SharedPreferences.Editor memberIdEditor = biometricPrefs.prefs.edit();
        memberIdEditor.putString("ssoMemberId", "");
        memberIdEditor.commit();
        SharedPreferences.Editor statusEditor = biometricPrefs.prefs.edit();
        // Stored as the string "false", the counterpart of the string "true" that SetSsoHandler
        // writes, not as a boolean.
        statusEditor.putString("ssoLoginStatus", "false");
        statusEditor.commit();
        biometricPrefs.setSsoToken("");
        biometricPrefs.setSsoResponseTime("");
    }

    @Override
    public boolean isBiometricsEnabled() {
        // false when the flag was never written.
        return biometricPrefs.prefs.getBoolean("graphicsIdentify", false);
    }

    @Override
    public boolean isSsoLoggedIn() {
        return biometricPrefs.prefs.getBoolean("fingerprintAndFaceIdentify", false);
    }

    @Override
    public Single getAccessTokenStatus() {
        // CallbackAdapter produces the raw value, and WorkerAdapter maps it before delivery.
        return Single.create(new CallbackAdapter(7, this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new WorkerAdapter(2, this));
    }

    @Override
    public Single getSsoStatus(){
        return Single.create(new ResponseHandler(5, this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new FastLoginCallbacks(this));
    }

    @Override
    public Completable logoutAppSso() {
        // Errors go to LogoutErrorHandler, which is given this repository, unlike the
        // ErrorResumeFunction used by the other completables.
        return Completable.create(new EventHandler(7, this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorResumeNext(new LogoutErrorHandler(this));
    }

    @Override
    public Completable updateNickname(String token, String owner) {
        // SsoLogoutTask receives the repository, token and owner in that order.
        return Completable.create(new SsoLogoutTask(this, token, owner))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorResumeNext(new ErrorResumeFunction());
    }
}
