package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import json.JsonName;

public class UpdateStatusResponse extends BaseResponseBody {
    @JsonName("updated_time")
    private String updatedTime;

    @JsonName("server_time")
    private String serverTime;

    /**
     * 資料(透析QQ帳戶、有聲書平台、系統)
     */
    @JsonName("records")
    private List<Record> records;

    /**
     * One update stamp per id. last_updated_time holds epoch seconds as text, so parse it before
     * comparing.
     */
    public static class Record {
        /**
         * 透析QQ帳戶(qqbook)、有聲書平台(audio)、系統(sms)
         */
        @JsonName("id")
        private String id;

        /**
         * 最後更新時間. UTF-{單位:秒}
         */
        @JsonName("last_updated_time")
        private String lastUpdatedTime;
    }
}
