/*
 * Gson request body that carries one app version string plus a list of activity records, all held
 * in private fields behind plain accessors. Callers build each Record through its setters, collect
 * the records in a list, pass that list to setRecords and set the version once. Gson reads the
 * fields directly, so renaming accessors never changes the JSON.
 */
package tw.com.dordalor.lib_cms_api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogMemberActivityRequestBody {
    /**
     * One value for the whole batch; each Record also has its own version field under the key
     * version.
     */
    @SerializedName("app_version")
    private String appVersion;

    /**
     * Keys come from the SerializedName annotations; the getters and setters do no checking.
     */
    @SerializedName("records")
    private List<Record> records;

    public String getAppVersion() {
        return appVersion;
    }

    public List<Record> getRecords() {
        return records;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Stores the caller's list itself, so records added to that list later are still part of the
     * body when it is serialized.
     */
    public void setRecords(List<Record> records) {
        this.records = records;
    }

    /**
     * One activity entry. Its times are plain strings whose format is left to the caller, and
     * nothing ties start_time, end_time and duration to each other.
     */
    public static class Record {
        @SerializedName("member_id")
        private String memberId;

        @SerializedName("action")
        private String action;

        @SerializedName("start_time")
        private String startTime;

        @SerializedName("end_time")
        private String endTime;

        @SerializedName("ip")
        private String ip;

        /**
         * A boxed Long, so an unknown duration can stay null. Gson leaves null fields out of the
         * JSON unless its instance is set to serialize nulls.
         */
        @SerializedName("duration")
        private Long duration;

        @SerializedName("label")
        private String label;

        @SerializedName("session_id")
        private String sessionId;

        @SerializedName("category")
        private String category;

        @SerializedName("book_uni_id")
        private String bookUniId;

        /**
         * Kept as a String, so page references that are not plain numbers pass through unchanged.
         */
        @SerializedName("current_page")
        private String currentPage;

        @SerializedName("book_format")
        private String bookFormat;

        @SerializedName("version")
        private String version;

        @SerializedName("updated_time")
        private String updatedTime;

        public String getAction() {
            return action;
        }

        public String getBookFormat() {
            return bookFormat;
        }

        public String getBookUniId() {
            return bookUniId;
        }

        public String getCategory() {
            return category;
        }

        public String getCurrentPage() {
            return currentPage;
        }

        public Long getDuration() {
            return duration;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getIp() {
            return ip;
        }

        public String getLabel() {
            return label;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public String getVersion() {
            return version;
        }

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

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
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

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
