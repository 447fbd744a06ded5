/*
 * Models a banner list reply in which Gson fills records with one Record per JSON array entry.
 * Every field is public and there are no accessors.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBannerResponse extends BaseResponseBody {

    @SerializedName("records")
    public List<Record> records;

    public static class Record {
        /**
         * An Integer rather than int, so a banner without an order key has null here, not 0.
         */
        @SerializedName("order")
        public Integer order;

        @SerializedName("start_date")
        public String startDate;

        @SerializedName("expire_date")
        public String expireDate;

        @SerializedName("pic_url")
        public String picUrl;

        @SerializedName("type")
        public String type;

        @SerializedName("source_id")
        public String sourceId;

        @SerializedName("url")
        public String url;
    }
}
