/*
 * Holds a classification list and its updated_time, read by Gson from JSON. Each array entry under
 * records becomes a Record with cat, sequence, sub and sub_name. The list follows the order of the
 * JSON array; nothing here sorts by sequence.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetClassificationResponse extends BaseResponseBody {
    /**
     * Null when the reply has no records key, and empty when it sends an empty array.
     */
    @SerializedName("records")
    private List<Record> records;

    @SerializedName("updated_time")
    private String updatedTime;

    public List<Record> getRecords() {
        return records;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public static class Record {
        @SerializedName("cat")
        private String cat;

        /**
         * A boxed Integer, so a missing sequence is null, and unboxing it without a check throws
         * NullPointerException.
         */
        @SerializedName("sequence")
        private Integer sequence;

        @SerializedName("sub")
        private String sub;

        @SerializedName("sub_name")
        private String subName;

        public String getCat() {
            return cat;
        }

        public Integer getSequence() {
            return sequence;
        }

        public String getSub() {
            return sub;
        }

        public String getSubName() {
            return subName;
        }

        public void setCat(String cat) {
            this.cat = cat;
        }

        public void setSequence(Integer sequence) {
            this.sequence = sequence;
        }

        public void setSub(String sub) {
            this.sub = sub;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }
    }
}
