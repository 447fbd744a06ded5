/*
 * Request body listing read-list entries by idname, each with an order number. Callers build each
 * Record through its setters and pass the whole list to setRecords.
 */
package tw.com.dordalor.data_source_cms_api.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EditMemberReadListOrderRequestBody {

    @SerializedName("records")
    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public static class Record {
        @SerializedName("idname")
        private String idName;

        /**
         * Primitive int, so an entry whose order was never set is sent as 0 rather than left out.
         */
        @SerializedName("order")
        private int order;

        public void setIdName(String idName) {
            this.idName = idName;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }
}
