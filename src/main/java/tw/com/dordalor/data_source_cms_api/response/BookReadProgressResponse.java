/*
 * Response body returning a book's read progress: last read time, percentage and update time,
 * alongside the inherited error fields.
 */
package tw.com.dordalor.data_source_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class BookReadProgressResponse extends BaseResponseBody {

    @SerializedName("last_read_time")
    private String lastReadTime;

    @SerializedName("percentage")
    private int percentage;

    @SerializedName("update_time")
    private String updateTime;
}
