/*
 * Holds an update-status reply made of updated_time, server_time and a records array. Each Record
 * pairs a source id with that source's last_updated_time, all stored as strings.
 */
package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UpdateStatusResponse extends BaseResponseBody {
    @SerializedName("updated_time")
    private String updatedTime;

    /**
     * A separate key from updated_time. Both stay unparsed strings.
     */
    @SerializedName("server_time")
    private String serverTime;

    /**
     * 資料(透析QQ帳戶、有聲書平台、系統)
     */
    @SerializedName("records")
    private List<Record> records;

    /**
     * Every value stays a string, including the timestamp, so comparing it with a stored time
     * needs parsing first.
     */
    public static class Record {
        /**
         * 透析QQ帳戶(qqbook)、有聲書平台(audio)、系統(sms)
         */
        @SerializedName("id")
        private String id;

        /**
         * 最後更新時間. UTF-{單位:秒}
         */
        @SerializedName("last_updated_time")
        private String lastUpdatedTime;
    }
}
