/*
 * Gson turns a member note listing into this class. The top level holds total_records,
 * current_offset and a records array, and each Record is one note, highlight or bookmark entry. An
 * entry is located either by epub keys (cfi, cfieven, spine) or by lpe keys (chapter, item, page),
 * all passed through getters without conversion.
 */
package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MemberBookNotesResponse extends BaseResponseBody {
    /**
     * 資料總筆數
     */
    @SerializedName("total_records")
    private int totalRecords;

    /**
     * Stays 0 when the key is absent, which looks the same as a real offset of 0.
     */
    @SerializedName("current_offset")
    private int currentOffset;

    @SerializedName("records")
    private List<Record> records;

    /**
     * Null rather than an empty list when the body has no records key.
     */
    public List<Record> getRecords() {
        return records;
    }

    /**
     * Read separately from the records array, so it need not equal getRecords().size(). For
     * example, it can be 120 while the array holds 20 entries.
     */
    public int getTotalRecords() {
        return totalRecords;
    }

    /**
     * Every value except archived, deleted and spine is a string kept as the server sent it. Which
     * location fields are filled depends on book_format.
     */
    public static class Record {
        /**
         * add(新增)、update(更新)，若沒填入則為"update"
         */
        @SerializedName("action")
        private String action;

        /**
         * A primitive boolean, so a missing key reads as false, the same as an explicit false. The
         * deleted field works the same way.
         */
        @SerializedName("archived")
        private boolean archived;

        /**
         * 作者暱稱
         */
        @SerializedName("author_nick")
        private String authorNick;

        /**
         * 檔案類型。 epub、lpe，用於應用程式內判斷行動電子書類型，不可為空。
         */
        @SerializedName("book_format")
        private String bookFormat;

        /**
         * 電子書唯一代碼
         */
        @SerializedName("book_uni_id")
        private String bookUniId;

        /**
         * cfi(限 epub 格式新增使用)
         */
        @SerializedName("cfi")
        private String cfi;

        /**
         * Its own key, separate from cfi. Each is read independently and either may be null.
         */
        @SerializedName("cfieven")
        private String cfieven;

        /**
         * 章節( lpe 格式用 )
         */
        @SerializedName("chapter")
        private String chapter;

        /**
         * 顏色
         */
        @SerializedName("color")
        private String color;

        /**
         * 刪除記錄是否存在
         */
        @SerializedName("deleted")
        private boolean deleted;

        /**
         * A separate key from text. Both are filled independently, so one can be set while the
         * other is null.
         */
        @SerializedName("highlight_text")
        private String highlightText;

        /**
         * lpe 格式所屬之 item
         */
        @SerializedName("item")
        private String item;

        /**
         * 最後閱讀時間
         */
        @SerializedName("last_read_time")
        private String lastReadTime;

        /**
         * 使用者帳號(登入時的帳號)
         */
        @SerializedName("name")
        private String name;

        /**
         * 筆記
         */
        @SerializedName("note")
        private String note;

        /**
         * 頁碼(lpe 格式才有此參數)
         */
        @SerializedName("page")
        private String page;

        /**
         * lpe 格式分享旗標
         */
        @SerializedName("public_flag")
        private String publicFlag;

        /**
         * 分享顯示狀態
         */
        @SerializedName("share_flag")
        private String shareFlag;

        /**
         * epub 格式所屬目錄的 spine
         */
        @SerializedName("spine")
        private double spine;

        /**
         * 起始時間
         */
        @SerializedName("start_read_time")
        private String startReadTime;

        /**
         * 書摘文字
         */
        @SerializedName("text")
        private String text;

        /**
         * bookmark(畫線)、highlight(筆記)
         */
        @SerializedName("type")
        private String type;

        /**
         * 資料異動時間
         */
        @SerializedName("updated_time")
        private String updatedTime;

        /**
         * An identifier string passed through unchanged by getUuid.
         */
        @SerializedName("uuid")
        private String uuid;

        /**
         * 筆記的版本。for lpe
         */
        @SerializedName("version")
        private String version;

        /**
         * Returns the raw action string. When the JSON omits the key, the result is null, not
         * "update", because nothing in this class supplies that default.
         */
        public String getAction() {
            return action;
        }

        public String getAuthorNick() {
            return authorNick;
        }

        /**
         * Returns the format string as sent, for example "epub" or "lpe". No check here enforces
         * the non-empty rule in the field note.
         */
        public String getBookFormat() {
            return bookFormat;
        }

        public String getBookUniId() {
            return bookUniId;
        }

        public String getCfi() {
            return cfi;
        }

        public String getCfieven() {
            return cfieven;
        }

        public String getChapter() {
            return chapter;
        }

        public String getColor() {
            return color;
        }

        public String getHighlightText() {
            return highlightText;
        }

        public String getItem() {
            return item;
        }

        public String getName() {
            return name;
        }

        public String getNote() {
            return note;
        }

        /**
         * The page is a string, so "12" comes back as text and must be parsed before any
         * arithmetic.
         */
        public String getPage() {
            return page;
        }

        public String getShareFlag() {
            return shareFlag;
        }

        public String getText() {
            return text;
        }

        /**
         * Any string the server sends passes through unchecked. Callers compare it as text.
         */
        public String getType() {
            return type;
        }

        /**
         * A raw timestamp string with no parsing or time-zone handling here.
         */
        public String getUpdatedTime() {
            return updatedTime;
        }

        public String getUuid() {
            return uuid;
        }

        /**
         * The note version stays a string, so it is not compared numerically here.
         */
        public String getVersion() {
            return version;
        }
    }
}
