package tw.com.dordalor.lib_cms_api.response;

import Y6.JsonField;

import java.util.List;

public class GetEPlanListResponse extends BaseResponseBody {

    @JsonField("updated_time")
    public String updatedTime;

    @JsonField("records")
    public List<Record> records;

    public static class Record {
        /**
         * order and total_records are primitive ints, so absent values read as 0. This differs
         * from the boxed order in GetBannerResponse.
         */
        @JsonField("order")
        public int order;

        /**
         * The key eplanid has no underscore, unlike the other keys here.
         */
        @JsonField("eplanid")
        public String ePlanId;

        @JsonField("title")
        public String title;

        @JsonField("expire_date")
        public String expireDate;

        @JsonField("subscribe")
        public String subscribe;

        @JsonField("item")
        public String item;

        @JsonField("pic_url")
        public String picUrl;

        @JsonField("total_records")
        public int totalRecords;
    }
}
