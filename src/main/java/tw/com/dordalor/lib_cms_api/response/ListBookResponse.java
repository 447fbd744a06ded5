/*
 * Holds a paged list of books that Gson decodes from JSON. The top level carries an offset, a
 * total count, an update time and a records array. Each Record wraps a book id, an item type and
 * an ItemInfo object, and ItemInfo can in turn hold a DrmInfo object. Gson fills each annotated
 * field by reflection from the matching key, so the getters and setters only read and write those
 * fields and do no checking or conversion. A key missing from the JSON leaves its field at the
 * Java default: null for strings, lists and nested objects, and 0 for ints.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The annotation only makes the compiler warn at places that use this class; Gson ignores it and
 * still decodes into it as usual.
 */
@Deprecated
public class ListBookResponse extends BaseResponseBody {

    /**
     * If the JSON has no current_offset key, this stays 0, so a response that omits the key reads
     * the same as one whose offset is 0.
     */
    @SerializedName("current_offset")
    private int currentOffset;

    public int getCurrentOffset() {
        return currentOffset;
    }

    /**
     * Returns the list that Gson built, not a copy, so a caller that adds or removes entries
     * changes this response's records. It is null when the JSON has no records key and empty when
     * the array is [].
     */
    public List<Record> getRecords() {
        return records;
    }

    /**
     * Reports the server's total_records value as given; it is not derived from the size of the
     * records list and can differ from it.
     */
    public int getTotalRecords() {
        return totalRecords;
    }

    /**
     * The time is kept as the raw JSON string and is never parsed, so any format the server sends
     * is accepted unchanged.
     */
    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setCurrentOffset(int currentOffset) {
        this.currentOffset = currentOffset;
    }

    /**
     * Stores the caller's list reference directly; later changes the caller makes to that list
     * show through getRecords.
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
     * Declaring the fields after their accessors has no effect on decoding. Gson matches by the
     * serialized name, so neither field order nor JSON key order matters.
     */
    @SerializedName("records")
    private List<Record> records;

    /**
     * A missing total_records key leaves this at 0, even when records holds entries.
     */
    @SerializedName("total_records")
    private int totalRecords;

    @SerializedName("updated_time")
    private String updatedTime;

    /**
     * Being a static nested class lets Gson create a Record on its own, without an enclosing
     * ListBookResponse instance.
     */
    public static class Record {

        /**
         * Read independently of the book_uni_id inside DrmInfo; nothing in this class checks that
         * the two values match.
         */
        @SerializedName("book_uni_id")
        private String bookUniId;

        public String getBookUniId() {
            return bookUniId;
        }

        /**
         * Null when the record's JSON has no item_info key, so callers must check before reading
         * book details.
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
         * Must be a JSON object in the input. A string or array under item_info makes Gson throw a
         * syntax exception for the whole response.
         */
        @SerializedName("item_info")
        private ItemInfo itemInfo;

        @SerializedName("item_type")
        private String itemType;

        /**
         * Most flag, status and time values are declared as String. Gson's string adapter also
         * accepts JSON numbers and booleans here, so a JSON true becomes "true" and 1 becomes "1".
         * Only the int fields need numeric JSON.
         */
        public static class ItemInfo {

            @SerializedName("action")
            private String action;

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
             * Unlike its neighbours, this key is camelCase. Gson matches names exactly, so a
             * bookgroup or book_group key is ignored and the field stays 0.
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
             * The matching accessors are getCTitle and setCTitle, with a capital C after get and
             * set.
             */
            @SerializedName("c_title")
            private String cTitle;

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

            /**
             * Returns 0 both when the key is missing and when the server sends 0; the two cases
             * can't be told apart from here.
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

            /**
             * Null unless the JSON has a drm_info object for this item.
             */
            public DrmInfo getDrmInfo() {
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

            /**
             * Returns the field that Gson fills from o_author.
             */
            public String getOAuthor() {
                return oAuthor;
            }

            /**
             * Returns the transient twin field. Gson never fills it, so this is null unless
             * setO_author was called.
             */
            public String getO_author() {
                return o_author;
            }

            /**
             * These int getters (page direction, percent, return file count, size) all read 0 when
             * their keys are absent. A JSON value with a fraction, such as 12.5, makes Gson fail
             * instead of rounding.
             */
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

            public String getRank() {
                return rank;
            }

            /**
             * The list Gson decoded, returned without copying. It is null when the
             * readlist_idnames key is absent.
             */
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
             * Holds the numeric size. displayFileSize is a separate string taken as sent, and
             * nothing keeps the two consistent.
             */
            public int getSize() {
                return size;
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


            @SerializedName("category")
            private String category;

            @SerializedName("cur_version")
            private String curVersion;

            @SerializedName("display_file_size")
            private String displayFileSize;

            /**
             * Decoded as a nested DrmInfo object. Note that ListDRMResponse reads a key of the
             * same name as a plain string.
             */
            @SerializedName("drm_info")
            private DrmInfo drmInfo;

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

            @SerializedName("illustrator")
            private String illustrator;

            @SerializedName("intro")
            private String intro;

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

            /**
             * This is the only field Gson fills from the o_author key.
             */
            @SerializedName("o_author")
            private String oAuthor;

            /**
             * Because the field is transient, Gson's default modifier exclusion skips it. That
             * exclusion is what lets two fields share the o_author name without Gson rejecting the
             * class for duplicate JSON field names. Removing transient would make Gson throw when
             * it builds the adapter for ItemInfo.
             */
            @SerializedName("o_author")
            private transient String o_author;

            @SerializedName("page_direction")
            private int pageDirection;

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

            @SerializedName("rank")
            private String rank;

            /**
             * Kept as a list of strings. Nothing here relates these entries to the bookshelf
             * idname values in ListMemberReadListResponse.
             */
            @SerializedName("readlist_idnames")
            private List<String> readlistIdnames;

            @SerializedName("return_file_num")
            private int returnFileNum;

            @SerializedName("share_flag")
            private String shareFlag;

            @SerializedName("size")
            private int size;

            @SerializedName("src_cover_url")
            private String srcCoverUrl;

            @SerializedName("start_read_time")
            private String startReadTime;

            @SerializedName("status")
            private String status;

            @SerializedName("toc")
            private String toc;

            /**
             * Gson does not call these setters; it writes the fields directly. They only take
             * effect when code builds or changes an ItemInfo by hand.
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

            public void setDrmInfo(DrmInfo drmInfo) {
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

            /**
             * This setter is the only way o_author gets a value; it does not change oAuthor.
             */
            public void setO_author(String o_author) {
                this.o_author = o_author;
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

            public void setRank(String rank) {
                this.rank = rank;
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

            public void setSize(int size) {
                this.size = size;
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
             * The fields after the setters are decoded the same way as those above; their position
             * in the class does not matter.
             */
            @SerializedName("translator")
            private String translator;

            @SerializedName("tts_flag")
            private String ttsFlag;

            @SerializedName("type")
            private String type;

            @SerializedName("updated_time")
            private String updatedTime;

            @SerializedName("version_locked")
            private String versionLocked;

            @SerializedName("version_type")
            private String versionType;

            /**
             * Static for the same reason as Record: Gson can create it without an enclosing
             * ItemInfo.
             */
            public static class DrmInfo {

                public String getBookUniId() {
                    return bookUniId;
                }

                /**
                 * Inside this object, drm_info is again a key, but here it is a string, not a
                 * nested object.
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

                public void setReadEndTime(String readEndTime) {
                    this.readEndTime = readEndTime;
                }

                /**
                 * Comes from the nested JSON object. It is not copied from, or checked against,
                 * the enclosing Record's bookUniId.
                 */
                @SerializedName("book_uni_id")
                private String bookUniId;

                @SerializedName("drm_info")
                private String drmInfo;

                @SerializedName("drm_type")
                private String drmType;

                /**
                 * An unparsed string; nothing in this class compares it with the current time.
                 */
                @SerializedName("read_end_time")
                private String readEndTime;
            }
        }
    }
}
