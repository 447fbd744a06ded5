/*
 * Holds a list of user messages decoded by Gson: a records array, a total count and an update
 * time. Each Record has an id, the content, and send and expiry times. All of these except the int
 * total are strings, taken from the JSON without parsing or checks.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListMessageResponse extends BaseResponseBody {

    /**
     * Null when the JSON has no records key. The list's size is separate from total_records, which
     * is read on its own.
     */
    @SerializedName("records")
    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    /**
     * Taken from total_records as sent, or 0 when that key is missing; it is not computed from the
     * records list.
     */
    public int getTotalRecords() {
        return totalRecords;
    }

    public String getUpdatedTime() {
        return updatedTime;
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
     * 訊息總數
     *
     */
    @SerializedName("total_records")
    private int totalRecords;

    /**
     * The list's update time, kept as the raw string.
     */
    @SerializedName("updated_time")
    private String updatedTime;

    /**
     * Send and expiry times stay strings. Nothing here compares them with each other or with the
     * clock, so an expired message is still returned.
     */
    public static class Record {

        public String getContent() {
            return content;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        /**
         * @get:
         * 消息內容
         *
         */
        @SerializedName("content")
        private String content;

        /**
         * @get:
         * 此則訊息的結束時間
         *
         */
        @SerializedName("expire_time")
        private String expireTime;

        /**
         * @get:
         * 訊息id
         *
         */
        @SerializedName("message_id")
        private String messageId;

        /**
         * @get:
         * 此則訊息的開始發送時間
         *
         */
        @SerializedName("send_time")
        private String sendTime;
    }
}
