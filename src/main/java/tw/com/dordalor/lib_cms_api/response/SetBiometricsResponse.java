/*
 * Gson model for a biometric setup reply that maps five JSON keys onto snake_case string fields
 * and offers camelCase getters only, so its values come from parsing and cannot be changed through
 * this class.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class SetBiometricsResponse extends BaseResponseBody {

    @SerializedName("bio_token")
    private String bio_token;
    @SerializedName("device_id")
    private String device_id;
    @SerializedName("expire_time")
    private String expire_time;
    @SerializedName("request_id")
    private String request_id;
    @SerializedName("response_time")
    private String response_time; // 伺服器回應時間


    public String getBioToken() {
        return bio_token;
    }

    public String getDeviceId() {
        return device_id;
    }

    public String getExpireTime() {
        return expire_time;
    }

    public String getRequestId() {
        return request_id;
    }

    public String getResponseTime() {
        return response_time;
    }
}
