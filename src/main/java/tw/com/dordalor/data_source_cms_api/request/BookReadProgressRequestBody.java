package tw.com.dordalor.data_source_cms_api.request;

import java.util.List;

import json.JsonName;

public class BookReadProgressRequestBody {
    @JsonName("records")
    public List<Record> records;

    /**
     * Every location and time value is a string sent as given. Only percentage is numeric.
     */
    public static class Record {
        @JsonName("book_uni_id")
        public String bookUniId;

        @JsonName("last_loc")
        public String lastLoc;

        @JsonName("last_read_time")
        public String lastReadTime;

        @JsonName("max_read_loc")
        public String maxReadLoc;

        /**
         * Boxed Integer, so it can be left null instead of defaulting to 0.
         */
        @JsonName("percentage")
        public Integer percentage;

        @JsonName("update_time")
        public String updateTime;
    }
}
