/*
 * Holds the reply to an SSO logout call, decoded by Gson from snake_case keys into fields of the
 * same names. The class has only getters, so the values come from deserialization alone, and any
 * missing key leaves its field null.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class LogoutAppSSOResponse extends BaseResponseBody {

    /**
     * @get:
     * 回應時的時間
     *
     */
    @SerializedName("response_time")
    private String response_time;

    /**
     * @get:
     * 此次的 request ID
     *
     */
    @SerializedName("request_id")
    private String request_id;
    /**
     * @get:
     * 用來辨別呼叫API的App
     *
     */
    @SerializedName("sso_app_type")
    private String sso_app_type;

    /**
     * Filled from sso_group_id.
     */
    @SerializedName("sso_group_id")
    private String sso_group_id;

    /**
     * The getter is named getReponseTime; it returns the response_time value.
     */
    public String getReponseTime() {
        return response_time;
    }

    public String getRequestId() {
        return request_id;
    }

    public String getSsoAppType() {
        return sso_app_type;
    }

    public String getSsoGroupId() {
        return sso_group_id;
    }

}
