package tw.com.dordalor.lib_cms_api.response;

import Y6.JsonField;

/**
 * There are no setters, so the two values come only through the annotated fields.
 */
public class FetchAppSSOResponse extends BaseResponseBody{
    @JsonField("client_id")
    private String client_id;

    @JsonField("client_secret")
    private String client_secret;

    public String getClientId() {
        return client_id;
    }

    public String getClientSecret() {
        return client_secret;
    }

}
