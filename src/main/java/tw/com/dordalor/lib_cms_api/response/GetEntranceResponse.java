/*
 * Gson model of the CMS's guide-entrance response, extending BaseResponseBody. Each record's
 * fields come from the JSON keys named in their annotations and are exposed only through getters.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Guide entrances: each record carries its title, pictures (light and dark), start date, sort
 * order and the action that opening it performs.
 */
public class GetEntranceResponse extends BaseResponseBody {
    /**
     * Stays null when the response has no records key.
     */
    @SerializedName("records")
    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    public static class Record {
        @SerializedName("title")
        private String title;

        @SerializedName("pic_url")
        private String picUrl;

        /**
         * Alternative picture address for dark mode, alongside pic_url.
         */
        @SerializedName("pic_url_dark")
        private String picUrlDark;

        /**
         * Kept as the raw string the server sends, with no parsing.
         */
        @SerializedName("start_date")
        private String startDate;

        /**
         * Boxed Integer, so a record without sort gives null.
         */
        @SerializedName("sort")
        private Integer sort;

        /**
         * A nested JSON object, parsed into the Action class below.
         */
        @SerializedName("action")
        private Action action;

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPicUrlDark() {
            return picUrlDark;
        }

        public String getStartDate() {
            return startDate;
        }

        public Integer getSort() {
            return sort;
        }

        public Action getAction() {
            return action;
        }
    }

    /**
     * The action pair as two plain strings, type and value; neither is checked or converted here.
     */
    public static class Action {
        @SerializedName("type")
        private String type;

        @SerializedName("value")
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
