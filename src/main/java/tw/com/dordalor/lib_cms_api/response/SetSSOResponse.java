/*
 * Gson model for an SSO reply holding an access token, its expiry, and an ssoData string that
 * itself contains a JSON object. getSsoDataJsonObject parses that string on first use and caches
 * the result, and the six ssoData getters and checkResponseDataCorrect all read through it. The
 * getters read each key directly, so they depend on the key being present.
 * checkResponseDataCorrect tests presence and JSON null before calling them, gathers every problem
 * into one message, and throws IllegalArgumentException if there is any.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.JsonParser;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.google.gson.JsonObject;

/**
 * 取得accessToken回應
 */
public class SetSSOResponse extends BaseResponseBody {

    private static final String TAG = "SetSSOResponse";

    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("expires")
    private String accessTokenExpireTime;//AccessToken有效時間
    @SerializedName("ssoData")
    private String ssoData;//ssoData:回傳參數

    /**
     * Filled on the first successful parse; after a failed parse it stays null, so each later call
     * tries to parse ssoData again.
     */
    private JsonObject ssoDataJsonObject;//快取，避免重複parse

    /**
     * Key names inside the parsed ssoData object, shared by the checks and the getters so both
     * read the same entries.
     */
    public static final String SSO_GROUP_ID = "sso_group_id";
    public static final String SSO_APP_TYPE = "sso_app_type";
    public static final String DEVICE_ID = "device_id";
    public static final String RESPONSE_TIME = "response_time";
    public static final String SSO_TOKEN = "sso_token";
    public static final String SSO_TOKEN_EXPIRE_TIME = "sso_token_expiretime";

    /**
     * Example: an empty accessToken plus ssoData lacking sso_token gives the message
     * "SetSSOResponse.accessToken, SetSSOResponse.SSO_TOKEN error"; an empty expiry is reported
     * under the label SetSSOResponse.accessTokenExpires.
     */
    public void checkResponseDataCorrect() {
        String err = "";
        if (TextUtils.isEmpty(accessToken)) {
            err = "SetSSOResponse.accessToken";
        }
        if (TextUtils.isEmpty(accessTokenExpireTime)) {
            // The ", " separator is added only when err already holds a name, so the first name
            // has no leading comma.
            err += (!TextUtils.isEmpty(err)?", ":"") + "SetSSOResponse.accessTokenExpires";
        }

        JsonObject ssoDataO = getSsoDataJsonObject();
        if (ssoDataO != null) {

            // The || order matters: has and isJsonNull run first, so getSsoGroupId is reached only
            // when the key exists with a non-null value, and only then is an empty string checked.
            if (!ssoDataO.has(SSO_GROUP_ID) || 
                ssoDataO.get(SSO_GROUP_ID).isJsonNull() || TextUtils.isEmpty(getSsoGroupId())) {
                err += (!TextUtils.isEmpty(err)?", ":"") + "SetSSOResponse.SSO_GROUP_ID";
            }
            if (!ssoDataO.has(SSO_APP_TYPE) || 
                ssoDataO.get(SSO_APP_TYPE).isJsonNull() || TextUtils.isEmpty(getSsoAppType())) {
                err += (!TextUtils.isEmpty(err)?", ":"") + "SetSSOResponse.SSO_APP_TYPE";
            }
            if (!ssoDataO.has(DEVICE_ID) || 
                ssoDataO.get(DEVICE_ID).isJsonNull() || TextUtils.isEmpty(getSsoDeviceId())) {
                err += (!TextUtils.isEmpty(err)?", ":"") + "SetSSOResponse.DEVICE_ID";
            }
            if (!ssoDataO.has(RESPONSE_TIME) || 
                ssoDataO.get(RESPONSE_TIME).isJsonNull() || TextUtils.isEmpty(getSsoResponseTime())) {
                err += (!TextUtils.isEmpty(err)?", ":"") + "SetSSOResponse.RESPONSE_TIME";
            }
            if (!ssoDataO.has(SSO_TOKEN) || 
                ssoDataO.get(SSO_TOKEN).isJsonNull() || TextUtils.isEmpty(getSsoToken())) {
                err += (!TextUtils.isEmpty(err)?", ":"") + "SetSSOResponse.SSO_TOKEN";
            }
            if (!ssoDataO.has(SSO_TOKEN_EXPIRE_TIME) || 
                ssoDataO.get(SSO_TOKEN_EXPIRE_TIME).isJsonNull() || TextUtils.isEmpty(getSsoTokenExpireTime())) {
                err += (!TextUtils.isEmpty(err)?", ":"") + "SetSSOResponse.SSO_TOKEN_EXPIRE_TIME";
            }
        } else {
            // When ssoData does not parse, the six key checks are skipped and only ssoData is
            // reported.
            err += (!TextUtils.isEmpty(err)?", ":"") + "SetSSOResponse.ssoData";
        }

        if (!TextUtils.isEmpty(err)) {
            throw new IllegalArgumentException(err + " error");
        }
    }


    /**
     * Catches any exception from parsing or from getAsJsonObject, such as when ssoData holds a
     * JSON array rather than an object, and returns null.
     */
    private JsonObject getSsoDataJsonObject() {
        try {
            if (ssoDataJsonObject == null) {
                ssoDataJsonObject = JsonParser.parseString(ssoData).getAsJsonObject();
            }
            return ssoDataJsonObject;
        } catch (Exception e) {
            // 解析失敗時回傳 null
        }
        return null;
    }

    public String getAccessToken() {
        return accessToken;
    }
    public String getAccessTokenExpireTime() {
        return accessTokenExpireTime;
    }
    /**
     * Returns an empty string when ssoData does not parse; otherwise returns the key's value as
     * text, relying on the key being present.
     */
    public String getSsoAppType() {
        JsonObject o = getSsoDataJsonObject();
        if (o != null) {
            return o.get(SSO_APP_TYPE).getAsString();
        }
        return "";
    }
    public String getSsoDeviceId() {
        JsonObject o = getSsoDataJsonObject();
        if (o != null) {
            return o.get(DEVICE_ID).getAsString();
        }
        return "";
    }
    public String getSsoGroupId() {
        JsonObject o = getSsoDataJsonObject();
        if (o != null) {
            return o.get(SSO_GROUP_ID).getAsString();
        }
        return "";
    }
    public String getSsoResponseTime() {
        JsonObject o = getSsoDataJsonObject();
        if (o != null) {
            return o.get(RESPONSE_TIME).getAsString();
        }
        return "";
    }
    public String getSsoToken() {
        JsonObject o = getSsoDataJsonObject();
        if (o != null) {
            return o.get(SSO_TOKEN).getAsString();
        }
        return "";
    }
    public String getSsoTokenExpireTime() {
        JsonObject o = getSsoDataJsonObject();
        if (o != null) {
            return o.get(SSO_TOKEN_EXPIRE_TIME).getAsString();
        }
        return "";
    }
}
