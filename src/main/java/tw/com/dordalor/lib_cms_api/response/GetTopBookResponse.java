/*
 * Holds the reply for a listing of book records: an outer body with a record count, an update
 * stamp and a list of Record entries, each Record carrying its own ranking fields plus one nested
 * ItemInfo with the book's metadata. Gson's @SerializedName annotations bind each field to a JSON
 * key, so the JSON shape is fixed by those strings, not by the Java names. The types only store
 * values; nothing here parses dates, checks flags or relates one field to another. The outer
 * object owns the list and each Record owns one ItemInfo, so callers walk down through the
 * getters. Object-typed getters yield null for an absent key and primitive ones yield 0.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extends BaseResponseBody, so whatever that base type declares is filled from the same JSON
 * object alongside the three fields declared here.
 */
public class GetTopBookResponse extends BaseResponseBody{
    /**
     * Read from total_records; as a primitive int it stays 0 when the key is absent. Nothing
     * checks it against records.size(), so total_records 50 with 10 entries in records is stored
     * unchanged.
     */
    @SerializedName("total_records")
    private int totalRecords;
    /**
     * Top-level updated_time, kept as the raw string with no parsing; Record and ItemInfo each
     * hold their own updated_time from their own level of the JSON, and none of the three is
     * copied into another.
     */
    @SerializedName("updated_time")
    private String updatedTime;
    /**
     * Entries in the order of the JSON array; null, not an empty list, when the records key is
     * missing, so callers must check before iterating.
     */
    @SerializedName("records")
    private List<Record> records;

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this response.
     */
    public List<Record> getRecords() {
        return records;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    /**
     * Returns the raw text; no format is enforced, so any comparison or parsing is left to the
     * caller.
     */
    public String getUpdatedTime() {
        return updatedTime;
    }

    /**
     * Keeps the caller's list by reference; later changes to that list show through getRecords.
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
     * One element of the records array; its scalar fields come straight from that element and
     * item_info is decoded as a nested ItemInfo object.
     */
    public static class Record {
        @SerializedName("book_uni_id")
        private String bookUniId;
        @SerializedName("cat")
        private String cat;
        @SerializedName("sub")
        private String sub;
        /**
         * Primitive int, so a missing top key and an explicit 0 both give 0 and cannot be told
         * apart here.
         */
        @SerializedName("top")
        private int top;
        @SerializedName("date")
        private String date;
        /**
         * Unlike its neighbours this field keeps the snake_case spelling, which is why its
         * accessors are getUpdated_time and setUpdated_time; only the annotation string ties it to
         * the JSON key.
         */
        @SerializedName("updated_time")
        private String updated_time;
        /**
         * Null when item_info is absent in the element, so a chain such as getItemInfo().getIsbn()
         * needs a null check first.
         */
        @SerializedName("item_info")
            private ItemInfo itemInfo;

        public String getBookUniId() {
            return bookUniId;
        }

        public String getCat() {
            return cat;
        }

        public String getDate() {
            return date;
        }

        public ItemInfo getItemInfo() {
            return itemInfo;
        }

        public String getSub() {
            return sub;
        }

        public int getTop() {
            return top;
        }

        public String getUpdated_time() {
            return updated_time;
        }

        public void setBookUniId(String bookUniId) {
            this.bookUniId = bookUniId;
        }

        public void setCat(String cat) {
            this.cat = cat;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setItemInfo(ItemInfo itemInfo) {
            this.itemInfo = itemInfo;
        }

        public void setSub(String sub) {
            this.sub = sub;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public void setUpdated_time(String updated_time) {
            this.updated_time = updated_time;
        }

        /**
         * Book metadata nested under item_info; most values, including flags, times and versions,
         * are held as String, so comparisons are string comparisons and any parsing happens in the
         * caller.
         */
        public static class ItemInfo {
            @SerializedName("ask_update_version")
            private String askUpdateVersion;
            @SerializedName("bg_update_version")
            private String bgUpdateVersion;
            @SerializedName("buffet_flag")
            private String buffetFlag;
            @SerializedName("book_bookmark_status")
            private String bookBookmarkStatus;
            @SerializedName("book_highlight_status")
            private String bookHighlightStatus;
            /**
             * Same JSON key as Record.updated_time but read from the nested item_info object, so
             * the two can hold different values.
             */
            @SerializedName("updated_time")
            private String updatedTime;
            @SerializedName("share_flag")
            private String shareFlag;
            @SerializedName("like_flag")
            private String likeFlag;
            @SerializedName("status")
            private String status;
            @SerializedName("category")
            private String category;
            @SerializedName("publisher_id")
            private String publisherId;
            @SerializedName("public_flag")
            private String publicFlag;
            @SerializedName("note_flag")
            private String noteFlag;
            @SerializedName("illustrator")
            private String illustrator;
            @SerializedName("tts_flag")
            private String ttsFlag;
            @SerializedName("start_time")
            private String startTime;
            /**
             * Bound to c_title; getCTitle and setCTitle are its accessors, and renaming the field
             * would not change the JSON key.
             */
            @SerializedName("c_title")
            private String cTitle;
            @SerializedName("isbn")
            private String isbn;
            /**
             * The only key in this class written in camelCase rather than snake_case; the
             * annotation must keep that exact spelling or the value stays 0.
             */
            @SerializedName("bookGroup")
            private int bookGroup;
            @SerializedName("o_author")
            private String oAuthor;
            @SerializedName("src_cover_url")
            private String srcCoverUrl;
            @SerializedName("end_time")
            private String endTime;
            @SerializedName("translator")
            private String translator;
            @SerializedName("publish_date")
            private String publishDate;
            @SerializedName("version_type")
            private String versionType;
            @SerializedName("speaker")
            private String speaker;
            /**
             * Boxed Long, unlike size below: null when the key is absent, so unboxing
             * getTotalPreviewPlayTime into a long then throws NullPointerException.
             */
            @SerializedName("total_preview_play_time")
            private Long totalPreviewPlayTime;
            @SerializedName("publisher_name")
            private String publisherName;
            @SerializedName("bookmark_flag")
            private String bookmarkFlag;
            /**
             * Primitive int read from rank; nothing in this class compares it with Record.top.
             */
            @SerializedName("rank")
            private int rank;
            @SerializedName("edition")
            private String edition;
            /**
             * Boxed like totalPreviewPlayTime, so an absent key means null rather than 0.
             */
            @SerializedName("total_play_time")
            private Long totalPlayTime;
            @SerializedName("return_file_num")
            private int returnFileNum;
            @SerializedName("page_direction")
            private int pageDirection;
            /**
             * Another boxed Long; the primitive size field is separate and defaults to 0 instead
             * of null.
             */
            @SerializedName("total_size")
            private Long totalSize;
            /**
             * The field is named isComic but the key is is_comics, with an s; the annotation, not
             * the field name, decides which key is read. The value stays a String.
             */
            @SerializedName("is_comics")
            private String isComic;
            @SerializedName("annotation_flag")
            private String annotationFlag;
            /**
             * Boxed Long like totalSize, so it is null when the key is absent.
             */
            @SerializedName("total_preview_size")
            private Long totalPreviewSize;
            @SerializedName("book_format")
            private String bookFormat;
            @SerializedName("language")
            private String language;
            @SerializedName("editor")
            private String editor;
            @SerializedName("item")
            private String item;
            /**
             * Kept as text apart from the numeric size fields; this class derives neither from the
             * other.
             */
            @SerializedName("display_file_size")
            private String displayFileSize;
            @SerializedName("efile_nofixed_name")
            private String efileNofixedName;
            @SerializedName("cur_version")
            private String curVersion;
            @SerializedName("finish_time")
            private String finishTime;
            @SerializedName("efile_url")
            private String efileUrl;
            @SerializedName("reader")
            private String reader;
            @SerializedName("version_locked")
            private String versionLocked;
            @SerializedName("intro")
            private String intro;
            @SerializedName("author")
            private String author;
            @SerializedName("type")
            private String type;
            @SerializedName("efile_cover_url")
            private String efileCoverUrl;
            /**
             * Primitive long, so an absent size key gives 0L, while totalSize and totalPreviewSize
             * give null in the same case.
             */
            @SerializedName("size")
            private long size;

            public String getAnnotationFlag() {
                return annotationFlag;
            }

            public String getAskUpdateVersion() {
                return askUpdateVersion;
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

            /**
             * Returns 0 when bookGroup was absent from the JSON.
             */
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

            public String getEndTime() {
                return endTime;
            }

            public String getFinishTime() {
                return finishTime;
            }

            public String getIllustrator() {
                return illustrator;
            }

            public String getIntro() {
                return intro;
            }

            /**
             * Accessor for the value read from is_comics.
             */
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

            public String getLikeFlag() {
                return likeFlag;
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

            public int getReturnFileNum() {
                return returnFileNum;
            }

            public String getShareFlag() {
                return shareFlag;
            }

            /**
             * Never null; returns 0 when size was missing.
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

            public String getStartTime() {
                return startTime;
            }

            public String getStatus() {
                return status;
            }

            /**
             * May return null, so test before unboxing: long t = getTotalPlayTime() throws when
             * total_play_time was absent.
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
             * May return null for the same reason as getTotalPlayTime.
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

            public void setAnnotationFlag(String annotationFlag) {
                this.annotationFlag = annotationFlag;
            }

            public void setAskUpdateVersion(String askUpdateVersion) {
                this.askUpdateVersion = askUpdateVersion;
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

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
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

            public void setItem(String item) {
                this.item = item;
            }

            public void setLanguage(String language) {
                this.language = language;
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

            public void setPageDirection(int pageDirection) {
                this.pageDirection = pageDirection;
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

            public void setReturnFileNum(int returnFileNum) {
                this.returnFileNum = returnFileNum;
            }

            public void setShareFlag(String shareFlag) {
                this.shareFlag = shareFlag;
            }

            /**
             * Takes a primitive, so unlike setTotalSize it cannot put the field back into an
             * absent state.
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

            /**
             * Accepts null, which restores the same state as an absent key.
             */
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

            /**
             * Changes only this ItemInfo's updated_time; the Record and top-level values are
             * untouched.
             */
            public void setUpdatedTime(String updatedTime) {
                this.updatedTime = updatedTime;
            }

            public void setVersionLocked(String versionLocked) {
                this.versionLocked = versionLocked;
            }

            /**
             * Like every setter in this file it stores the argument with no validation, so any
             * string, including null or empty, is accepted.
             */
            public void setVersionType(String versionType) {
                this.versionType = versionType;
            }
        }
    }
}
