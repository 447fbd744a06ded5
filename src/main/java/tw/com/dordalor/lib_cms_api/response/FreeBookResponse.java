/*
 * Models a book list reply that Gson builds from JSON. The top level carries total_records,
 * current_offset, lastQueryTime and updated_time, and records holds one Record per array entry.
 * Each Record pairs a type value such as remove with a book_uni_id, its own current_offset, an
 * item_type and an item_info object, which Gson turns into the nested ItemInfo holding the book's
 * metadata. The sample shows item_info as null on a remove entry, so getItemInfo can return null.
 * No type here parses, validates or converts any value; they only store them.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * {
 * "lastQueryTime": 1479709371788,
 * "total_records": 1167,
 * "updated_time": "1478063115618",
 * "records": [
 * {
 * "type": "remove",
 * "book_uni_id": "SC1-20140620-10",
 * "current_offset": 0,
 * "item_info": null,
 * "item_type": "book"
 * }
 * ],
 * "current_offset": 0
 * }
 */
public class FreeBookResponse extends BaseResponseBody {

    /**
     * Taken from total_records. The sample shows 1167 here while records holds one entry, so this
     * is a count reported by the server, not records.size().
     */
    @SerializedName("total_records")
    private int totalRecords;

    /**
     * lastQueryTime is the only camelCase key at the top level. It is a JSON number read into a
     * primitive long, so a missing key gives 0.
     */
    @SerializedName("lastQueryTime")
    private long lastQueryTime;

    /**
     * The sample sends updated_time as a quoted number, "1478063115618", so it is kept as a
     * String; turning it into a long takes Long.parseLong and a null check.
     */
    @SerializedName("updated_time")
    private String updatedTime;

    /**
     * Null if the reply has no records key. Otherwise Gson builds a list with one Record per array
     * element, in array order.
     */
    @SerializedName("records")
    private List<Record> records;

    /**
     * The top-level current_offset, 0 in the sample. Each Record also has its own current_offset,
     * which is read separately.
     */
    @SerializedName("current_offset")
    private int currentOffset;

    public int getCurrentOffset() {
        return currentOffset;
    }

    public long getLastQueryTime() {
        return lastQueryTime;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that change it change this response.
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
     * Setters on the top-level reply just overwrite fields; no setter keeps totalRecords and
     * records in step.
     */
    public void setCurrentOffset(int currentOffset) {
        this.currentOffset = currentOffset;
    }

    public void setLastQueryTime(long lastQueryTime) {
        this.lastQueryTime = lastQueryTime;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getRecords.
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
     * "type": "remove",
     * "book_uni_id": "SC1-20140620-10",
     * "current_offset": 0,
     * "item_info": null,
     * "item_type": "book"
     */
    public static class Record {

        /**
         * Reads the JSON key type, the same key that ItemInfo maps to its own type field, but here
         * the field is named bookType; the sample value is remove.
         */
        @SerializedName("type")
        private String bookType;

        /**
         * Kept as the raw String, such as SC1-20140620-10 in the sample; nothing splits or parses
         * its parts.
         */
        @SerializedName("book_uni_id")
        private String bookUniId;

        /**
         * The per-record current_offset. As a primitive int it reads 0 when the key is absent,
         * which matches the sample's explicit 0.
         */
        @SerializedName("current_offset")
        private int currentOffset;

        /**
         * Null when the JSON sends item_info: null, as the sample's remove entry does, so check it
         * before reading ItemInfo fields.
         */
        @SerializedName("item_info")
        private ItemInfo itemInfo;

        /**
         * item_type, book in the sample, is stored as a raw String with no check against known
         * values.
         */
        @SerializedName("item_type")
        private String itemType;

        public String getBookType() {
            return bookType;
        }

        public String getBookUniId() {
            return bookUniId;
        }

        public int getCurrentOffset() {
            return currentOffset;
        }

        public ItemInfo getItemInfo() {
            return itemInfo;
        }

        public String getItemType() {
            return itemType;
        }

        /**
         * Record setters store values without checks, and setItemInfo accepts null, which matches
         * the sample's null item_info.
         */
        public void setBookType(String bookType) {
            this.bookType = bookType;
        }

        public void setBookUniId(String bookUniId) {
            this.bookUniId = bookUniId;
        }

        public void setCurrentOffset(int currentOffset) {
            this.currentOffset = currentOffset;
        }

        public void setItemInfo(ItemInfo itemInfo) {
            this.itemInfo = itemInfo;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        /**
         * The nested metadata object that Gson builds from an item_info value. Each key maps to
         * one field by exact name, and keys this class does not declare are skipped.
         */
        public static class ItemInfo {
            /**
             * status is a raw String; no enum or check limits its values.
             */
            @SerializedName("status")
            private String status;

            /**
             * auth_time is kept as a String, so its date or number format is whatever the server
             * sends.
             */
            @SerializedName("auth_time")
            private String authTime;

            /**
             * The item-level updated_time, separate from the top-level updated_time of the reply.
             */
            @SerializedName("updated_time")
            private String updatedTime;

            /**
             * display_file_size is text while size below is a number; the two are read
             * independently and nothing keeps them in step.
             */
            @SerializedName("display_file_size")
            private String displayFileSize;

            /**
             * A primitive long, so a missing or null size reads as 0 rather than null, unlike the
             * boxed Long totals further down.
             */
            @SerializedName("size")
            private long size;


            /**
             * A primitive int, so an absent free_read_days gives 0, the same value as an explicit
             * 0.
             */
            @SerializedName("free_read_days")
            private int freeReadDays;

            /**
             * free_type is a raw String kept alongside free_read_days and free_read_expire_time;
             * nothing here ties the three together.
             */
            @SerializedName("free_type")
            private String freeType;

            /**
             * free_read_expire_time is a String, not a number, so comparing it with a clock value
             * needs parsing first.
             */
            @SerializedName("free_read_expire_time")
            private String freeReadExpireTime;

            /**
             * The item-level type, read from the type key inside item_info. Record reads the outer
             * type key into bookType, so the two can differ.
             */
            @SerializedName("type")
            private String type;

            /**
             * The field keeps the key's c_ prefix as cTitle, and its accessors are getCTitle and
             * setCTitle.
             */
            @SerializedName("c_title")
            private String cTitle;

            /**
             * isbn is a String, so any leading zeros or hyphens in the sent value stay as they
             * are.
             */
            @SerializedName("isbn")
            private String isbn;

            /**
             * Read from is_comics, plural, into isComic. The value is a String, not a boolean, so
             * callers compare its text.
             */
            @SerializedName("is_comics")
            private String isComic;

            @SerializedName("issue")
            private String issue;

            /**
             * issue and issue_year are both Strings, so a year arrives as text and is not range
             * checked.
             */
            @SerializedName("issue_year")
            private String issueYear;

            /**
             * start_time and end_time, and free_start_time and free_end_time below, are four
             * separate String fields; nothing here checks that a start comes before its end.
             */
            @SerializedName("start_time")
            private String startTime;

            @SerializedName("end_time")
            private String endTime;

            @SerializedName("free_start_time")
            private String freeStartTime;

            @SerializedName("free_end_time")
            private String freeEndTime;

            /**
             * language and category are plain Strings with no lookup or check against a fixed
             * list.
             */
            @SerializedName("language")
            private String language;

            @SerializedName("category")
            private String category;

            /**
             * book_format is a raw String with no check against known formats.
             */
            @SerializedName("book_format")
            private String bookFormat;

            @SerializedName("intro")
            private String intro;

            /**
             * Like the other *_flag fields below, buffet_flag is kept as a String rather than a
             * boolean, so its values are whatever text the server uses.
             */
            @SerializedName("buffet_flag")
            private String buffetFlag;

            @SerializedName("author")
            private String author;

            /**
             * publish_date is kept as a String with no date parsing.
             */
            @SerializedName("publish_date")
            private String publishDate;

            @SerializedName("publisher_name")
            private String publisherName;

            /**
             * cur_version is kept as text; nothing here compares or parses versions.
             */
            @SerializedName("cur_version")
            private String curVersion;

            @SerializedName("item")
            private String item;

            @SerializedName("reader")
            private String reader;

            /**
             * receive_status is a String separate from status at the top of ItemInfo; the two are
             * read independently.
             */
            @SerializedName("receive_status")
            private String receiveStatus;

            /**
             * return_file_num is a primitive int, so a missing key reads as 0.
             */
            @SerializedName("return_file_num")
            private int returnFileNum;

            /**
             * purchase_area_limit and purchase_area_carea are two separate String fields stored
             * side by side, with no rule linking them.
             */
            @SerializedName("purchase_area_limit")
            private String purchaseAreaLimit;

            @SerializedName("purchase_area_carea")
            private String purchaseAreaCarea;

            /**
             * rank is a primitive int, so an absent rank gives 0.
             */
            @SerializedName("rank")
            private int rank;

            /**
             * bookmark_flag through public_flag are six String flags read the same way; none is
             * turned into a boolean.
             */
            @SerializedName("bookmark_flag")
            private String bookmarkFlag;

            @SerializedName("note_flag")
            private String noteFlag;

            @SerializedName("annotation_flag")
            private String annotationFlag;

            @SerializedName("share_flag")
            private String shareFlag;

            @SerializedName("like_flag")
            private String likeFlag;

            @SerializedName("public_flag")
            private String publicFlag;

            /**
             * finish_time is kept as a String with no parsing.
             */
            @SerializedName("finish_time")
            private String finishTime;

            @SerializedName("speaker")
            private String speaker;

            /**
             * version_locked is a String flag, not a boolean.
             */
            @SerializedName("version_locked")
            private String versionLocked;

            @SerializedName("o_author")
            private String oAuthor;

            @SerializedName("editor")
            private String editor;

            @SerializedName("illustrator")
            private String illustrator;

            @SerializedName("translator")
            private String translator;

            @SerializedName("cover_story")
            private String coverStory;

            /**
             * toc is kept as one String; nothing here splits it into entries.
             */
            @SerializedName("toc")
            private String toc;

            /**
             * page_direction is a primitive int, so a missing key reads as 0, the same as a sent
             * 0.
             */
            @SerializedName("page_direction")
            private int pageDirection;

            /**
             * publisher_id is read alongside publisher_name above; nothing checks that the two
             * match.
             */
            @SerializedName("publisher_id")
            private String publisherId;

            /**
             * efile_url, src_cover_url and efile_cover_url are separate String URLs stored as
             * sent; nothing checks that they are well formed.
             */
            @SerializedName("efile_url")
            private String efileUrl;

            @SerializedName("src_cover_url")
            private String srcCoverUrl;

            @SerializedName("efile_cover_url")
            private String efileCoverUrl;

            @SerializedName("efile_nofixed_name")
            private String efileNofixedName;

            /**
             * The four total_* fields are boxed Long, so an absent key stays null, unlike the
             * primitive size above, which falls back to 0. Unboxing a null one throws
             * NullPointerException.
             */
            @SerializedName("total_size")
            private Long totalSize;

            @SerializedName("total_play_time")
            private Long totalPlayTime;

            @SerializedName("total_preview_size")
            private Long totalPreviewSize;

            @SerializedName("total_preview_play_time")
            private Long totalPreviewPlayTime;

            /**
             * version_type, like cur_version, is kept as text and is not compared here.
             */
            @SerializedName("version_type")
            private String versionType;

            /**
             * bookGroup is the only camelCase key inside item_info. As a primitive int it reads 0
             * when absent.
             */
            @SerializedName("bookGroup")
            private int bookGroup;

            @SerializedName("ask_update_version") //附錄包更新版本
            private String askUpdateVersion;

            @SerializedName("bg_update_version") //背景資源更新版本
            private String bgUpdateVersion;

            /**
             * tts_flag is a String flag like the others.
             */
            @SerializedName("tts_flag")
            private String ttsFlag;

            /**
             * mag_id and publish_type are the last keys read; both are raw Strings that stay null
             * when absent.
             */
            @SerializedName("mag_id")
            private String magId;

            @SerializedName("publish_type")
            private String publishType;

            /**
             * Getters return fields as stored. The String and Long ones can be null when the key
             * was absent, while the int and long ones fall back to 0.
             */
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

            public String getBookFormat() {
                return bookFormat;
            }

            public int getBookGroup() {
                return bookGroup;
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

            public String getCoverStory() {
                return coverStory;
            }

            public String getCurVersion() {
                return curVersion;
            }

            public String getDisplayFileSize() {
                return displayFileSize;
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

            public String getEndTime() {
                return endTime;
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

            public String getIsComic() {
                return isComic;
            }

            public String getIsbn() {
                return isbn;
            }

            public String getIssue() {
                return issue;
            }

            public String getIssueYear() {
                return issueYear;
            }

            public String getItem() {
                return item;
            }

            public String getLanguage() {
                return language;
            }

            public String getLikeFlag() {
                return likeFlag;
            }

            public String getMagId() {
                return magId;
            }

            public String getNoteFlag() {
                return noteFlag;
            }

            public String getOAuthor() {
                return oAuthor;
            }

            public int getPageDirection() {
                return pageDirection;
            }

            public String getPublicFlag() {
                return publicFlag;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public String getPublishType() {
                return publishType;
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

            public int getRank() {
                return rank;
            }

            public String getReader() {
                return reader;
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

            public long getSize() {
                return size;
            }

            public String getSpeaker() {
                return speaker;
            }

            public String getSrcCoverUrl() {
                return srcCoverUrl;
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
             * Can return null, so unbox only after a null check.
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
             * Each setter overwrites one field with no checks, so null or any text is accepted and
             * later getters return it unchanged.
             */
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

            public void setBookFormat(String bookFormat) {
                this.bookFormat = bookFormat;
            }

            public void setBookGroup(int bookGroup) {
                this.bookGroup = bookGroup;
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

            public void setCoverStory(String coverStory) {
                this.coverStory = coverStory;
            }

            public void setCurVersion(String curVersion) {
                this.curVersion = curVersion;
            }

            public void setDisplayFileSize(String displayFileSize) {
                this.displayFileSize = displayFileSize;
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

            public void setEndTime(String endTime) {
                this.endTime = endTime;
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

            public void setIsComic(String isComic) {
                this.isComic = isComic;
            }

            public void setIsbn(String isbn) {
                this.isbn = isbn;
            }

            public void setIssue(String issue) {
                this.issue = issue;
            }

            public void setIssueYear(String issueYear) {
                this.issueYear = issueYear;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public void setLikeFlag(String likeFlag) {
                this.likeFlag = likeFlag;
            }

            public void setMagId(String magId) {
                this.magId = magId;
            }

            public void setNoteFlag(String noteFlag) {
                this.noteFlag = noteFlag;
            }

            public void setPageDirection(int pageDirection) {
                this.pageDirection = pageDirection;
            }

            public void setPublicFlag(String publicFlag) {
                this.publicFlag = publicFlag;
            }

            public void setPublishDate(String publishDate) {
                this.publishDate = publishDate;
            }

            public void setPublishType(String publishType) {
                this.publishType = publishType;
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

            public void setRank(int rank) {
                this.rank = rank;
            }

            public void setReader(String reader) {
                this.reader = reader;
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
             * Takes a primitive long, so this setter cannot store null, unlike setTotalSize.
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

            /**
             * Accepts null, which getTotalSize then returns.
             */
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
             * Writes the field that getOAuthor returns.
             */
            public void setoAuthor(String oAuthor) {
                this.oAuthor = oAuthor;
            }
        }
    }
}
