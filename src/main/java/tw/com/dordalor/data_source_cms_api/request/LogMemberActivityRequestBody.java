/*
 * Request body for logging member activity: one app_version string plus a batch of Record entries.
 * Each Record describes one action on a book, with its format, category, timing, IP, label and
 * version. Callers fill each Record through its setters, collect the records into a list, and
 * attach it with setRecords next to setAppVersion. The setter and nested class appear above the
 * fields they use, which Java allows because member order inside a class does not matter.
 */
package tw.com.dordalor.data_source_cms_api.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LogMemberActivityRequestBody {

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public static class Record {

        @SerializedName("action")
        private String action;

        @SerializedName("book_format")
        private String bookFormat;

        @SerializedName("book_uni_id")
        private String bookUniId;

        @SerializedName("category")
        private String category;

        @SerializedName("current_page")
        private String currentPage;

        /**
         * Boxed Long, so duration can stay null; with Gson's default settings a null field is left
         * out of the JSON rather than written as 0.
         */
        @SerializedName("duration")
        private Long duration;

        @SerializedName("end_time")
        private String endTime;

        @SerializedName("ip")
        private String ip;

        @SerializedName("label")
        private String label;

        @SerializedName("session_id")
        private String sessionId;

        @SerializedName("start_time")
        private String startTime;

        @SerializedName("updated_time")
        private String updatedTime;

        @SerializedName("version")
        private String version;

        public void setAction(String action) {
            this.action = action;
        }

        public void setBookFormat(String bookFormat) {
            this.bookFormat = bookFormat;
        }

        public void setBookUniId(String bookUniId) {
            this.bookUniId = bookUniId;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setDuration(Long duration) {
            this.duration = duration;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Top-level key, sent once per request rather than once per record.
     */
    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("records")
    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }
}
