/*
 * Request body that sends read-list update records, each naming an action, one or more book ids, a
 * target read list and an update time.
 */
package tw.com.dordalor.data_source_cms_api.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UpdateBookReadListRequestBody {
    @SerializedName("records")
    private List<Record> records;

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public static class Record {
        @SerializedName("action")
        private String action;

        /**
         * A list rather than the single id used by the other request records, so one record can
         * apply its action to several books at once.
         */
        @SerializedName("book_uni_id")
        private List<String> bookUniId;

        @SerializedName("to_readlist")
        private String toReadlist;

        @SerializedName("updated_time")
        private String updatedTime;

        public void setAction(String action) {
            this.action = action;
        }

        public void setBookUniId(List<String> bookUniId) {
            this.bookUniId = bookUniId;
        }

        public void setToReadlist(String toReadlist) {
            this.toReadlist = toReadlist;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }
    }
}
