/*
 * Gson deserializes a recommended-items reply into this tree. The top level holds updated_time,
 * total_records, lastQueryTime and a records array. Each Record names an entry by book_uni_id and
 * item_type and nests an ItemInfo with catalogue details. Callers walk getRecords, then
 * getItemInfo, then the ItemInfo getters. Sizes and play times are boxed Long, so they come back
 * null when absent, while int and long fields such as rank and size fall back to 0.
 */
package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RecommendBookResponse extends BaseResponseBody {
    /**
     * 最後更新時間
     */
    @SerializedName("updated_time")
    private String updatedTime;

    /**
     * Read apart from the records array, so nothing here ties it to the array length. It reads 0
     * when the key is missing.
     */
    @SerializedName("total_records")
    private int totalRecords;

    /**
     * The only camelCase key at this level. Gson matches names case-sensitively, so the JSON must
     * say lastQueryTime exactly for this long to be filled.
     */
    @SerializedName("lastQueryTime")
    private long lastQueryTime;

    /**
     * 資料(eBook、券類)。
     */
    @SerializedName("records")
    private List<Record> records;

    /**
     * Null when the body has no records key, so guard before iterating.
     */
    public List<Record> getRecords() {
        return records;
    }

    /**
     * One recommended entry. Its item_type string is stored but not used to choose a different
     * ItemInfo shape.
     */
    public static class Record {
        /**
         * 電子書唯一代碼
         */
        @SerializedName("book_uni_id")
        private String bookUniId;

        /**
         * item_type. eBook、券類
         */
        @SerializedName("item_type")
        private String itemType;

        /**
         * Null when item_info is absent or JSON null, so check getItemInfo() before calling any
         * ItemInfo getter.
         */
        @SerializedName("item_info")
        private ItemInfo itemInfo;

        /**
         * The book code as sent. Nothing here checks it against the one inside ItemInfo.
         */
        public String getBookUniId() {
            return bookUniId;
        }

        public ItemInfo getItemInfo() {
            return itemInfo;
        }

        /**
         * Every key is read independently. Flag values such as tts_flag, reader and like_flag
         * remain strings like "TRUE" and are not converted to booleans here.
         */
        public static class ItemInfo {
            /**
             * 分享狀態
             */
            @SerializedName("share_flag")
            private String shareFlag;

            /**
             * 購買狀態. 書籍如果無購券購買機制為空值
             */
            @SerializedName("like_flag")
            private String likeFlag;

            /**
             * 原著作者
             */
            @SerializedName("o_author")
            private String oAuthor;

            /**
             * 視障選單判斷標記，TRUE為有此選單
             */
            @SerializedName("tts_flag")
            private String ttsFlag;

            /**
             * 最後更新時間
             */
            @SerializedName("updated_time")
            private String updatedTime;

            /**
             * 要求檔案更新的最新版本，DB為Force，app必須下載最新版本，否則無法閱讀。binstring，{major}.{minor}.{build}
             */
            @SerializedName("ask_update_version")
            private String askUpdateVersion;

            /**
             * 作者
             */
            @SerializedName("author")
            private String author;

            /**
             * 檔案類型。 epub、lpe，用於應用程式內判斷行動電子書類型，不可為空。
             */
            @SerializedName("book_format")
            private String bookFormat;

            /**
             * 中文書名
             */
            @SerializedName("c_title")
            private String cTitle;

            /**
             * 類別
             */
            @SerializedName("category")
            private String category;

            /**
             * 書籍目前版本 , such as eg. 1.0.3
             */
            @SerializedName("cur_version")
            private String curVersion;

            /**
             * 編輯
             */
            @SerializedName("editor")
            private String editor;

            /**
             * The cover image URL, returned by getEfileCoverUrl without any rewriting.
             */
            @SerializedName("efile_cover_url")
            private String efileCoverUrl;

            /**
             * efile 路徑
             */
            @SerializedName("efile_nofixed_name")
            private String efileNofixedName;

            /**
             * 插畫。當item沒有插畫者的資訊時，回傳空字串
             */
            @SerializedName("illustrator")
            private String illustrator;

            /**
             * 內容簡介
             */
            @SerializedName("intro")
            private String intro;

            /**
             * 國際標準書碼
             */
            @SerializedName("isbn")
            private String isbn;

            /**
             * 品號
             */
            @SerializedName("item")
            private String item;

            /**
             * 語系
             */
            @SerializedName("language")
            private String language;

            /**
             * 出版日期
             */
            @SerializedName("publish_date")
            private String publishDate;

            /**
             * 出版社賣場代碼, eg. 1888
             */
            @SerializedName("publisher_id")
            private String publisherId;

            /**
             * 出版社名稱
             */
            @SerializedName("publisher_name")
            private String publisherName;

            /**
             * 評等(0~5)
             */
            @SerializedName("rank")
            private int rank;

            /**
             * 聲音。當item沒有聲音檔時，回傳空字串
             */
            @SerializedName("speaker")
            private String speaker;

            /**
             * A raw time string, paired with end_time further down. Neither is parsed here.
             */
            @SerializedName("start_time")
            private String startTime;

            /**
             * 翻譯。當item沒有翻譯者的資訊時，回傳空字串
             */
            @SerializedName("translator")
            private String translator;

            /**
             * E-BOOK 下載次數
             */
            @SerializedName("return_file_num")
            private int returnFileNum;

            /**
             * 書籍檔案大小，eg. 37.71 MB;
             *
             */
            @SerializedName("display_file_size")
            private String displayFileSize;

            /**
             * 閱讀方向
             */
            @SerializedName("page_direction")
            private int pageDirection;

            /**
             * A camelCase key among snake_case neighbours. It is an int, so an absent key reads as
             * 0.
             */
            @SerializedName("bookGroup")
            private int bookGroup;

            /**
             * item總量
             */
            @SerializedName("size")
            private long size;

            /**
             * 標記完成時間
             */
            @SerializedName("finish_time")
            private String finishTime;

            /**
             * 書籍狀態
             */
            @SerializedName("status")
            private String status;

            /**
             * 書籍版本類別。O：套票-原版 ， P：套票-全版
             */
            @SerializedName("version_type")
            private String versionType;

            /**
             * 電子書大小
             */
            @SerializedName("total_size")
            private Long totalSize;

            /**
             * 試閱大小
             */
            @SerializedName("total_preview_size")
            private Long totalPreviewSize;

            /**
             * 有聲書總播放時間(毫秒)，eg. 10286011
             */
            @SerializedName("total_play_time")
            private Long totalPlayTime;

            /**
             * 試聽播放時間, ms
             */
            @SerializedName("total_preview_play_time")
            private Long totalPreviewPlayTime;


            /**
             * A string, not a boolean. A value like "TRUE" must be compared as text, and null
             * means the key was missing.
             */
            public String getTtsFlag() {
                return ttsFlag;
            }

            public String getUpdatedTime() {
                return updatedTime;
            }

            /**
             * Comes back in dotted form such as "1.0.3". Compare component by component, because
             * plain string comparison puts "1.10.0" before "1.9.0".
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

            /**
             * Uses the same dotted format as getAskUpdateVersion, so compare the two component by
             * component, not as strings.
             */
            public String getCurVersion() {
                return curVersion;
            }

            public String getEditor() {
                return editor;
            }

            public String getEfileCoverUrl() {
                return efileCoverUrl;
            }

            /**
             * The field note says this is an empty string when there is no illustrator, but it is
             * null when the key is absent. Treat both as none.
             */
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
             * An int from the JSON. A missing rank reads as 0, which cannot be told apart from a
             * real rank of 0.
             */
            public int getRank() {
                return rank;
            }

            /**
             * Returns a field declared further down the class, which Java allows. The value is a
             * string flag such as "TRUE".
             */
            public String getReader() {
                return reader;
            }

            /**
             * A primitive long, so an absent key reads as 0. By contrast, getTotalSize returns
             * null in that case.
             */
            public long getSize() {
                return size;
            }

            /**
             * May be an empty string when the item has no audio, or null when the key is absent.
             */
            public String getSpeaker() {
                return speaker;
            }

            public String getStartTime() {
                return startTime;
            }

            /**
             * Milliseconds per the field note, so 10286011 is about 2 h 51 min. The value is boxed
             * and null when absent, so check it before unboxing.
             */
            public Long getTotalPlayTime() {
                return totalPlayTime;
            }

            /**
             * Boxed like getTotalPlayTime, so it is null when absent and must be checked before
             * unboxing.
             */
            public Long getTotalPreviewPlayTime() {
                return totalPreviewPlayTime;
            }

            /**
             * Boxed Long, so it is null rather than 0 when the server omits the key.
             */
            public Long getTotalPreviewSize() {
                return totalPreviewSize;
            }

            /**
             * Boxed Long, so it is null rather than 0 when absent, unlike the primitive size
             * field.
             */
            public Long getTotalSize() {
                return totalSize;
            }

            /**
             * Empty string when there is no translator per the field note, and null when the key
             * is absent. Check for both.
             */
            public String getTranslator() {
                return translator;
            }

            /**
             *  空值: 無下個版本。Later:當下為有下個版本。Soon:有下個版本，如是他版本會於儘快更新檔案
             */
            @SerializedName("bg_update_version")
            private String bgUpdateVersion;

            /**
             * 是否唸讀者，TRUE為唸讀者
             */
            @SerializedName("reader")
            private String reader;

            @SerializedName("annotation_flag")
            private String annotationFlag;

            /**
             * 書單是否開放分享
             */
            @SerializedName("public_flag")
            private String publicFlag;

            /**
             * 筆記符號
             */
            @SerializedName("bookmark_flag")
            private String bookmarkFlag;

            /**
             * 試用標記
             */
            @SerializedName("buffet_flag")
            private String buffetFlag;

            /**
             * 筆記版本鎖 (-1：為不需要註記閃避，1 只能購買原版，2：只能購買更新版)
             */
            @SerializedName("version_locked")
            private String versionLocked;

            @SerializedName("book_bookmark_status")
            private String bookBookmarkStatus;

            @SerializedName("book_highlight_status")
            private String bookHighlightStatus;

            @SerializedName("edition")
            private String edition;

            /**
             * A separate key from efile_nofixed_name and efile_cover_url. Each fills only its own
             * field.
             */
            @SerializedName("efile_url")
            private String efileUrl;

            @SerializedName("end_time")
            private String endTime;

            @SerializedName("note_flag")
            private String noteFlag;

            @SerializedName("src_cover_url")
            private String srcCoverUrl;

            /**
             * The item's own type key inside item_info. It is distinct from the outer Record's
             * item_type, and the two are read independently.
             */
            @SerializedName("type")
            private String type;
        }
    }
}
