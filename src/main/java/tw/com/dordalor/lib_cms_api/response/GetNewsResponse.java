/*
 * Models a JSON response that carries a list of records plus an update time. Gson fills the fields
 * by reflection using the @SerializedName keys, and each Record is one nested object in the
 * records array. The getters and setters only read and write the fields, with no parsing, copying
 * or validation.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetNewsResponse extends BaseResponseBody {

    /**
     * Null when the records key is absent, but an empty JSON array gives an empty list, so callers
     * must tell the two apart.
     */
    @SerializedName("records")
    private List<Record> records;

    @SerializedName("updated_time")
    private String updatedTime;

    /**
     * Returns the stored list itself, so changes made through it also change this response.
     */
    public List<Record> getRecords() {
        return records;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    /**
     * Static so Gson can build it without an enclosing GetNewsResponse instance, which it cannot
     * supply for a non-static inner class.
     */
    public static class Record {

        @SerializedName("content")
        private String content;

        /**
         * Dates stay as raw strings; checking whether a record is current means parsing them
         * elsewhere, because no comparison happens here.
         */
        @SerializedName("expire_date")
        private String expireDate;

        @SerializedName("memo")
        private String memo;

        @SerializedName("news_id")
        private String newsId;

        @SerializedName("pic_url")
        private String picUrl;

        @SerializedName("start_date")
        private String startDate;

        @SerializedName("title")
        private String title;

        @SerializedName("url")
        private String url;

        public String getContent() {
            return content;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public String getMemo() {
            return memo;
        }

        public String getNewsId() {
            return newsId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
