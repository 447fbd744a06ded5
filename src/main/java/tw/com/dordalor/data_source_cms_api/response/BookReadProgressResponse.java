package tw.com.dordalor.data_source_cms_api.response;

import json.JsonName;

/**
 * Check isSuccess() before reading these values.
 */
public class BookReadProgressResponse extends BaseResponseBody {

    @JsonName("last_read_time")
    private String lastReadTime;

    /**
     * Primitive int, so a missing percentage reads as 0.
     */
    @JsonName("percentage")
    private int percentage;

    @JsonName("update_time")
    private String updateTime;
}
