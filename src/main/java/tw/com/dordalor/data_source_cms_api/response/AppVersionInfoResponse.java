/*
 * Response body with app version details (title, content, update type, version and OS), read
 * through getters after Gson fills the fields. It inherits error_code handling from
 * BaseResponseBody.
 */
package tw.com.dordalor.data_source_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class AppVersionInfoResponse extends BaseResponseBody {
    @SerializedName("content")
    private String content;

    @SerializedName("os")
    private String os;

    @SerializedName("title")
    private String title;

    @SerializedName("update_type")
    private String updateType;

    @SerializedName("version")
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
