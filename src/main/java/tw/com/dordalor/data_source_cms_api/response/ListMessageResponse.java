/*
 * Deserializes a message list reply. The records array becomes Record objects carrying message id,
 * send time, content and expiry time, all as raw strings, next to the body's updated_time and
 * total_records. Callers reach the messages only through getRecords.
 */
package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ListMessageResponse extends BaseResponseBody {
    @SerializedName("records")
    private List<Record> records;

    /**
     * 最後更新時間
     */
    @SerializedName("updated_time")
    private String updatedTime;

    /**
     * The count is read separately from the records array, so it need not equal the list size. It
     * reads 0 when the key is absent.
     */
    @SerializedName("total_records")
    private int totalRecords;

    /**
     * Null when the body has no records key.
     */
    public List<Record> getRecords() {
        return records;
    }

    public static class Record {
        /**
         * 訊息ID
         */
        @SerializedName("message_id")
        private String messageId;

        /**
         * 發送時間
         */
        @SerializedName("send_time")
        private String sendTime;

        /**
         * 內容
         */
        @SerializedName("content")
        private String content;

        /**
         * 訊息到期時間
         */
        @SerializedName("expire_time")
        private String expireTime;

        public String getContent() {
            return content;
        }

        /**
         * The expiry comes back as the raw string from the JSON. Nothing here parses it or
         * compares it with the current time.
         */
        public String getExpireTime() {
            return expireTime;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getSendTime() {
            return sendTime;
        }
    }
}
