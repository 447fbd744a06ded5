package tw.com.dordalor.data_source_cms_api.response;

import json.JsonName;

/**
 * Check isSuccess() before reading eventUri.
 */
public class EventUrlResponse extends BaseResponseBody {

    /**
     * The JSON key is "event_uri", spelled uri, not url as in the class name.
     */
    @JsonName("event_uri")
    private String eventUri;

    @JsonName("updated_time")
    private String updatedTime;
}
