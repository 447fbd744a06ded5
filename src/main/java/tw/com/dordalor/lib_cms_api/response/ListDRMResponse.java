/*
 * Holds a paged list of book DRM entries decoded by Gson. The top level gives the start offset,
 * the number of entries returned this time, the overall total and an update time. Each Record
 * pairs a book id with DRM data kept as a plain string. Keys missing from the JSON leave the ints
 * at 0 and the strings and the list at null.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListDRMResponse extends BaseResponseBody {

    /**
     * @get:
     * 當前起始位置。
     *
     */
    @SerializedName("current_offset")
    private int currentOffset;

    /**
     * @get:
     * 本次取得的書本清單筆數。
     *
     */
    @SerializedName("current_records")
    private int currentRecords;

    /**
     * @get:
     * 書本清單。
     *
     */
    @SerializedName("records")
    private List<Record> records;

    public int getCurrentOffset() {
        return currentOffset;
    }

    public int getCurrentRecords() {
        return currentRecords;
    }

    /**
     * Returns the decoded list itself, without copying it. It is null when the records key is
     * missing, so check it before iterating.
     */
    public List<Record> getRecords() {
        return records;
    }

    /**
     * Each count is stored exactly as sent. Nothing here checks that current_offset plus
     * current_records stays within total_records, so values of 20, 10 and 35 are kept as given.
     */
    public int getTotalRecords() {
        return totalRecords;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setCurrentOffset(int currentOffset) {
        this.currentOffset = currentOffset;
    }

    public void setCurrentRecords(int currentRecords) {
        this.currentRecords = currentRecords;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    /**
     * @get:
     * 清單的總共筆數。
     *
     */
    @SerializedName("total_records")
    private int totalRecords;

    /**
     * @get:
     * 清單的更新時間。
     *
     */
    @SerializedName("updated_time")
    private String updatedTime;

    /**
     * Here drm_info must be a JSON string. A nested object under that key, as ListBookResponse's
     * DrmInfo expects, makes Gson fail while decoding.
     */
    public static class Record {

        public String getBookUniId() {
            return bookUniId;
        }

        public String getDrmInfo() {
            return drmInfo;
        }

        public void setBookUniId(String bookUniId) {
            this.bookUniId = bookUniId;
        }

        public void setDrmInfo(String drmInfo) {
            this.drmInfo = drmInfo;
        }

        /**
         * @get:
         * 書籍代碼
         *
         */
        @SerializedName("book_uni_id")
        private String bookUniId;

        /**
         * @get:
         * 書籍drm 資訊
         *
         */
        @SerializedName("drm_info")
        private String drmInfo;
    }
}
