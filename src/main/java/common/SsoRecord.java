/*
 * An immutable holder for one SSO account's ten string values. They are set once in the
 * constructor and read back through getters, and nothing is validated or parsed.
 */
package common;

/**
 * One SSO account as SSOContentProvider publishes it to the sibling apps: each value in its own
 * cursor column, and the whole record as a JSON array (Gson, field names as keys) in the table
 * column.
 */
public final class SsoRecord {
    /**
     * Gson uses these field names as the JSON keys, so renaming a field changes the keys that the
     * sibling apps read.
     */
    private final String groupId;
    private final String accessToken;
    private final String appType;
    private final String clientId;
    private final String deviceId;
    private final String memberId;
    private final String loginStatus;
    private final String ssoToken;
    /**
     * The expire times are kept as the strings given; nothing here parses or compares them.
     */
    private final String ssoTokenExpireTime;
    private final String accessTokenExpireTime;

    /**
     * All ten parameters are Strings, so swapping two still compiles. Keep the order groupId,
     * accessToken, appType, clientId, deviceId, memberId, loginStatus, ssoToken,
     * ssoTokenExpireTime, accessTokenExpireTime. Null is accepted for any of them.
     */
    public SsoRecord(String groupId, String accessToken, String appType, String clientId, String deviceId,
                     String memberId, String loginStatus, String ssoToken, String ssoTokenExpireTime,
                     String accessTokenExpireTime) {
        this.groupId = groupId;
        this.accessToken = accessToken;
        this.appType = appType;
        this.clientId = clientId;
        this.deviceId = deviceId;
        this.memberId = memberId;
        this.loginStatus = loginStatus;
        this.ssoToken = ssoToken;
        this.ssoTokenExpireTime = ssoTokenExpireTime;
        this.accessTokenExpireTime = accessTokenExpireTime;
    }

    /**
     * Getters return the stored values unchanged, null included. With no setters, a record cannot
     * change after it is built.
     */
    public String getGroupId() {
        return groupId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppType() {
        return appType;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public String getSsoTokenExpireTime() {
        return ssoTokenExpireTime;
    }

    public String getAccessTokenExpireTime() {
        return accessTokenExpireTime;
    }
}
