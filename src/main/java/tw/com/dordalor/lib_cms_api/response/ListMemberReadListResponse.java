/*
 * Holds the user's bookshelf list decoded by Gson: a records array plus the list's update time.
 * Each Record carries an id name, a title, a sort order and two boolean flags. Missing keys leave
 * booleans false, order 0, and strings and the list null.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListMemberReadListResponse extends BaseResponseBody {

    /**
     * @get:
     * 書櫃清單。
     *
     */
    @SerializedName("records")
    private List<Record> records;

    /**
     * @get:
     * 清單的更新時間
     *
     */
    @SerializedName("updated_time")
    private String updatedTime;

    /**
     * Entries keep the order of the JSON array. The order field is not used to sort them here.
     */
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

    /**
     * Static, so Gson can create a Record without an enclosing response object.
     */
    public static class Record {

        public String getIdName() {
            return idName;
        }

        public int getOrder() {
            return order;
        }

        public String getTitle() {
            return title;
        }

        /**
         * A record whose JSON has no custom key reports false.
         */
        public boolean isCustom() {
            return custom;
        }

        /**
         * A record whose JSON has no readonly key reports false, the same as an explicit false.
         */
        public boolean isReadonly() {
            return readonly;
        }

        public void setCustom(boolean custom) {
            this.custom = custom;
        }

        public void setIdName(String idName) {
            this.idName = idName;
        }

        /**
         * Stores the number only. Changing it does not reorder the list returned by getRecords.
         */
        public void setOrder(int order) {
            this.order = order;
        }

        public void setReadonly(boolean readonly) {
            this.readonly = readonly;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * @get:
         * 是否為自訂書櫃。
         *
         */
        @SerializedName("custom")
        private boolean custom;

        /**
         * @get:
         * 書櫃的識別名稱。
         *
         */
        @SerializedName("idname")
        private String idName;

        /**
         * @get:
         * 排序
         *
         */
        @SerializedName("order")
        private int order;

        /**
         * @get:
         * 是否不允許CRUD。
         *
         */
        @SerializedName("readonly")
        private boolean readonly;

        /**
         * @get:
         * 書櫃名稱。
         *
         */
        @SerializedName("title")
        private String title;

    }
}
