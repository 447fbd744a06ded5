/*
 * Holds the two login links the server returns, decoded by Gson into plain strings. Either is null
 * when its key is missing.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class LoginUrlResponse extends BaseResponseBody {

    /**
     * The value is returned exactly as sent; it is not parsed or validated as a URI.
     */
    public String getLoginUri() {
        return loginUri;
    }

    public String getVendorLoginUri() {
        return vendorLoginUri;
    }

    public void setLoginUri(String loginUri) {
        this.loginUri = loginUri;
    }

    public void setVendorLoginUri(String vendorLoginUri) {
        this.vendorLoginUri = vendorLoginUri;
    }

    /**
     * @get:
     * 登入連結
     *
     */
    @SerializedName("login_uri")
    private String loginUri;

    /**
     * @get:
     * 第三方供應商登入連結
     *
     */
    @SerializedName("vendor_login_uri")
    private String vendorLoginUri;
}
