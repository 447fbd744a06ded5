/*
 * Maps the JSON body of a list response onto plain Java objects through Gson's @SerializedName
 * keys, with one getter and one setter per field and no other logic. The outer class holds
 * paging-style counters, an update time and a list of Record entries. Each Record nests one
 * ItemInfo, and each ItemInfo nests one DrmInfo, so the JSON tree is read as response, then
 * records, then item_info, then drm_info. Values are stored as received: flags and times stay
 * strings and numbers are not checked, so every rule on meaning or range is left to callers.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level response type; because Gson also reads superclass fields, any fields declared in
 * BaseResponseBody are filled from the same JSON object as the four fields below.
 */
public class ListBookAndDrmResponse extends BaseResponseBody {

    /**
     * Filled from "current_offset"; as a primitive int it reads 0 when the key is absent, so 0
     * cannot tell "offset zero" apart from "not sent". For example, a body with "current_offset":
     * 20 makes getCurrentOffset() return 20.
     */
    @SerializedName("current_offset")
    private int currentOffset;
    /**
     * Stays null when "records" is missing from the JSON, and becomes an empty list when the JSON
     * holds [], so callers must handle both before iterating.
     */
    @SerializedName("records")
    private List<Record> records;
    /**
     * Filled from "total_records" and is independent of records.size(); nothing here checks that
     * the two agree, e.g. total_records 57 with only 20 records is kept as is.
     */
    @SerializedName("total_records")
    private int totalRecords;
    /**
     * Kept as the raw string from "updated_time"; no date parsing happens here, so the format is
     * whatever the server sent and null if the key is absent.
     */
    @SerializedName("updated_time")
    private String updatedTime;

    public int getCurrentOffset() {
        return currentOffset;
    }

    /**
     * Returns the stored list reference itself rather than a copy, so changes made through it are
     * seen by every later call on this object.
     */
    public List<Record> getRecords() {
        return records;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    /**
     * Gson writes the fields directly by reflection and does not call these setters; they only
     * matter for code that builds or edits a response object by hand.
     */
    public void setCurrentOffset(int currentOffset) {
        this.currentOffset = currentOffset;
    }

    /**
     * Stores the given list reference as is; a null argument is accepted and later makes
     * getRecords() return null.
     */
    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    /**
     * One entry of the records array; declared static so Gson can create it without an enclosing
     * ListBookAndDrmResponse instance.
     */
    public static class Record {

        /**
         * Filled from "book_uni_id"; the nested DrmInfo has its own field under the same key, and
         * no code here keeps the two values equal.
         */
        @SerializedName("book_uni_id")
        private String bookUniId;
        /**
         * Holds the whole "item_info" object; it stays null when that key is absent, so
         * getItemInfo() must be null-checked before reading any item detail.
         */
        @SerializedName("item_info")
        private ItemInfo itemInfo;
        /**
         * Raw string from "item_type"; no set of allowed values is enforced, so any string the
         * server sends is kept.
         */
        @SerializedName("item_type")
        private String itemType;

        public String getBookUniId() {
            return bookUniId;
        }

        /**
         * Returns the nested object directly, so setter calls on the returned ItemInfo change this
         * Record's data.
         */
        public ItemInfo getItemInfo() {
            return itemInfo;
        }

        public String getItemType() {
            return itemType;
        }

        public void setBookUniId(String bookUniId) {
            this.bookUniId = bookUniId;
        }

        public void setItemInfo(ItemInfo itemInfo) {
            this.itemInfo = itemInfo;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        /**
         * Detail block of one record, read from the "item_info" object; static so Gson can build
         * it on its own, and it holds the only DrmInfo reference for the record.
         */
        public static class ItemInfo {

            @SerializedName("action")
            private String action;
            /**
             * The *_flag fields are all kept as strings and never converted to booleans here, so
             * checks on them are string comparisons whose accepted values depend on the server.
             */
            @SerializedName("annotation_flag")
            private String annotationFlag;
            @SerializedName("ask_update_version")
            private String askUpdateVersion;
            @SerializedName("auth_time")
            private String authTime;
            @SerializedName("author")
            private String author;
            @SerializedName("bg_update_version")
            private String bgUpdateVersion;
            @SerializedName("book_bookmark_status")
            private String bookBookmarkStatus;
            @SerializedName("book_format")
            private String bookFormat;
            /**
             * Its JSON key is camelCase "bookGroup", unlike the snake_case keys around it; Gson
             * matches the key text exactly, so a body sending "book_group" leaves this int at 0.
             */
            @SerializedName("bookGroup")
            private int bookGroup;
            @SerializedName("book_highlight_status")
            private String bookHighlightStatus;
            @SerializedName("bookmark_flag")
            private String bookmarkFlag;
            @SerializedName("buffet_flag")
            private String buffetFlag;
            /**
             * Filled from "c_title"; the getter and setter for this field are spelled getCTitle
             * and setCTitle.
             */
            @SerializedName("c_title")
            private String cTitle;
            @SerializedName("category")
            private String category;
            @SerializedName("cur_version")
            private String curVersion;
            @SerializedName("display_file_size")
            private String displayFileSize;
            /**
             * Nested object read from "drm_info"; null when the key is absent, so getDrmInfo()
             * results need a null check before use.
             */
            @SerializedName("drm_info")
            private DrmInfo drmInfo;
            /**
             * The JSON key is the lowercase "eplanids" while the field is ePlanIds; the annotation
             * alone links the two, so removing it would leave the list null after parsing.
             */
            @SerializedName("eplanids")
            private List<String> ePlanIds;
            @SerializedName("edition")
            private String edition;
            @SerializedName("editor")
            private String editor;
            @SerializedName("efile_cover_url")
            private String efileCoverUrl;
            @SerializedName("efile_nofixed_name")
            private String efileNofixedName;
            @SerializedName("efile_url")
            private String efileUrl;
            @SerializedName("finish_time")
            private String finishTime;
            @SerializedName("foreword")
            private String foreword;
            @SerializedName("illustrator")
            private String illustrator;
            @SerializedName("intro")
            private String intro;
            /**
             * Key "isbuyout" is read as a string, not a boolean; a JSON true or false is still
             * turned into the string "true" or "false" by Gson's lenient string reading.
             */
            @SerializedName("isbuyout")
            private String isBuyOut;
            /**
             * The key is the plural "is_comics" while the field and its accessors use the singular
             * isComic.
             */
            @SerializedName("is_comics")
            private String isComic;
            @SerializedName("isbn")
            private String isbn;
            @SerializedName("item")
            private String item;
            @SerializedName("language")
            private String language;
            @SerializedName("last_loc")
            private String lastLoc;
            @SerializedName("last_read_time")
            private String lastReadTime;
            @SerializedName("like_flag")
            private String likeFlag;
            @SerializedName("note_flag")
            private String noteFlag;
            @SerializedName("o_author")
            private String oAuthor;
            /**
             * Primitive int, so an absent "page_direction" reads as 0 and cannot be told apart
             * from a sent 0.
             */
            @SerializedName("page_direction")
            private int pageDirection;
            /**
             * Stored as sent from "percent"; no range is enforced, so values outside 0 to 100 pass
             * through unchanged.
             */
            @SerializedName("percent")
            private int percent;
            @SerializedName("public_flag")
            private String publicFlag;
            @SerializedName("publish_date")
            private String publishDate;
            @SerializedName("publisher_id")
            private String publisherId;
            @SerializedName("publisher_name")
            private String publisherName;
            /**
             * Primitive int that reads 0 when "rank" is missing; nothing here sorts records by it.
             */
            @SerializedName("rank")
            private int rank;
            @SerializedName("reader")
            private String reader;
            /**
             * Stays null when "readlist_idnames" is absent; the list is stored and returned by
             * reference, not copied.
             */
            @SerializedName("readlist_idnames")
            private List<String> readlistIdnames;
            @SerializedName("return_file_num")
            private int returnFileNum;
            @SerializedName("share_flag")
            private String shareFlag;
            /**
             * Primitive long, so an absent "size" gives 0 rather than null; long also holds sizes
             * above 2147483647, such as 3000000000, that an int could not.
             */
            @SerializedName("size")
            private long size;
            @SerializedName("speaker")
            private String speaker;
            @SerializedName("src_cover_url")
            private String srcCoverUrl;
            @SerializedName("start_read_time")
            private String startReadTime;
            @SerializedName("status")
            private String status;
            @SerializedName("toc")
            private String toc;
            /**
             * The four total_* fields are boxed Long, so unlike size they stay null when their key
             * is absent and can record "not sent".
             */
            @SerializedName("total_play_time")
            private Long totalPlayTime;
            @SerializedName("total_preview_play_time")
            private Long totalPreviewPlayTime;
            @SerializedName("total_preview_size")
            private Long totalPreviewSize;
            /**
             * Because this is a Long, code that unboxes getTotalSize() into a long without a null
             * check throws NullPointerException when "total_size" was missing.
             */
            @SerializedName("total_size")
            private Long totalSize;
            @SerializedName("translator")
            private String translator;
            @SerializedName("tts_flag")
            private String ttsFlag;
            @SerializedName("type")
            private String type;
            /**
             * This "updated_time" belongs to the item and is separate from the response-level
             * updatedTime field of the same key; the two can differ.
             */
            @SerializedName("updated_time")
            private String updatedTime;
            @SerializedName("version_locked")
            private String versionLocked;
            @SerializedName("version_type")
            private String versionType;

            public String getAction() {
                return action;
            }

            public String getAnnotationFlag() {
                return annotationFlag;
            }

            public String getAskUpdateVersion() {
                return askUpdateVersion;
            }

            public String getAuthTime() {
                return authTime;
            }

            public String getAuthor() {
                return author;
            }

            public String getBgUpdateVersion() {
                return bgUpdateVersion;
            }

            public String getBookBookmarkStatus() {
                return bookBookmarkStatus;
            }

            public String getBookFormat() {
                return bookFormat;
            }

            public int getBookGroup() {
                return bookGroup;
            }

            public String getBookHighlightStatus() {
                return bookHighlightStatus;
            }

            public String getBookmarkFlag() {
                return bookmarkFlag;
            }

            public String getBuffetFlag() {
                return buffetFlag;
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

            public String getDisplayFileSize() {
                return displayFileSize;
            }

            public DrmInfo getDrmInfo() {
                return drmInfo;
            }

            /**
             * Returns the same list object the field holds, so adding to the result changes this
             * ItemInfo's stored ids.
             */
            public List<String> getEPlanIds() {
                return ePlanIds;
            }

            public String getEdition() {
                return edition;
            }

            public String getEditor() {
                return editor;
            }

            public String getEfileCoverUrl() {
                return efileCoverUrl;
            }

            public String getEfileNofixedName() {
                return efileNofixedName;
            }

            public String getEfileUrl() {
                return efileUrl;
            }

            public String getFinishTime() {
                return finishTime;
            }

            public String getForeword() {
                return foreword;
            }

            public String getIllustrator() {
                return illustrator;
            }

            public String getIntro() {
                return intro;
            }

            public String getIsBuyOut() {
                return isBuyOut;
            }

            public String getIsComic() {
                return isComic;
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

            public String getLastLoc() {
                return lastLoc;
            }

            public String getLastReadTime() {
                return lastReadTime;
            }

            public String getLikeFlag() {
                return likeFlag;
            }

            public String getNoteFlag() {
                return noteFlag;
            }

            /**
             * Reads oAuthor; the matching setter further down is spelled setoAuthor, with a
             * lowercase o.
             */
            public String getOAuthor() {
                return oAuthor;
            }

            public int getPageDirection() {
                return pageDirection;
            }

            public int getPercent() {
                return percent;
            }

            public String getPublicFlag() {
                return publicFlag;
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

            public int getRank() {
                return rank;
            }

            public String getReader() {
                return reader;
            }

            public List<String> getReadlistIdnames() {
                return readlistIdnames;
            }

            public int getReturnFileNum() {
                return returnFileNum;
            }

            public String getShareFlag() {
                return shareFlag;
            }

            /**
             * Returns 0 both when the JSON held "size": 0 and when the key was missing.
             */
            public long getSize() {
                return size;
            }

            public String getSpeaker() {
                return speaker;
            }

            public String getSrcCoverUrl() {
                return srcCoverUrl;
            }

            public String getStartReadTime() {
                return startReadTime;
            }

            public String getStatus() {
                return status;
            }

            public String getToc() {
                return toc;
            }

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
             * May return null; callers needing a number should check for null first or fall back
             * to getSize().
             */
            public Long getTotalSize() {
                return totalSize;
            }

            public String getTranslator() {
                return translator;
            }

            public String getTtsFlag() {
                return ttsFlag;
            }

            public String getType() {
                return type;
            }

            public String getUpdatedTime() {
                return updatedTime;
            }

            public String getVersionLocked() {
                return versionLocked;
            }

            public String getVersionType() {
                return versionType;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setAnnotationFlag(String annotationFlag) {
                this.annotationFlag = annotationFlag;
            }

            public void setAskUpdateVersion(String askUpdateVersion) {
                this.askUpdateVersion = askUpdateVersion;
            }

            public void setAuthTime(String authTime) {
                this.authTime = authTime;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setBgUpdateVersion(String bgUpdateVersion) {
                this.bgUpdateVersion = bgUpdateVersion;
            }

            public void setBookBookmarkStatus(String bookBookmarkStatus) {
                this.bookBookmarkStatus = bookBookmarkStatus;
            }

            public void setBookFormat(String bookFormat) {
                this.bookFormat = bookFormat;
            }

            public void setBookGroup(int bookGroup) {
                this.bookGroup = bookGroup;
            }

            public void setBookHighlightStatus(String bookHighlightStatus) {
                this.bookHighlightStatus = bookHighlightStatus;
            }

            public void setBookmarkFlag(String bookmarkFlag) {
                this.bookmarkFlag = bookmarkFlag;
            }

            public void setBuffetFlag(String buffetFlag) {
                this.buffetFlag = buffetFlag;
            }

            public void setCTitle(String cTitle) {
                this.cTitle = cTitle;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setCurVersion(String curVersion) {
                this.curVersion = curVersion;
            }

            public void setDisplayFileSize(String displayFileSize) {
                this.displayFileSize = displayFileSize;
            }

            public void setDrmInfo(DrmInfo drmInfo) {
                this.drmInfo = drmInfo;
            }

            /**
             * Stores the caller's list reference directly, so later edits to that list by the
             * caller show up here.
             */
            public void setEPlanIds(List<String> ePlanIds) {
                this.ePlanIds = ePlanIds;
            }

            public void setEdition(String edition) {
                this.edition = edition;
            }

            public void setEditor(String editor) {
                this.editor = editor;
            }

            public void setEfileCoverUrl(String efileCoverUrl) {
                this.efileCoverUrl = efileCoverUrl;
            }

            public void setEfileNofixedName(String efileNofixedName) {
                this.efileNofixedName = efileNofixedName;
            }

            public void setEfileUrl(String efileUrl) {
                this.efileUrl = efileUrl;
            }

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
            }

            public void setForeword(String foreword) {
                this.foreword = foreword;
            }

            public void setIllustrator(String illustrator) {
                this.illustrator = illustrator;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setIsBuyOut(String isBuyOut) {
                this.isBuyOut = isBuyOut;
            }

            public void setIsComic(String isComic) {
                this.isComic = isComic;
            }

            public void setIsbn(String isbn) {
                this.isbn = isbn;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public void setLastLoc(String lastLoc) {
                this.lastLoc = lastLoc;
            }

            public void setLastReadTime(String lastReadTime) {
                this.lastReadTime = lastReadTime;
            }

            public void setLikeFlag(String likeFlag) {
                this.likeFlag = likeFlag;
            }

            public void setNoteFlag(String noteFlag) {
                this.noteFlag = noteFlag;
            }

            public void setPageDirection(int pageDirection) {
                this.pageDirection = pageDirection;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }

            public void setPublicFlag(String publicFlag) {
                this.publicFlag = publicFlag;
            }

            public void setPublishDate(String publishDate) {
                this.publishDate = publishDate;
            }

            public void setPublisherId(String publisherId) {
                this.publisherId = publisherId;
            }

            public void setPublisherName(String publisherName) {
                this.publisherName = publisherName;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public void setReader(String reader) {
                this.reader = reader;
            }

            public void setReadlistIdnames(List<String> readlistIdnames) {
                this.readlistIdnames = readlistIdnames;
            }

            public void setReturnFileNum(int returnFileNum) {
                this.returnFileNum = returnFileNum;
            }

            public void setShareFlag(String shareFlag) {
                this.shareFlag = shareFlag;
            }

            /**
             * Accepts any long, including negative values; no check is made on size.
             */
            public void setSize(long size) {
                this.size = size;
            }

            public void setSpeaker(String speaker) {
                this.speaker = speaker;
            }

            public void setSrcCoverUrl(String srcCoverUrl) {
                this.srcCoverUrl = srcCoverUrl;
            }

            public void setStartReadTime(String startReadTime) {
                this.startReadTime = startReadTime;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setToc(String toc) {
                this.toc = toc;
            }

            public void setTotalPlayTime(Long totalPlayTime) {
                this.totalPlayTime = totalPlayTime;
            }

            public void setTotalPreviewPlayTime(Long totalPreviewPlayTime) {
                this.totalPreviewPlayTime = totalPreviewPlayTime;
            }

            public void setTotalPreviewSize(Long totalPreviewSize) {
                this.totalPreviewSize = totalPreviewSize;
            }

            public void setTotalSize(Long totalSize) {
                this.totalSize = totalSize;
            }

            public void setTranslator(String translator) {
                this.translator = translator;
            }

            public void setTtsFlag(String ttsFlag) {
                this.ttsFlag = ttsFlag;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdatedTime(String updatedTime) {
                this.updatedTime = updatedTime;
            }

            public void setVersionLocked(String versionLocked) {
                this.versionLocked = versionLocked;
            }

            public void setVersionType(String versionType) {
                this.versionType = versionType;
            }

            /**
             * Sets oAuthor; the matching getter is getOAuthor, so the pair is not spelled alike.
             */
            public void setoAuthor(String oAuthor) {
                this.oAuthor = oAuthor;
            }

            /**
             * Innermost object, read from the "drm_info" key of ItemInfo; static so Gson can build
             * it without an enclosing ItemInfo.
             */
            public static class DrmInfo {

                @SerializedName("book_uni_id")
                private String bookUniId;
                /**
                 * The key "drm_info" also appears one level up, where it maps to this whole
                 * object; here the same key maps to a plain string kept exactly as sent.
                 */
                @SerializedName("drm_info")
                private String drmInfo;
                /**
                 * Raw string from "drm_type"; no allowed values are checked here.
                 */
                @SerializedName("drm_type")
                private String drmType;
                /**
                 * Kept as the unparsed string from "read_end_time"; any comparison with the
                 * current time needs parsing by the caller, and the field is null when absent.
                 */
                @SerializedName("read_end_time")
                private String readEndTime;

                public String getBookUniId() {
                    return bookUniId;
                }

                /**
                 * Returns the inner string field, not a DrmInfo; ItemInfo.getDrmInfo() returns the
                 * object and this method returns its string payload.
                 */
                public String getDrmInfo() {
                    return drmInfo;
                }

                public String getDrmType() {
                    return drmType;
                }

                public String getReadEndTime() {
                    return readEndTime;
                }

                public void setBookUniId(String bookUniId) {
                    this.bookUniId = bookUniId;
                }

                public void setDrmInfo(String drmInfo) {
                    this.drmInfo = drmInfo;
                }

                public void setDrmType(String drmType) {
                    this.drmType = drmType;
                }

                /**
                 * Like every setter in this class tree, it stores the value with no checks and is
                 * not used by Gson during parsing.
                 */
                public void setReadEndTime(String readEndTime) {
                    this.readEndTime = readEndTime;
                }

            }
        }
    }
}
