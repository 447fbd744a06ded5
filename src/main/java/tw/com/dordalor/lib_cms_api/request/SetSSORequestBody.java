/*
 * Gson request body of three public String fields whose names match their JSON keys.
 */
package tw.com.dordalor.lib_cms_api.request;

import com.google.gson.annotations.SerializedName;

public class SetSSORequestBody {
    @SerializedName("sso_group_id")
    public String sso_group_id;

    @SerializedName("code")
    public String code;

    @SerializedName("redirect_uri")
    public String redirect_uri;
}
