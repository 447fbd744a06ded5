/*
 * Request body sending a device_id together with a batch of GPS records, each holding a coordinate
 * string, an id, a session id and an update time.
 */
package tw.com.dordalor.data_source_cms_api.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UpdateGPSInfosRequestBody {

    public static class Record {
        @SerializedName("coordinate")
        private String coordinate;

        @SerializedName("id")
        private String id;

        @SerializedName("session_id")
        private String sessionId;

        @SerializedName("updated_time")
        private String updatedTime;
    }

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("records")
    private List<Record> records;
}
