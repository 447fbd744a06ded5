package app.sso;

import completable.CallRequest;

import deferred.BiometricsInfo;

import observable.ObservableConcat;
import observable.ObservableResult;
import observable.ObservableState;

import app.book.model2.UserResponse;

/**
 * Contract for SSO login, device registration, stored tokens, SSO state and biometrics.
 */
public interface SsoApi {
    void setAccessToken(String accessToken);

    UserResponse getSsoConfig();

    String getAccessToken();

    String getClientId();

    CallRequest loginWithDevice(String ssoToken, String deviceId, String deviceType, String accountHint, boolean rememberMe);

    String getSsoGroupId();

    CallRequest registerDevice(String ssoToken, String deviceId, String deviceType, String accountHint);

    boolean isSsoLoggedIn();

    ObservableState getAppSsoState();

    String getRefreshToken();

    ObservableConcat getSsoStatus();

    void setClientId(String clientId);

    void setClientSecret(String clientSecret);

    ObservableConcat fetchSsoStatus(String token);

    String getEncryptedToken();

    boolean isBiometricsEnabled();

    void clearSsoSession();

    CallRequest renewAppSso(String ssoToken, String ssoAppType, String accountHint);

    String getSsoToken();

    void clearAuthToken();

    ObservableConcat getAccessTokenStatus();

    ObservableResult checkAccountExists(String ssoToken, String queryParams);

    BiometricsInfo getBiometricsInfo();

    void setSsoToken(String ssoToken);

    void clearAccessToken();

    CallRequest logoutAppSso();

    void refreshSsoState();

    CallRequest updateNickname(String nickname, String memberId);

    void clearBiometrics();

    String getSsoAppType();

    /**
     * The expire time is a long here, while callbacks in this package store expire times as
     * strings.
     */
    void setTokenExpireTime(long expireTime);

    CallRequest logoutMember();

    /**
     * The order here is requestTime, deviceId, bioToken, requestId. It differs from the task
     * constructors, so match arguments by name.
     */
    CallRequest setBiometrics(String requestTime, String deviceId, String bioToken, String requestId);

    void setSsoGroupId(String groupId);
}
