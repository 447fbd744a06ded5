package tw.com.dordalor.data_source_cms_api.response;

import json.JsonName;

/**
 * Check isSuccess() before reading these fields. On an error response, the JSON may carry only the
 * error fields.
 */
public class AppVersionInfoResponse extends BaseResponseBody {
    @JsonName("content")
    private String content;

    @JsonName("os")
    private String os;

    @JsonName("title")
    private String title;

    /**
     * Passed through as a raw string and not mapped to a fixed set of values here.
     */
    @JsonName("update_type")
    private String updateType;

    @JsonName("version")
    private String version;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateType() {
        return updateType;
    }

    public String getVersion() {
        return version;
    }
}
