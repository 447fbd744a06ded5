/*
 * Gson maps a reply holding a records array and an updated_time string into this class. Each array
 * element becomes a Record that describes one bookshelf group by idname, order, readonly and
 * custom flags, and title. Callers read the list through getRecords and then read each group
 * through the Record getters.
 */
package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ListMemberReadListResponse extends BaseResponseBody {
    /**
     * 書櫃群組資料
     */
    @SerializedName("records")
    private List<Record> records;

    /**
     * 最後更新時間
     */
    @SerializedName("updated_time")
    private String updatedTime;

    /**
     * Returns the list exactly as Gson built it. It is null, not empty, when the body has no
     * records key, so check it before iterating.
     */
    public List<Record> getRecords() {
        return records;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    /**
     * One bookshelf group. The readonly and custom flags are primitive booleans, so an absent key
     * reads as false.
     */
    public static class Record {
        /**
         * 書櫃群組代碼(唯一值)
         */
        @SerializedName("idname")
        private String idName;

        /**
         * 排序
         */
        @SerializedName("order")
        private int order;

        /**
         * 服務端指定. 不可編輯變數清單名稱 (客戶端不可刪除或變更)
         */
        @SerializedName("readonly")
        private boolean readonly;

        /**
         * 是否自訂群組
         */
        @SerializedName("custom")
        private boolean custom;

        /**
         * 書櫃群組名稱
         */
        @SerializedName("title")
        private String title;

        public String getIdName() {
            return idName;
        }

        /**
         * The sort position as the server sent it. Nothing here sorts the list, so getRecords
         * keeps the JSON array order, and an absent value reads as 0.
         */
        public int getOrder() {
            return order;
        }

        public String getTitle() {
            return title;
        }
    }
}
