/*
 * Holds one book's reading progress as Gson reads it from JSON: two timestamps kept as raw
 * Strings, and a percentage as an int.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class BookReadProgressResponse extends BaseResponseBody {

    @SerializedName("last_read_time")
    private String lastReadTime;

    /**
     * A primitive int, so if the key is missing or null Gson leaves it at 0, the same value as a
     * reported 0.
     */
    @SerializedName("percentage")
    private int percentage;

    @SerializedName("update_time")
    private String updateTime;

    public String getLastReadTime() {
        return lastReadTime;
    }

    public int getPercentage() {
        return percentage;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setLastReadTime(String lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
