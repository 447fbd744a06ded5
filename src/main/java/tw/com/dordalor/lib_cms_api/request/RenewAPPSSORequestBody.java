/*
 * Gson request body of five public String fields whose Java names match their JSON keys exactly;
 * unset fields stay null.
 */
package tw.com.dordalor.lib_cms_api.request;

import com.google.gson.annotations.SerializedName;

public class RenewAPPSSORequestBody {
    @SerializedName("sso_group_id")
    public String sso_group_id;

    @SerializedName("sso_token")
    public String sso_token;

    @SerializedName("sibling_device_id")
    public String sibling_device_id;

    @SerializedName("sibling_client_id")
    public String sibling_client_id;

    @SerializedName("sso_app_type")
    public String sso_app_type;
}
