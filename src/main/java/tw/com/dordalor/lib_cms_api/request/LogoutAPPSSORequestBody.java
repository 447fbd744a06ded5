/*
 * Gson request body of four public String fields whose Java names equal their JSON keys; any field
 * left unset stays null.
 */
package tw.com.dordalor.lib_cms_api.request;

import com.google.gson.annotations.SerializedName;

public class LogoutAPPSSORequestBody {
    @SerializedName("self_access_token")
    public String self_access_token;

    @SerializedName("sso_group_id")
    public String sso_group_id;

    @SerializedName("sso_token")
    public String sso_token;

    @SerializedName("sso_app_type")
    public String sso_app_type;
}
