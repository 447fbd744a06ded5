package tw.com.dordalor.lib_cms_api.response;

import Y6.JsonField;

import java.util.List;

public class GetBannerResponse extends BaseResponseBody {

    @JsonField("records")
    public List<Record> records;

    public static class Record {
        /**
         * Boxed Integer, so a banner without order gives null. Sorting by it must handle null
         * before unboxing.
         */
        @JsonField("order")
        public Integer order;

        @JsonField("start_date")
        public String startDate;

        @JsonField("expire_date")
        public String expireDate;

        @JsonField("pic_url")
        public String picUrl;

        @JsonField("type")
        public String type;

        @JsonField("source_id")
        public String sourceId;

        @JsonField("url")
        public String url;
    }
}
