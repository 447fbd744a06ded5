/*
 * Holds the app version reply that Gson fills from JSON. The keys version, os, update_type,
 * content and title each land in one String field, alongside whatever BaseResponseBody carries. No
 * field is parsed, so a key missing from the reply leaves its field null.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class AppVersionInfoResponse extends BaseResponseBody {
    @SerializedName("version")
    private String version;

    @SerializedName("os")
    private String os;

    /**
     * Read from the snake_case key update_type, so renaming the field is safe only while this
     * annotation stays.
     */
    @SerializedName("update_type")
    private String updateType;

    @SerializedName("content")
    private String content;

    @SerializedName("title")
    private String title;


    public String getContent() {
        return content;
    }

    public String getOs() {
        return os;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
