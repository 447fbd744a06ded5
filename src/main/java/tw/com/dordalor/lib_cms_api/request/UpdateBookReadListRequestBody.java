/*
 * Holds a list of records. Each record applies one action and an update time to several books at
 * once and may name a target read list. The fields are private and reached through plain
 * accessors.
 */
package tw.com.dordalor.lib_cms_api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Batch of read-list updates; keys come from the SerializedName annotations.
 */
public class UpdateBookReadListRequestBody {
    @SerializedName("records")
    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    /**
     * Stores the given list by reference, so later edits to it appear in the request.
     */
    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public static class Record {

        @SerializedName("action")
        private String action;

        @SerializedName("updated_time")
        private String updatedTime;

        /**
         * Despite the singular key this is a JSON array of ids, so one record covers many books;
         * an empty list is written as [].
         */
        @SerializedName("book_uni_id")
        private List<String> bookUniId;

        /**
         * Only a name string; whether it is needed depends on action, which this class does not
         * check.
         */
        @SerializedName("to_readlist")
        private String toReadlist;

        public String getAction() {
            return action;
        }

        public List<String> getBookUniId() {
            return bookUniId;
        }

        public String getToReadlist() {
            return toReadlist;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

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
