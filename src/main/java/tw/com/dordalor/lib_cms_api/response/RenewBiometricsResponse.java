/*
 * Holds the renewed biometrics token with its expiry, device and timing values, and lets the
 * caller confirm that the required ones arrived. Gson fills the fields from their JSON keys.
 * checkResponseDataCorrect then tests four of them and throws IllegalArgumentException listing
 * each one that is null or empty.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

public class RenewBiometricsResponse extends BaseResponseBody
{
    // Response data
    @SerializedName("id") private String id;
    @SerializedName("response_time") private String response_time;
    @SerializedName("request_id") private String request_id;
    @SerializedName("bio_token") private String bio_token;
    @SerializedName("expire_time") private String expire_time;
    @SerializedName("device_id") private String device_id;

    /**
     * Missing names are joined with ", " in the order bio_token, device_id, expire_time,
     * response_time; a payload lacking device_id and response_time fails with
     * "RenewBiometricsResponse.device_id, RenewBiometricsResponse.response_time error".
     */
    @Override
    public void checkResponseDataCorrect()
    {
        String errorString = "";

        // Check biometrics token exist
        if (TextUtils.isEmpty(this.getBioToken())) {
            errorString += "RenewBiometricsResponse.bio_token";
        }

        // Check device id exist
        if (TextUtils.isEmpty(this.getDeviceId())) {
            errorString += (errorString.isEmpty() ? "" : ", ") + "RenewBiometricsResponse.device_id";
        }

        // Check biometrics token expire time exist
        if (TextUtils.isEmpty(this.getExpireTime())) {
            errorString += (errorString.isEmpty() ? "" : ", ") + "RenewBiometricsResponse.expire_time";
        }

        // Check response time exist
        if (TextUtils.isEmpty(this.getResponseTime())) {
            errorString += (errorString.isEmpty() ? "" : ", ") + "RenewBiometricsResponse.response_time";
        }

        // Check all response data is correct
        if (!errorString.isEmpty()) {
            throw new IllegalArgumentException(errorString + " error");
        }
    }

    /**
     * id and request_id are outside the check, so they may be null even on a response that passed
     * it.
     */
    public String getId()
    {
        return id;
    }

    public String getResponseTime()
    {
        return response_time;
    }

    public String getRequestId()
    {
        return request_id;
    }

    public String getBioToken()
    {
        return bio_token;
    }

    public String getExpireTime()
    {
        return expire_time;
    }

    public String getDeviceId()
    {
        return device_id;
    }
}
