/*
 * Request body that batches read-progress records. Each record carries a book's last location,
 * furthest read location, percentage and timestamps under snake_case keys.
 */
package tw.com.dordalor.data_source_cms_api.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BookReadProgressRequestBody {
    @SerializedName("records")
    public List<Record> records;

    public static class Record {
        @SerializedName("book_uni_id")
        public String bookUniId;

        @SerializedName("last_loc")
        public String lastLoc;

        @SerializedName("last_read_time")
        public String lastReadTime;

        @SerializedName("max_read_loc")
        public String maxReadLoc;

        /**
         * Boxed Integer, so an unset percentage stays null rather than becoming 0.
         */
        @SerializedName("percentage")
        public Integer percentage;

        @SerializedName("update_time")
        public String updateTime;
    }
}
