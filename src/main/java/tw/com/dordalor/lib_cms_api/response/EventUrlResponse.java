/*
 * Holds an event URI and its updated_time, both as Strings that Gson copies from the JSON reply
 * without parsing.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class EventUrlResponse extends BaseResponseBody {
    @SerializedName("updated_time")
    private String updatedTime;

    /**
     * The key must be spelled event_uri exactly; any other spelling leaves this field null.
     */
    @SerializedName("event_uri")
    private String eventUri;


    public String getEventUri() {
        return eventUri;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setEventUri(String eventUri) {
        this.eventUri = eventUri;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
