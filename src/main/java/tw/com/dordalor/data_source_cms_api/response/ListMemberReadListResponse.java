package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import json.JsonName;

/**
 * Bookshelf groups. The sort position comes from order, not from the position in the list. idName
 * is the key the server marks as unique.
 */
public class ListMemberReadListResponse extends BaseResponseBody {
    /**
     * 書櫃群組資料
     */
    @JsonName("records")
    private List<Record> records;

    /**
     * 最後更新時間
     */
    @JsonName("updated_time")
    private String updatedTime;

    /**
     * Returns the list itself, not a copy, so edits through it change this response. It may be
     * null, so check before iterating.
     */
    public List<Record> getRecords() {
        return records;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public static class Record {
        /**
         * 書櫃群組代碼(唯一值)
         */
        @JsonName("idname")
        private String idName;

        /**
         * 排序
         */
        @JsonName("order")
        private int order;

        /**
         * 服務端指定. 不可編輯變數清單名稱 (客戶端不可刪除或變更)
         */
        @JsonName("readonly")
        private boolean readonly;

        /**
         * 是否自訂群組
         */
        @JsonName("custom")
        private boolean custom;

        /**
         * 書櫃群組名稱
         */
        @JsonName("title")
        private String title;

        public String getIdName() {
            return idName;
        }

        public int getOrder() {
            return order;
        }

        public String getTitle() {
            return title;
        }
    }
}
