/*
 * Response body carrying an event_uri string and its updated_time, plus the inherited error
 * fields.
 */
package tw.com.dordalor.data_source_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class EventUrlResponse extends BaseResponseBody {

    @SerializedName("event_uri")
    private String eventUri;

    @SerializedName("updated_time")
    private String updatedTime;
}
