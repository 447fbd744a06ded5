package app.sso;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.core.Single;

import app.book.model2.UserResponse;

/**
 * Contract for SSO login, device registration, stored tokens, SSO state and biometrics.
 */
public interface SsoApi {

    UserResponse getSsoConfig();

    /** getSsoConfig (the stored user), under the name the bookcase reads the member flag by. */
    default UserResponse getUserInfo() {
        return getSsoConfig();
    }

    String getAccessToken();

    String getClientId();

    Completable loginWithDevice(String ssoToken, String deviceId, String deviceType, String accountHint, boolean rememberMe);

    String getSsoGroupId();

    Completable registerDevice(String ssoToken, String deviceId, String deviceType, String accountHint);

    boolean isSsoLoggedIn();

    Single<Boolean> getAppSsoState();

    String getRefreshToken();

    Single getSsoStatus();

    void setClientId(String clientId);

    void setClientSecret(String clientSecret);

    Single fetchSsoStatus(String token);

    String getEncryptedToken();

    boolean isBiometricsEnabled();

    void clearSsoSession();

    Completable renewAppSso(String ssoToken, String ssoAppType, String accountHint);

    String getSsoToken();

    void clearAuthToken();

    Single getAccessTokenStatus();

    Single checkAccountExists(String ssoToken, String queryParams);

    Observable<UserResponse> getBiometricsInfo();

    void setSsoToken(String ssoToken);

    void clearAccessToken();

    Completable logoutAppSso();

    void refreshSsoState();

    Completable updateNickname(String nickname, String memberId);

    void clearBiometrics();

    String getSsoAppType();

    /**
     * The expire time is a long here, while callbacks in this package store expire times as
     * strings.
     */
    void setTokenExpireTime(long expireTime);

    Completable logoutMember();

    /**
     * The order here is requestTime, deviceId, bioToken, requestId. It differs from the task
     * constructors, so match arguments by name.
     */
    Completable setBiometrics(String requestTime, String deviceId, String bioToken, String requestId);

    void setSsoGroupId(String groupId);

    void setDeviceId(String deviceId);

    /**
     * updateNickname, under the name the logout worker calls it by: the SSO logout request with
     * the SSO token and the access token; it completes once the request is enqueued.
     */
    default Completable updateLastLogin(String ssoToken, String accessToken) {
        return updateNickname(ssoToken, accessToken);
    }

    /** The member id of the app's single sign-on ("ssoMemberId"), or "". */
    String getMemberId();

    /** The client secret that setClientSecret stored. */
    String getClientSecret();

    /** getSsoToken (the SSO login's access token), under the name the user data update worker calls it by. */
    default String getSSOAccessToken() {
        return getSsoToken();
    }

    /**
     * getAccessTokenStatus (the member's nickname fetched from the CMS and stored), under the name
     * the user data update worker refreshes the profile by.
     */
    default Single updateUserProfile() {
        return getAccessTokenStatus();
    }

    /**
     * logoutAppSso (the member's nickname uploaded when it is marked as edited), under the name the
     * user data upload worker sends the profile by.
     */
    default Completable syncUserProfile() {
        return logoutAppSso();
    }
}
