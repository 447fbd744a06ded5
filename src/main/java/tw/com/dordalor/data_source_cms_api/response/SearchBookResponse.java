/*
 * Gson turns a book search reply into this tree. The top level holds paging values current_offset
 * and total_records, the echoed search_keyword, updated_time and a records array. Each Record
 * carries book_uni_id, item_type and a nested ItemInfo with catalogue, reading-progress, free-read
 * and purchase-area data, plus an optional DrmInfoBean. Callers go through getRecords,
 * getItemInfo, then the ItemInfo getters. getRank is the only getter that converts, turning the
 * rank string into an Integer. Boxed Long values return null when absent, while int and long
 * fields fall back to 0.
 */
package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchBookResponse extends BaseResponseBody {
    /**
     * Reads 0 when the key is absent, which looks the same as a first page starting at 0.
     */
    @SerializedName("current_offset")
    private int currentOffset;

    /**
     * Filled separately from records, so it can differ from the list size.
     */
    @SerializedName("total_records")
    private int totalRecords;

    /**
     * Null when the body has no records key.
     */
    @SerializedName("records")
    private List<Record> records;

    /**
     * 最後更新時間
     */
    @SerializedName("updated_time")
    private String updatedTime;

    /**
     * 搜尋關鍵字
     */
    @SerializedName("search_keyword")
    private String searchKeyword;

    /**
     * Returns the list as built, or null when the key is absent, so guard before iterating.
     */
    public List<Record> getRecords() {
        return records;
    }

    /**
     * The server's total, not getRecords().size(). For example, it can be 120 while one page holds
     * 20 entries.
     */
    public int getTotalRecords() {
        return totalRecords;
    }

    /**
     * One search hit. The book code sits here, and the details sit in the nested ItemInfo.
     */
    public static class Record {
        /**
         * 電子書唯一代碼
         */
        @SerializedName("book_uni_id")
        private String bookUniId;

        /**
         * The item kind as a plain string. This class does not branch on it, so every entry shares
         * the same ItemInfo shape.
         */
        @SerializedName("item_type")
        private String itemType;

        /**
         * Null when item_info is missing or JSON null.
         */
        @SerializedName("item_info")
        private ItemInfo itemInfo;

        public String getBookUniId() {
            return bookUniId;
        }

        /**
         * Check for null before calling any ItemInfo getter.
         */
        public ItemInfo getItemInfo() {
            return itemInfo;
        }

        /**
         * Unlike the recommend list's ItemInfo, rank here is a string. This class also adds
         * reading progress (last_read_time, last_loc, percent), free-read timing and a drm_info
         * object.
         */
        public static class ItemInfo {
            /**
             * 最後更新時間
             */
            @SerializedName("updated_time")
            private String updatedTime;

            /**
             * 分享狀態
             */
            @SerializedName("share_flag")
            private String shareFlag;

            /**
             * 試閱大小
             */
            @SerializedName("total_preview_size")
            private Long totalPreviewSize;

            /**
             * 作者
             */
            @SerializedName("author")
            private String author;

            /**
             * 購買狀態. 書籍如果無購券購買機制為空值
             */
            @SerializedName("like_flag")
            private String likeFlag;

            /**
             * 最後閱讀時間
             */
            @SerializedName("last_read_time")
            private String lastReadTime;

            /**
             * 出版社賣場代碼
             */
            @SerializedName("publisher_id")
            private String publisherId;

            /**
             * 音頻下載位置
             */
            @SerializedName("efile_nofixed_name")
            private String efileNofixedName;

            /**
             * 要求檔案更新的最新版本，DB為Force，app必須下載最新版本，否則無法閱讀。binstring，{major}.{minor}.{build}
             */
            @SerializedName("ask_update_version")
            private String askUpdateVersion;

            /**
             * 終止時間 時間字串 null 為空值，表示一直有效
             */
            @SerializedName("finish_time")
            private String finishTime;

            /**
             * 免費機制，2：限時免費
             */
            @SerializedName("free_type")
            private String freeType;

            /**
             * 139*139格式
             */
            @SerializedName("efile_cover_url")
            private String efileCoverUrl;

            /**
             * 音檔總長度
             */
            @SerializedName("total_play_time")
            private Long totalPlayTime;

            /**
             * 電子書大小
             */
            @SerializedName("total_size")
            private Long totalSize;

            /**
             * 內容簡介
             */
            @SerializedName("intro")
            private String intro;

            /**
             * 語系
             */
            @SerializedName("language")
            private String language;

            /**
             * 開始閱讀時間
             */
            @SerializedName("start_read_time")
            private String startReadTime;

            /**
             * 原著作者
             */
            @SerializedName("o_author")
            private String oAuthor;

            /**
             * efile 路徑
             */
            @SerializedName("efile_url")
            private String efileUrl;

            /**
             *  空值: 無下個版本。Later:當下為有下個版本。Soon:有下個版本，如是他版本會於儘快更新檔案
             */
            @SerializedName("bg_update_version")
            private String bgUpdateVersion;

            /**
             * A camelCase key. It is an int, so an absent key reads as 0.
             */
            @SerializedName("bookGroup")
            private int bookGroup;

            /**
             * Raw string, returned as-is by getStartTime.
             */
            @SerializedName("start_time")
            private String startTime;

            /**
             * 依rank，當查詢關鍵字不在category,categorydef時，回傳""
             */
            @SerializedName("rank")
            private String rank;

            /**
             * Built from a JSON array of strings. It is null when the key is absent and empty when
             * the server sends [].
             */
            @SerializedName("readlist_idnames")
            private List<String> readlistIdnames;

            /**
             * 講者
             */
            @SerializedName("speaker")
            private String speaker;

            /**
             * 原文書書名
             */
            @SerializedName("o_title")
            private String oTitle;

            /**
             * 出版社名稱
             */
            @SerializedName("publisher_name")
            private String publisherName;

            /**
             * item類別
             */
            @SerializedName("type")
            private String type;

            /**
             * Edition as a raw string.
             */
            @SerializedName("edition")
            private String edition;

            /**
             * 是否唸讀者，TRUE為唸讀者
             */
            @SerializedName("reader")
            private String reader;

            /**
             * 最後閱讀的位置
             */
            @SerializedName("last_loc")
            private String lastLoc;

            @SerializedName("editor")
            private String editor;

            /**
             * 免費書籍閱讀天數
             */
            @SerializedName("free_read_days")
            private int freeReadDays;

            /**
             * 中文書名
             */
            @SerializedName("c_title")
            private String cTitle;

            /**
             * 免費開始時間
             */
            @SerializedName("free_start_time")
            private String freeStartTime;

            /**
             * 出版日期
             */
            @SerializedName("publish_date")
            private String publishDate;

            /**
             * E-BOOK 下載次數
             */
            @SerializedName("return_file_num")
            private int returnFileNum;

            /**
             * 書籍版本類別。O：套票-原版 ， P：套票-全版
             */
            @SerializedName("version_type")
            private String versionType;

            /**
             * 翻譯
             */
            @SerializedName("translator")
            private String translator;

            /**
             * Has no note here. As with translator, an empty string and null both need handling.
             */
            @SerializedName("illustrator")
            private String illustrator;

            /**
             * 國際標準書碼
             */
            @SerializedName("isbn")
            private String isbn;

            /**
             * 類別
             */
            @SerializedName("category")
            private String category;

            /**
             * A string flag, so compare it as text such as "TRUE". Null means absent.
             */
            @SerializedName("tts_flag")
            private String ttsFlag;

            /**
             * 購買狀態. 是否被分享或是賞贈過 0:未分享/賞贈 1:分享或是賞贈 2:受分享,3:受賞贈
             */
            @SerializedName("receive_status")
            private String receiveStatus;

            /**
             * 書籍目前版本 , such as eg. 1.0.3
             */
            @SerializedName("cur_version")
            private String curVersion;

            /**
             * item總量
             */
            @SerializedName("size")
            private long size;

            /**
             * 鎖定試閱時間
             */
            @SerializedName("auth_time")
            private String authTime;

            /**
             * An int, so a missing key reads as 0.
             */
            @SerializedName("page_direction")
            private int pageDirection;

            @SerializedName("bookmark_flag")
            private String bookmarkFlag;

            /**
             * item狀態: 將這次已最新的狀態及時間點和app rom中記錄的狀態比較，如有差異，則做一次get最新檔，
             * 併更新狀態及時間點回canvas。會顯示動作的狀態有:新增 加書(add) 移除 取消加書(remove)，而取新檔的標誌為 update/ ，
             * 無異動 replay
             */
            @SerializedName("status")
            private String status;

            /**
             * 試閱時長
             */
            @SerializedName("total_preview_play_time")
            private Long totalPreviewPlayTime;

            /**
             * Together with free_start_time, free_end_time and free_read_days, this describes a
             * time-limited free read. All of these pass through as raw values, and none is
             * computed or checked here.
             */
            @SerializedName("free_read_expire_time")
            private String freeReadExpireTime;

            /**
             * Raw string returned by getFreeEndTime. It is not compared with the current time
             * here.
             */
            @SerializedName("free_end_time")
            private String freeEndTime;

            /**
             * lpe 書籍的toc
             */
            @SerializedName("toc")
            private String toc;

            @SerializedName("buffet_flag")
            private String buffetFlag;

            @SerializedName("annotation_flag")
            private String annotationFlag;

            /**
             * lpe 書籍的 item
             */
            @SerializedName("item")
            private String item;

            /**
             * 筆記符號
             */
            @SerializedName("book_bookmark_status")
            private String bookBookmarkStatus;

            /**
             * 檔案類型。 epub、lpe，用於應用程式內判斷行動電子書類型，不可為空。
             */
            @SerializedName("book_format")
            private String bookFormat;

            /**
             * 進度
             */
            @SerializedName("percent")
            private int percent;

            /**
             * 筆記符號
             */
            @SerializedName("book_highlight_status")
            private String bookHighlightStatus;

            /**
             * 動作
             */
            @SerializedName("action")
            private String action;

            /**
             * 書籍單位版權資訊
             */
            @SerializedName("drm_info")
            private DrmInfoBean drmInfo;

            @SerializedName("note_flag")
            private String noteFlag;

            public String getSpeaker() {
                return speaker;
            }

            public String getStartTime() {
                return startTime;
            }

            /**
             * Boxed Long, so it is null when the item has no play time key. Unboxing without a
             * check throws NullPointerException.
             */
            public Long getTotalPlayTime() {
                return totalPlayTime;
            }

            public Long getTotalPreviewPlayTime() {
                return totalPreviewPlayTime;
            }

            public Long getTotalPreviewSize() {
                return totalPreviewSize;
            }

            /**
             * Null when absent, unlike getSize, which returns 0.
             */
            public Long getTotalSize() {
                return totalSize;
            }

            public String getTranslator() {
                return translator;
            }

            /**
             * Returned as the server's string, for example "TRUE", never as a boolean.
             */
            public String getTtsFlag() {
                return ttsFlag;
            }

            public String getUpdatedTime() {
                return updatedTime;
            }

            /**
             * Dotted version text such as "1.0.3". Compare it component by component, since
             * "1.10.0" sorts before "1.9.0" as a string.
             */
            public String getAskUpdateVersion() {
                return askUpdateVersion;
            }

            public String getAuthor() {
                return author;
            }

            public String getBookFormat() {
                return bookFormat;
            }

            public String getCTitle() {
                return cTitle;
            }

            public String getCategory() {
                return category;
            }

            public String getCurVersion() {
                return curVersion;
            }

            public String getEditor() {
                return editor;
            }

            public String getEfileCoverUrl() {
                return efileCoverUrl;
            }

            public String getFreeEndTime() {
                return freeEndTime;
            }

            /**
             * A primitive int, so an absent key gives 0, the same as a zero-day allowance.
             */
            public int getFreeReadDays() {
                return freeReadDays;
            }

            public String getFreeReadExpireTime() {
                return freeReadExpireTime;
            }

            public String getFreeStartTime() {
                return freeStartTime;
            }

            /**
             * A string code, so "2" (limited-time free per the field note) must be compared as
             * text, not as an int.
             */
            public String getFreeType() {
                return freeType;
            }

            public String getIllustrator() {
                return illustrator;
            }

            public String getIsbn() {
                return isbn;
            }

            public String getItem() {
                return item;
            }

            public String getLanguage() {
                return language;
            }

            public String getOAuthor() {
                return oAuthor;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public String getPublisherId() {
                return publisherId;
            }

            public String getPublisherName() {
                return publisherName;
            }

            /**
             * Returns a field declared below getSize. Both purchase-area values are raw strings.
             */
            public String getPurchaseAreaCarea() {
                return purchaseAreaCarea;
            }

            public String getPurchaseAreaLimit() {
                return purchaseAreaLimit;
            }

            /**
             * Null when the server sends no rank or, as the field note says, "" for it, so never
             * unbox without a check.
             */
            public Integer getRank() {
                // Integer.valueOf accepts only a plain integer string. "4" yields 4, but "4.5" or
                // " 4" throw NumberFormatException. The string is parsed on every call.
                return rank == null || rank.isEmpty() ? null : Integer.valueOf(rank);
            }

            public String getReader() {
                return reader;
            }

            /**
             * A primitive long, so it is 0 when the key is missing, unlike the boxed size getters.
             */
            public long getSize() {
                return size;
            }

            /**
             * Declared after the getters that use it, which Java allows.
             */
            @SerializedName("purchase_area_limit")
            private String purchaseAreaLimit;

            @SerializedName("purchase_area_carea")
            private String purchaseAreaCarea;

            @SerializedName("public_flag")
            private String publicFlag;

            @SerializedName("src_cover_url")
            private String srcCoverUrl;

            @SerializedName("version_locked")
            private String versionLocked;

            @SerializedName("display_file_size")
            private String displayFileSize;

            /**
             * The nested drm_info object. Each of its four values is a string, including
             * read_end_time, so any time comparison needs parsing first.
             */
            public static class DrmInfoBean {
                /**
                 * Repeats the book code inside the DRM block. It is read separately from Record's
                 * bookUniId, and nothing here checks that the two agree.
                 */
                @SerializedName("book_uni_id")
                private String bookUniId;

                /**
                 * The same key name as the enclosing drm_info field, one level deeper. Each level
                 * binds to its own field.
                 */
                @SerializedName("drm_info")
                private String drmInfo;

                /**
                 * drm info 資訊來源 ( epub, lpe )
                 */
                @SerializedName("drm_type")
                private String drmType;

                /**
                 * 由 drm server 提供這本書的有效期限時間, eg. 1552576163
                 */
                @SerializedName("read_end_time")
                private String readEndTime;
            }
        }
    }
}
