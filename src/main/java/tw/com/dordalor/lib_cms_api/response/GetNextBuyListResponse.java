/*
 * Models a paged list response in which each Item pairs an identifier with a nested ItemInfo
 * object holding many per-entry properties, while the outer object carries paging counts. Gson
 * builds the whole tree by reflection and matches each field to the JSON key in its
 * @SerializedName, so Java field and getter names can change freely but the annotation strings
 * cannot. The getters and setters are plain field accessors, and Gson writes the fields directly
 * without calling the setters. Boxed types mark values that can be absent and come back null,
 * while primitive fields fall back to zero.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetNextBuyListResponse extends BaseResponseBody {

    /**
     * Null if the key is absent and empty for an empty array; the counts below are parsed
     * separately and never compared against this list's size.
     */
    @SerializedName("items")
    private List<Item> items;

    /**
     * Primitive ints, so a missing key reads as 0 rather than null, and a value past the int range
     * makes the parse fail instead of wrapping.
     */
    @SerializedName("page_rows")
    private int pageRows;

    /**
     * Taken as sent and not derived from total_rows and page_rows: 45 rows at 10 per page shows as
     * 5 pages only if the server sends 5.
     */
    @SerializedName("total_pages")
    private int totalPages;

    @SerializedName("total_rows")
    private int totalRows;

    /**
     * Hands back the stored list without copying, so edits made by the caller are visible through
     * this response.
     */
    public List<Item> getItems() {
        return items;
    }

    public int getPageRows() {
        return pageRows;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalRows() {
        return totalRows;
    }

    /**
     * Stores the given list reference as is; passing null restores the same state as an absent
     * items key.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setPageRows(int pageRows) {
        this.pageRows = pageRows;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    /**
     * Static nested so Gson can instantiate it without an outer GetNextBuyListResponse; the same
     * holds for ItemInfo inside it.
     */
    public static class Item {

        /**
         * Identifier kept as a string at the Item level, outside item_info.
         */
        @SerializedName("book_uni_id")
        private String bookUniId;

        /**
         * Bound to a nested JSON object; null when item_info is missing, so callers should check
         * it before reading its fields.
         */
        @SerializedName("item_info")
        private ItemInfo itemInfo;

        public String getBookUniId() {
            return bookUniId;
        }

        public ItemInfo getItemInfo() {
            return itemInfo;
        }

        public void setBookUniId(String bookUniId) {
            this.bookUniId = bookUniId;
        }

        public void setItemInfo(ItemInfo itemInfo) {
            this.itemInfo = itemInfo;
        }

        /**
         * Every property of one entry, flat and unconverted: flags, statuses, times and versions
         * arrive as strings exactly as sent, with no enum mapping or date parsing in this class.
         */
        public static class ItemInfo {

            @SerializedName("action")
            private String action;

            /**
             * Like the other *_flag keys below, kept as a string; any mapping to true or false
             * happens outside this class.
             */
            @SerializedName("annotation_flag")
            private String annotationFlag;

            /**
             * Version-related keys such as ask_update_version, bg_update_version, cur_version and
             * version_type are opaque text here, and the class never compares them.
             */
            @SerializedName("ask_update_version")
            private String askUpdateVersion;

            /**
             * Times such as auth_time, finish_time and the read times stay as strings, with no
             * assumed format or time zone.
             */
            @SerializedName("auth_time")
            private String authTime;

            /**
             * Author, editor, illustrator, translator, speaker, reader and o_author are
             * independent strings, and each may be null on its own.
             */
            @SerializedName("author")
            private String author;

            @SerializedName("bg_update_version")
            private String bgUpdateVersion;

            @SerializedName("book_bookmark_status")
            private String bookBookmarkStatus;

            @SerializedName("book_format")
            private String bookFormat;

            /**
             * The only key here in camelCase rather than snake_case. The annotation must match the
             * payload exactly, so renaming it to book_group would leave this field at 0.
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
             * Field and accessor names keep the key's prefix letter as written; Gson binds by the
             * annotation, so the getter spelling getCTitle does not affect parsing.
             */
            @SerializedName("c_title")
            private String cTitle;

            @SerializedName("category")
            private String category;

            @SerializedName("cur_version")
            private String curVersion;

            /**
             * A display string kept apart from the numeric size field below, and the two are never
             * reconciled here.
             */
            @SerializedName("display_file_size")
            private String displayFileSize;

            @SerializedName("edition")
            private String edition;

            @SerializedName("editor")
            private String editor;

            /**
             * There are two cover URLs, efile_cover_url and src_cover_url; the class keeps both
             * and chooses neither.
             */
            @SerializedName("efile_cover_url")
            private String efileCoverUrl;

            @SerializedName("efile_nofixed_name")
            private String efileNofixedName;

            @SerializedName("efile_url")
            private String efileUrl;

            @SerializedName("finish_time")
            private String finishTime;

            @SerializedName("illustrator")
            private String illustrator;

            @SerializedName("intro")
            private String intro;

            @SerializedName("isbn")
            private String isbn;

            /**
             * A plain string field, not a reference to the enclosing Item object, despite the
             * shared name.
             */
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

            @SerializedName("o_title")
            private String oTitle;

            /**
             * Primitive, so an absent key yields 0, which cannot be told apart from an explicit 0
             * in the payload.
             */
            @SerializedName("page_direction")
            private int pageDirection;

            /**
             * A whole number with no range check here; a fractional value in the JSON fails the
             * int parse rather than being rounded.
             */
            @SerializedName("percent")
            private int percent;

            @SerializedName("public_flag")
            private String publicFlag;

            @SerializedName("publish_date")
            private String publishDate;

            /**
             * Kept as a string, so non-numeric identifiers survive parsing unchanged.
             */
            @SerializedName("publisher_id")
            private String publisherId;

            @SerializedName("publisher_name")
            private String publisherName;

            /**
             * Boxed, unlike the ints around it, so a missing rank stays null, and unboxing it into
             * an int without a check throws NullPointerException.
             */
            @SerializedName("rank")
            private Integer rank;

            @SerializedName("reader")
            private String reader;

            @SerializedName("receive_status")
            private String receiveStatus;

            /**
             * Defaults to 0 when absent, like the other primitive fields.
             */
            @SerializedName("return_file_num")
            private int returnFileNum;

            @SerializedName("share_flag")
            private String shareFlag;

            /**
             * A primitive long that defaults to 0 when absent, whereas total_size further down is
             * a nullable Long, so the two show absence differently.
             */
            @SerializedName("size")
            private long size;

            @SerializedName("speaker")
            private String speaker;

            @SerializedName("src_cover_url")
            private String srcCoverUrl;

            @SerializedName("start_read_time")
            private String startReadTime;

            @SerializedName("start_time")
            private String startTime;

            @SerializedName("status")
            private String status;

            /**
             * The whole value arrives as one string, and any structure inside it is left for
             * callers to parse.
             */
            @SerializedName("toc")
            private String toc;

            /**
             * These four Long fields stay null when their key is missing, so arithmetic on the
             * getter results must check for null first.
             */
            @SerializedName("total_play_time")
            private Long totalPlayTime;

            @SerializedName("total_preview_play_time")
            private Long totalPreviewPlayTime;

            @SerializedName("total_preview_size")
            private Long totalPreviewSize;

            @SerializedName("total_size")
            private Long totalSize;

            @SerializedName("translator")
            private String translator;

            @SerializedName("tts_flag")
            private String ttsFlag;

            @SerializedName("type")
            private String type;

            @SerializedName("updated_time")
            private String updatedTime;

            /**
             * A string, not a boolean, so it holds whatever text the server sends.
             */
            @SerializedName("version_locked")
            private String versionLocked;

            @SerializedName("version_type")
            private String versionType;

            /**
             * Each getter returns the field as stored, including null for absent object-typed
             * keys; none of them supplies a default.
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

            /**
             * Returns 0 both for an absent bookGroup key and for an explicit 0.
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

            public String getFinishTime() {
                return finishTime;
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

            /**
             * May return null; callers comparing ranks need a null check before unboxing.
             */
            public Integer getRank() {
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

            /**
             * Never null, and 0 when the key was absent.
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
             * Returns the boxed value directly; assigning it to a long when it is null throws
             * NullPointerException.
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
             * Can return null, unlike getSize, so code reading both sizes must handle 0 from one
             * and null from the other.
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

            /**
             * Setters only assign. Gson writes the fields directly during parsing, so checks added
             * here would not run on parsed objects.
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

            /**
             * Changes only the Java object; the JSON key it maps to stays bookGroup if the object
             * is serialized again.
             */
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

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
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

            /**
             * Accepts null, which returns the rank to the same state as an absent key.
             */
            public void setRank(Integer rank) {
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
             * Takes a primitive, so size can never be cleared to null, only set to 0.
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

            /**
             * Accepts null, matching how Gson leaves this field when the key is missing.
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

            /**
             * Null here and 0 from setSize are separate states, and nothing keeps the two size
             * fields consistent.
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
        }
    }
}
