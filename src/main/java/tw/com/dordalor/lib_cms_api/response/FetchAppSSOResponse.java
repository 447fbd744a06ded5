/*
 * Holds the client_id and client_secret pair that Gson reads from the reply. There are getters
 * only, so Gson sets the fields by reflection.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class FetchAppSSOResponse extends BaseResponseBody{
    @SerializedName("client_id")
    private String client_id;

    @SerializedName("client_secret")
    private String client_secret;

    public String getClientId() {
        return client_id;
    }

    public String getClientSecret() {
        return client_secret;
    }

}
