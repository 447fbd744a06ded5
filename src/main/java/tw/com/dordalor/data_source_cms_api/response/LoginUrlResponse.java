package tw.com.dordalor.data_source_cms_api.response;

import json.JsonName;

public class LoginUrlResponse extends BaseResponseBody {
    @JsonName("vendor_login_uri")
    private String vendorLoginUri;

    @JsonName("login_uri")
    private String loginUri;

    /**
     * Returns login_uri only. vendor_login_uri is held as a separate value.
     */
    public String getLoginUri() {
        return loginUri;
    }
}
