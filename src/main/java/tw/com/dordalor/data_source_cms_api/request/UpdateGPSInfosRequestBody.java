package tw.com.dordalor.data_source_cms_api.request;

import java.util.List;

import json.JsonName;

/**
 * The device id is sent once at the top level. Each Record carries its own id, session and
 * timestamp.
 */
public class UpdateGPSInfosRequestBody {

    public static class Record {
        /**
         * The coordinate is a single string, not separate numbers, and is sent as given.
         */
        @JsonName("coordinate")
        private String coordinate;

        @JsonName("id")
        private String id;

        @JsonName("session_id")
        private String sessionId;

        @JsonName("updated_time")
        private String updatedTime;
    }

    @JsonName("device_id")
    private String deviceId;

    @JsonName("records")
    private List<Record> records;
}
