/*
 * Models a plan list reply with public fields only: Gson reads updated_time and turns each records
 * entry into a Record.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetEPlanListResponse extends BaseResponseBody {

    @SerializedName("updated_time")
    public String updatedTime;

    @SerializedName("records")
    public List<Record> records;

    public static class Record {
        /**
         * order and totalRecords are primitive ints, so missing keys read as 0, unlike the boxed
         * order in GetBannerResponse's Record.
         */
        @SerializedName("order")
        public int order;

        @SerializedName("eplanid")
        public String ePlanId;

        @SerializedName("title")
        public String title;

        @SerializedName("expire_date")
        public String expireDate;

        @SerializedName("subscribe")
        public String subscribe;

        @SerializedName("item")
        public String item;

        @SerializedName("pic_url")
        public String picUrl;

        @SerializedName("total_records")
        public int totalRecords;
    }
}
