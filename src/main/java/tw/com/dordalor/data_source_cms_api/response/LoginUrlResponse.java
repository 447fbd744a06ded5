/*
 * Carries two login URIs read from the JSON body, login_uri and vendor_login_uri. Callers get
 * login_uri through getLoginUri.
 */
package tw.com.dordalor.data_source_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class LoginUrlResponse extends BaseResponseBody {
    @SerializedName("vendor_login_uri")
    private String vendorLoginUri;

    @SerializedName("login_uri")
    private String loginUri;

    public String getLoginUri() {
        return loginUri;
    }
}
