/*
 * Gson request body of five public String fields named exactly like their JSON keys; action is
 * free text and is never checked here.
 */
package tw.com.dordalor.lib_cms_api.request;

import com.google.gson.annotations.SerializedName;

public class SetBiometricsRequestBody {

    @SerializedName("bio_token")
    public String bio_token;

    @SerializedName("action")
    public String action;

    @SerializedName("device_id")
    public String device_id;

    @SerializedName("request_id")
    public String request_id;

    @SerializedName("request_time")
    public String request_time;

}
