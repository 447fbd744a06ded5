package tw.com.dordalor.lib_cms_api.response;

import Y6.b_2;

import java.util.List;

/**
 * Marked deprecated. Holds one page of book records plus paging counts. Every accessor stores or
 * returns the value as given, with no validation or copying.
 */
@Deprecated
public class ListBookResponse extends BaseResponseBody {

    /**
     * Stored as an int, so an unset offset reads as 0. A missing value cannot be told apart from a
     * real offset of 0.
     */
    @b_2("current_offset")
    private int currentOffset;

    public int getCurrentOffset() {
        return currentOffset;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder. It is null until set.
     */
    public List<Record> getRecords() {
        return records;
    }

    /**
     * Set independently of records and never computed from its size.
     */
    public int getTotalRecords() {
        return totalRecords;
    }

    /**
     * This list-level time is a separate field from ItemInfo's own updatedTime. Setting one never
     * changes the other.
     */
    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setCurrentOffset(int currentOffset) {
        this.currentOffset = currentOffset;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    @b_2("records")
    private List<Record> records;

    @b_2("total_records")
    private int totalRecords;

    @b_2("updated_time")
    private String updatedTime;

    /**
     * One entry of records. Its bookUniId, itemType and itemInfo are held independently, and
     * nothing here checks that they agree.
     */
    public static class Record {

        @b_2("book_uni_id")
        private String bookUniId;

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

        public void setItemInfo(ItemInfo itemInfo) {
            this.itemInfo = itemInfo;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        @b_2("item_info")
        private ItemInfo itemInfo;

        @b_2("item_type")
        private String itemType;

        /**
         * Per-book detail. Flags, versions, times and even the display file size are kept as
         * Strings, so no format is enforced and comparisons are on text.
         */
        public static class ItemInfo {

            @b_2("action")
            private String action;

            @b_2("annotation_flag")
            private String annotationFlag;

            @b_2("ask_update_version")
            private String askUpdateVersion;

            @b_2("auth_time")
            private String authTime;

            @b_2("author")
            private String author;

            @b_2("bg_update_version")
            private String bgUpdateVersion;

            @b_2("book_bookmark_status")
            private String bookBookmarkStatus;

            @b_2("book_format")
            private String bookFormat;

            /**
             * The annotation value is camelCase "bookGroup", unlike the snake_case values around
             * it. Keep it exactly as written when renaming the field.
             */
            @b_2("bookGroup")
            private int bookGroup;

            @b_2("book_highlight_status")
            private String bookHighlightStatus;

            @b_2("bookmark_flag")
            private String bookmarkFlag;

            @b_2("buffet_flag")
            private String buffetFlag;

            @b_2("c_title")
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
             * Reads oAuthor, a separate field from o_author, although both carry the annotation
             * value "o_author". Setting one leaves the other unchanged.
             */
            public String getOAuthor() {
                return oAuthor;
            }

            /**
             * Reads o_author, independent of getOAuthor and setOAuthor.
             */
            public String getO_author() {
                return o_author;
            }

            /**
             * pageDirection, percent, returnFileNum, size and bookGroup are ints, so an unset
             * value reads as 0, never null.
             */
            public int getPageDirection() {
                return pageDirection;
            }

            /**
             * Returned as stored. Nothing here limits it to a 0 to 100 range.
             */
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
             * Null until set. Returns the stored list, not a copy.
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


            @b_2("category")
            private String category;

            @b_2("cur_version")
            private String curVersion;

            @b_2("display_file_size")
            private String displayFileSize;

            /**
             * Here drmInfo is a DrmInfo object, while DrmInfo has its own drmInfo String. The same
             * name means a different type at each level.
             */
            @b_2("drm_info")
            private DrmInfo drmInfo;

            @b_2("edition")
            private String edition;

            @b_2("editor")
            private String editor;

            @b_2("efile_cover_url")
            private String efileCoverUrl;

            @b_2("efile_nofixed_name")
            private String efileNofixedName;

            @b_2("efile_url")
            private String efileUrl;

            @b_2("illustrator")
            private String illustrator;

            @b_2("intro")
            private String intro;

            @b_2("isbn")
            private String isbn;

            @b_2("item")
            private String item;

            @b_2("language")
            private String language;

            @b_2("last_loc")
            private String lastLoc;

            @b_2("last_read_time")
            private String lastReadTime;

            @b_2("like_flag")
            private String likeFlag;

            @b_2("note_flag")
            private String noteFlag;

            @b_2("o_author")
            private String oAuthor;

            @b_2("o_author")
            private String o_author;

            @b_2("page_direction")
            private int pageDirection;

            @b_2("percent")
            private int percent;

            @b_2("public_flag")
            private String publicFlag;

            @b_2("publish_date")
            private String publishDate;

            @b_2("publisher_id")
            private String publisherId;

            @b_2("publisher_name")
            private String publisherName;

            @b_2("rank")
            private String rank;

            /**
             * May hold duplicates or be empty. This class neither checks nor deduplicates it.
             */
            @b_2("readlist_idnames")
            private List<String> readlistIdnames;

            @b_2("return_file_num")
            private int returnFileNum;

            @b_2("share_flag")
            private String shareFlag;

            @b_2("size")
            private int size;

            @b_2("src_cover_url")
            private String srcCoverUrl;

            @b_2("start_read_time")
            private String startReadTime;

            @b_2("status")
            private String status;

            @b_2("toc")
            private String toc;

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

            @b_2("translator")
            private String translator;

            @b_2("tts_flag")
            private String ttsFlag;

            @b_2("type")
            private String type;

            /**
             * Per-item update time, separate from the list-level updatedTime in the enclosing
             * response.
             */
            @b_2("updated_time")
            private String updatedTime;

            @b_2("version_locked")
            private String versionLocked;

            @b_2("version_type")
            private String versionType;

            /**
             * DRM data for one item. It carries its own bookUniId, and nothing here ties that to
             * the enclosing Record's bookUniId.
             */
            public static class DrmInfo {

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

                public void setDrmInfo(String drmInfo) {
                    this.drmInfo = drmInfo;
                }

                public void setDrmType(String drmType) {
                    this.drmType = drmType;
                }

                public void setReadEndTime(String readEndTime) {
                    this.readEndTime = readEndTime;
                }

                @b_2("book_uni_id")
                private String bookUniId;

                @b_2("drm_info")
                private String drmInfo;

                @b_2("drm_type")
                private String drmType;

                /**
                 * Kept as text. This class does not parse it or compare it with the current time.
                 */
                @b_2("read_end_time")
                private String readEndTime;
            }
        }
    }
}
