/*
 * Gson data model for a book search reply. The top-level object holds the reply's offset, keyword,
 * total and update time, plus a list of Record entries. Each Record wraps an identifier, a type
 * string and an ItemInfo, and an ItemInfo may nest one DrmInfoBean. Gson fills each field by
 * matching the JSON key named in its @SerializedName annotation and writes the fields directly, so
 * the getters and setters take no part in parsing. Keys missing from the JSON leave object and
 * boxed fields null and primitive fields at zero. The classes contain only accessors, so any
 * checking or conversion of values happens in callers.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson also fills fields declared in BaseResponseBody because it walks up the class hierarchy, so
 * one parse of the reply fills both the inherited part and the search-specific fields below.
 */
public class SearchBookResponse extends BaseResponseBody {

    /**
     * A missing current_offset key leaves this at 0, which looks the same as a real offset of 0
     * because the field is a primitive int.
     */
    @SerializedName("current_offset")
    private int currentOffset;
    /**
     * Null when the key is absent; the keyword is kept exactly as the server returned it, with no
     * trimming or case change here.
     */
    @SerializedName("search_keyword")
    private String searchKeyword;
    /**
     * Nothing in this class compares this count with the size of records, so the two may differ,
     * for example 120 here with 20 entries in the list.
     */
    @SerializedName("total_records")
    private int totalRecords;
    /**
     * Kept as raw text; no date parsing happens in this class, so its format is whatever the JSON
     * string contains.
     */
    @SerializedName("updated_time")
    private String updatedTime;
    /**
     * Null when the records key is absent and an empty list when the JSON array is empty, so code
     * looping over getRecords has to handle both cases.
     */
    @SerializedName("records")
    private List<Record> records;

    /**
     * Returns the parsed value unchanged; the getters here perform no defaulting, so a missing key
     * shows up as 0 or null to the caller.
     */
    public int getCurrentOffset() {
        return currentOffset;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this response.
     */
    public List<Record> getRecords() {
        return records;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    /**
     * Setters exist for code that builds or adjusts a response after parsing; Gson does not call
     * them while reading JSON.
     */
    public void setCurrentOffset(int currentOffset) {
        this.currentOffset = currentOffset;
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list are
     * seen through getRecords, and passing null clears the records.
     */
    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    /**
     * Takes any int, including negatives; no range check ties it to currentOffset or to the
     * records list.
     */
    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    /**
     * One search hit. It is declared static, so it needs no enclosing SearchBookResponse instance
     * and Gson can create it on its own for each element of the records array.
     */
    public static class Record {

        /**
         * The key book_uni_id also appears inside DrmInfoBean; the two are parsed independently
         * and nothing here requires them to be equal.
         */
        @SerializedName("book_uni_id")
        private String bookUniId;
        /**
         * Null when item_info is absent, so callers must check getItemInfo before reading any
         * detail value.
         */
        @SerializedName("item_info")
        private ItemInfo itemInfo;
        /**
         * Kept as a raw string; this class does not restrict it to any set of values.
         */
        @SerializedName("item_type")
        private String itemType;

        public String getBookUniId() {
            return bookUniId;
        }

        public ItemInfo getItemInfo() {
            return itemInfo;
        }

        public String getItemType() {
            return itemType;
        }

        public void setBookUniId(String bookUniId) {
            this.bookUniId = bookUniId;
        }

        /**
         * Replaces the whole detail object by reference; the previous ItemInfo is no longer
         * reachable through this record.
         */
        public void setItemInfo(ItemInfo itemInfo) {
            this.itemInfo = itemInfo;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        /**
         * Detail values for one record. Most of them are strings, including flags, times and
         * version numbers. Only size, bookGroup, rank, pageDirection, the four total fields,
         * freeReadDays, percent and returnFileNum are numeric, and of these rank and the four
         * totals are boxed so they can be null.
         */
        public static class ItemInfo {

            @SerializedName("efile_url")
            private String efileUrl;
            @SerializedName("efile_nofixed_name")
            private String efileNofixedName;
            /**
             * Version values are strings, so comparing them as text gives text order, where "10"
             * sorts before "9"; numeric comparison needs parsing by the caller.
             */
            @SerializedName("ask_update_version")
            private String askUpdateVersion;
            @SerializedName("bg_update_version")
            private String bgUpdateVersion;
            /**
             * Two cover URL fields are kept, efile_cover_url and src_cover_url; nothing here
             * chooses between them or falls back from one to the other.
             */
            @SerializedName("efile_cover_url")
            private String efileCoverUrl;
            /**
             * Stored as an unparsed string, as are authTime, startTime and the other point-in-time
             * values here; a missing key gives null rather than any default date.
             */
            @SerializedName("finish_time")
            private String finishTime;
            @SerializedName("auth_time")
            private String authTime;
            @SerializedName("action")
            private String action;
            @SerializedName("cur_version")
            private String curVersion;
            @SerializedName("src_cover_url")
            private String srcCoverUrl;
            /**
             * Flag values such as this one are strings, and the class gives no meaning to their
             * contents, so each caller decides which strings count as set.
             */
            @SerializedName("share_flag")
            private String shareFlag;
            @SerializedName("last_loc")
            private String lastLoc;
            @SerializedName("status")
            private String status;
            @SerializedName("book_bookmark_status")
            private String bookBookmarkStatus;
            /**
             * The two purchase area values are separate strings with no parsing or combination
             * done here.
             */
            @SerializedName("purchase_area_carea")
            private String purchaseAreaCarea;
            /**
             * The field name oTitle makes the accessor names getOTitle and setOTitle; Gson ignores
             * those names and maps the field through the o_title key.
             */
            @SerializedName("o_title")
            private String oTitle;
            /**
             * Independent of the numeric size field; nothing here derives this display text from
             * size or keeps the two in step.
             */
            @SerializedName("display_file_size")
            private String displayFileSize;
            @SerializedName("o_author")
            private String oAuthor;
            /**
             * Same naming pattern as oTitle: accessors getCTitle and setCTitle, JSON key c_title.
             */
            @SerializedName("c_title")
            private String cTitle;
            @SerializedName("purchase_area_limit")
            private String purchaseAreaLimit;
            @SerializedName("book_format")
            private String bookFormat;
            @SerializedName("item")
            private String item;
            @SerializedName("category")
            private String category;
            @SerializedName("type")
            private String type;
            /**
             * A long, so values above 2147483647, the int limit, still fit; a missing key gives 0.
             */
            @SerializedName("size")
            private long size;
            /**
             * Unlike the snake_case keys around it, this key is camelCase, so the annotation must
             * keep the exact spelling bookGroup for Gson to match it.
             */
            @SerializedName("bookGroup")
            private int bookGroup;
            @SerializedName("public_flag")
            private String publicFlag;
            /**
             * Boxed Integer, unlike the int fields, so an absent or JSON null rank stays null
             * instead of 0. Assigning getRank to an int without a null check throws
             * NullPointerException when it is null.
             */
            @SerializedName("rank")
            private Integer rank;
            @SerializedName("publisher_id")
            private String publisherId;
            @SerializedName("publisher_name")
            private String publisherName;
            @SerializedName("bookmark_flag")
            private String bookmarkFlag;
            @SerializedName("last_read_time")
            private String lastReadTime;
            /**
             * Held as text, so the value keeps whatever characters the JSON string carries.
             */
            @SerializedName("isbn")
            private String isbn;
            @SerializedName("language")
            private String language;
            @SerializedName("intro")
            private String intro;
            @SerializedName("speaker")
            private String speaker;
            /**
             * Parsed from the nested drm_info object into DrmInfoBean; null when the key is
             * absent.
             */
            @SerializedName("drm_info")
            private DrmInfoBean drmInfo;
            @SerializedName("publish_date")
            private String publishDate;
            @SerializedName("edition")
            private String edition;
            @SerializedName("editor")
            private String editor;
            /**
             * Primitive int, so a missing key reads back as 0, and the class does not restrict the
             * value to any set.
             */
            @SerializedName("page_direction")
            private int pageDirection;
            @SerializedName("reader")
            private String reader;
            /**
             * Boxed Long like the other three total fields, so an absent value stays null and can
             * be told apart from a real 0.
             */
            @SerializedName("total_play_time")
            private Long totalPlayTime;
            @SerializedName("total_size")
            private Long totalSize;
            @SerializedName("total_preview_play_time")
            private Long totalPreviewPlayTime;
            @SerializedName("total_preview_size")
            private Long totalPreviewSize;
            @SerializedName("translator")
            private String translator;
            @SerializedName("free_read_expire_time")
            private String freeReadExpireTime;
            @SerializedName("author")
            private String author;
            @SerializedName("free_end_time")
            private String freeEndTime;
            /**
             * Primitive int, so 0 here may mean either a sent 0 or a missing key.
             */
            @SerializedName("free_read_days")
            private int freeReadDays;
            @SerializedName("free_start_time")
            private String freeStartTime;
            @SerializedName("free_type")
            private String freeType;
            @SerializedName("version_type")
            private String versionType;
            @SerializedName("illustrator")
            private String illustrator;
            /**
             * Plain int with no range check here, so a value outside 0 to 100 is kept as sent.
             */
            @SerializedName("percent")
            private int percent;
            @SerializedName("annotation_flag")
            private String annotationFlag;
            @SerializedName("note_flag")
            private String noteFlag;
            @SerializedName("start_time")
            private String startTime;
            /**
             * Same key as the top-level updated_time in SearchBookResponse, but a separate value
             * per item; neither is copied from the other.
             */
            @SerializedName("updated_time")
            private String updatedTime;
            @SerializedName("start_read_time")
            private String startReadTime;
            @SerializedName("version_locked")
            private String versionLocked;
            @SerializedName("tts_flag")
            private String ttsFlag;
            @SerializedName("buffet_flag")
            private String buffetFlag;
            @SerializedName("receive_status")
            private String receiveStatus;
            @SerializedName("like_flag")
            private String likeFlag;
            @SerializedName("book_highlight_status")
            private String bookHighlightStatus;
            @SerializedName("toc")
            private String toc;
            /**
             * Primitive int like freeReadDays, defaulting to 0 when the key is absent.
             */
            @SerializedName("return_file_num")
            private int returnFileNum;

            /**
             * Accessors below return fields as stored and never convert or default them, so null
             * and 0 reach callers unchanged.
             */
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

            /**
             * Named after the field cTitle; Gson does not use this name, so renaming it would not
             * affect parsing.
             */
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

            public DrmInfoBean getDrmInfo() {
                return drmInfo;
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

            public String getFreeEndTime() {
                return freeEndTime;
            }

            public int getFreeReadDays() {
                return freeReadDays;
            }

            public String getFreeReadExpireTime() {
                return freeReadExpireTime;
            }

            public String getFreeStartTime() {
                return freeStartTime;
            }

            public String getFreeType() {
                return freeType;
            }

            public String getIllustrator() {
                return illustrator;
            }

            public String getIntro() {
                return intro;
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

            public String getOAuthor() {
                return oAuthor;
            }

            public String getOTitle() {
                return oTitle;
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

            public String getPurchaseAreaCarea() {
                return purchaseAreaCarea;
            }

            public String getPurchaseAreaLimit() {
                return purchaseAreaLimit;
            }

            /**
             * Can return null, since rank is boxed and not defaulted when the key is missing.
             */
            public Integer getRank() {
                return rank;
            }

            public String getReader() {
                return reader;
            }

            /**
             * Reads a field declared after the setters further down; field position has no effect
             * in Java or on Gson's mapping.
             */
            public List<String> getReadlistIdnames() {
                return readlistIdnames;
            }

            public String getReceiveStatus() {
                return receiveStatus;
            }

            public int getReturnFileNum() {
                return returnFileNum;
            }

            public String getShareFlag() {
                return shareFlag;
            }

            /**
             * Returns 0 both for a missing size key and for a sent 0.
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

            public String getStartTime() {
                return startTime;
            }

            public String getStatus() {
                return status;
            }

            public String getToc() {
                return toc;
            }

            /**
             * Returns the boxed value, so auto-unboxing the result into a long throws
             * NullPointerException when total_play_time was absent.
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

            /**
             * Setters store values exactly as passed, including null and empty strings, with no
             * validation.
             */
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

            /**
             * Stores the DrmInfoBean by reference; passing null removes the nested drm_info data
             * from this item.
             */
            public void setDrmInfo(DrmInfoBean drmInfo) {
                this.drmInfo = drmInfo;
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

            public void setFreeEndTime(String freeEndTime) {
                this.freeEndTime = freeEndTime;
            }

            public void setFreeReadDays(int freeReadDays) {
                this.freeReadDays = freeReadDays;
            }

            public void setFreeReadExpireTime(String freeReadExpireTime) {
                this.freeReadExpireTime = freeReadExpireTime;
            }

            public void setFreeStartTime(String freeStartTime) {
                this.freeStartTime = freeStartTime;
            }

            public void setFreeType(String freeType) {
                this.freeType = freeType;
            }

            public void setIllustrator(String illustrator) {
                this.illustrator = illustrator;
            }

            public void setIntro(String intro) {
                this.intro = intro;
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

            public void setOAuthor(String oAuthor) {
                this.oAuthor = oAuthor;
            }

            public void setOTitle(String oTitle) {
                this.oTitle = oTitle;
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

            public void setPurchaseAreaCarea(String purchaseAreaCarea) {
                this.purchaseAreaCarea = purchaseAreaCarea;
            }

            public void setPurchaseAreaLimit(String purchaseAreaLimit) {
                this.purchaseAreaLimit = purchaseAreaLimit;
            }

            /**
             * Accepts null, which matches how a missing rank key is represented after parsing.
             */
            public void setRank(Integer rank) {
                this.rank = rank;
            }

            public void setReader(String reader) {
                this.reader = reader;
            }

            /**
             * Keeps the caller's list reference without copying, so later edits to that list show
             * through getReadlistIdnames.
             */
            public void setReadlistIdnames(List<String> readlistIdnames) {
                this.readlistIdnames = readlistIdnames;
            }

            public void setReceiveStatus(String receiveStatus) {
                this.receiveStatus = receiveStatus;
            }

            public void setReturnFileNum(int returnFileNum) {
                this.returnFileNum = returnFileNum;
            }

            public void setShareFlag(String shareFlag) {
                this.shareFlag = shareFlag;
            }

            /**
             * Accepts any long, including negatives; no check ties it to displayFileSize.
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

            public void setStartTime(String startTime) {
                this.startTime = startTime;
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
             * Declared after the accessors. Java and Gson do not depend on field position, so a
             * JSON array of strings under readlist_idnames becomes this List, and an absent key
             * leaves it null.
             */
            @SerializedName("readlist_idnames")
            private List<String> readlistIdnames;

            /**
             * Nested static so Gson can build it on its own. Inside it the key drm_info holds a
             * string, whereas in ItemInfo the same key holds this whole object.
             */
            public static class DrmInfoBean {

                /**
                 * Parsed separately from Record.bookUniId; the two are not compared or kept in
                 * step here.
                 */
                @SerializedName("book_uni_id")
                private String bookUniId;
                @SerializedName("drm_info")
                private String drmInfo;
                @SerializedName("drm_type")
                private String drmType;
                /**
                 * Unparsed string like the other time values; a missing key leaves it null.
                 */
                @SerializedName("read_end_time")
                private String readEndTime;

                public String getBookUniId() {
                    return bookUniId;
                }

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

                /**
                 * Stores the string form of drm_info, not a DrmInfoBean; nothing here parses its
                 * contents further.
                 */
                public void setDrmInfo(String drmInfo) {
                    this.drmInfo = drmInfo;
                }

                public void setDrmType(String drmType) {
                    this.drmType = drmType;
                }

                public void setReadEndTime(String readEndTime) {
                    this.readEndTime = readEndTime;
                }
            }
        }
    }
}
