/*
 * Holds the renewed single-sign-on values and lets the caller confirm that the required ones are
 * present. Gson fills the fields by their JSON keys. The inherited checkResponseDataCorrect is
 * overridden here to test four of them and throw IllegalArgumentException naming each one that is
 * missing.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

public class RenewAppSSOResponse extends BaseResponseBody
{
    // Response data
    @SerializedName("device_id") private String device_id;
    @SerializedName("id") private String id;
    @SerializedName("request_id") private String request_id;
    @SerializedName("request_time") private String request_time;
    @SerializedName("sso_app_type") private String sso_app_type;
    @SerializedName("sso_group_id") private String sso_group_id;
    @SerializedName("sso_token") private String sso_token;
    @SerializedName("sso_token_expiretime") private String sso_token_expiretime;

    /**
     * The checks run in a fixed order and add to one message instead of stopping at the first gap;
     * missing sso_group_id and sso_token gives "RenewAppSSOResponse.sso_group_id,
     * RenewAppSSOResponse.sso_token error".
     */
    @Override
    public void checkResponseDataCorrect()
    {
        String errorString = "";

        // Check sso group id exist
        if (TextUtils.isEmpty(this.getSsoGroupId())) {
            errorString += "RenewAppSSOResponse.sso_group_id";
        }

        // Check sso app type exist
        if (TextUtils.isEmpty(this.getSsoAppType())) {
            // The comma is added only when an earlier check already added a name, so the message
            // never starts with a separator.
            errorString += (errorString.isEmpty() ? "" : ", ") + "RenewAppSSOResponse.sso_app_type";
        }

        // Check sso token exist
        if (TextUtils.isEmpty(this.getSsoToken())) {
            errorString += (errorString.isEmpty() ? "" : ", ") + "RenewAppSSOResponse.sso_token";
        }

        // Check sso token expire time exist
        if (TextUtils.isEmpty(this.getSsoTokenExpiretime())) {
            errorString += (errorString.isEmpty() ? "" : ", ") + "RenewAppSSOResponse.sso_token_expiretime";
        }

        // Check all response data is correct
        if (!errorString.isEmpty()) {
            throw new IllegalArgumentException(errorString + " error");
        }
    }

    /**
     * device_id, id, request_id and request_time are not checked, so these getters may return null
     * even after the check passes.
     */
    public String getDeviceId()
    {
        return device_id;
    }

    public String getId()
    {
        return id;
    }

    public String getRequestId()
    {
        return request_id;
    }

    public String getRequestTime()
    {
        return request_time;
    }

    public String getSsoAppType()
    {
        return sso_app_type;
    }

    public String getSsoGroupId()
    {
        return sso_group_id;
    }

    public String getSsoToken()
    {
        return sso_token;
    }

    public String getSsoTokenExpiretime()
    {
        return sso_token_expiretime;
    }
}
