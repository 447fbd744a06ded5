/*
 * Gson binding model for a response body that carries a records list and an updated_time string.
 * Each @SerializedName ties a JSON key to a field, so renaming a Java field is harmless, but
 * editing an annotation string changes which key is read. Data nests top down: the response holds
 * Record entries, each Record holds one ItemInfoBean, its chapters list holds Chapter objects, and
 * each Chapter holds two ChapterInfo objects and a list of Subtitle entries. The classes share no
 * state and need no call order; each accessor reads or writes one field, and lists are stored and
 * returned by reference. Keys absent from the JSON leave Java defaults: 0 or false for primitives,
 * null for boxed numbers, Strings, lists and nested objects.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level response type. Gson's reflective adapter also walks superclasses, so fields declared
 * in BaseResponseBody are filled from the same JSON object as records and updated_time.
 */
public class BookInfoResponse extends BaseResponseBody {


    /**
     * One element of the records array. It is declared static so Gson can create it without an
     * enclosing BookInfoResponse; a non-static inner class would need an outer instance.
     */
    public static class Record {
        /**
         * Read from book_uni_id as text; no parsing or validation happens here.
         */
        @SerializedName("book_uni_id")
        private String bookUniId;
        /**
         * Raw item_type text; nothing in these classes checks it against the contents of
         * item_info.
         */
        @SerializedName("item_type")
        private String itemType;
        /**
         * Nested object from item_info; it stays null when the key is absent, so callers must
         * check it before calling any ItemInfoBean getter.
         */
        @SerializedName("item_info")
        private ItemInfoBean itemInfo;
        /**
         * Primitive boolean, so an absent archived key leaves false, and a missing value cannot be
         * told apart from a real false.
         */
        @SerializedName("archived")
        private boolean archived;
        /**
         * Same default rule as archived: an absent deleted key reads as false.
         */
        @SerializedName("deleted")
        private boolean deleted;

        /**
         * Getters return the parsed values unchanged; getItemInfo can return null as described on
         * itemInfo.
         */
        public String getBookUniId() {
            return bookUniId;
        }

        public ItemInfoBean getItemInfo() {
            return itemInfo;
        }

        public String getItemType() {
            return itemType;
        }

        public boolean isArchived() {
            return archived;
        }

        public boolean isDeleted() {
            return deleted;
        }

        /**
         * Setters overwrite one field with no checks. Gson fills fields directly by reflection
         * rather than through these methods, so they serve code that builds or edits a Record
         * after parsing.
         */
        public void setArchived(boolean archived) {
            this.archived = archived;
        }

        public void setBookUniId(String bookUniId) {
            this.bookUniId = bookUniId;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public void setItemInfo(ItemInfoBean itemInfo) {
            this.itemInfo = itemInfo;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        /**
         * Metadata and state for one item, read from item_info. Most values stay as String even
         * where they look numeric or flag-like, so callers parse and compare text themselves. Only
         * bookGroup, pageDirection, percent, rank, returnFileNum and size are primitives, and the
         * four total_* values are boxed Long.
         */
        public static class ItemInfoBean {
            /**
             * Text from action; no set of allowed values is enforced here.
             */
            @SerializedName("action")
            private String action;
            /**
             * This and the other *_flag fields (bookmark, buffet, like, note, public, share, tts)
             * are Strings, so tests must match the exact text sent; an absent key gives null, not
             * a false-like value.
             */
            @SerializedName("annotation_flag")
            private String annotationFlag;
            /**
             * Version values here (ask_update_version, bg_update_version, cur_version,
             * version_type, version_locked) are text, so String.compareTo puts "10" before "9";
             * numeric ordering needs an explicit parse.
             */
            @SerializedName("ask_update_version")
            private String askUpdateVersion;
            /**
             * Time values (auth_time, finish_time, last_read_time, start_read_time, updated_time,
             * publish_date) are Strings; no date parsing happens in these classes.
             */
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
             * The only camelCase key in this class; the others are snake_case or single words.
             * Gson matches keys exactly, so the annotation must keep this spelling. An absent key
             * gives 0.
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
             * The field name starts with a single lowercase letter, which is why its accessors are
             * getCTitle and setCTitle.
             */
            @SerializedName("c_title")
            private String cTitle;
            @SerializedName("category")
            private String category;
            /**
             * Parsed from the chapters array; null, not empty, when the key is missing, and an
             * empty list when the array is empty.
             */
            @SerializedName("chapters")
            private List<Chapter> chapters;
            @SerializedName("cur_version")
            private String curVersion;
            /**
             * Size kept as display text, separate from the numeric size and totalSize fields;
             * nothing here keeps the three consistent.
             */
            @SerializedName("display_file_size")
            private String displayFileSize;
            @SerializedName("edition")
            private String edition;
            @SerializedName("editor")
            private String editor;
            /**
             * URL fields (efile_cover_url, efile_url, src_cover_url) are plain Strings that are
             * neither parsed nor checked.
             */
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
             * The JSON key is is_comics, plural, while the field is isComic; trace the wire field
             * by the annotation string, not the Java name.
             */
            @SerializedName("is_comics")
            private String isComic;
            @SerializedName("isbn")
            private String isbn;
            @SerializedName("item")
            private String item;
            @SerializedName("language")
            private String language;
            /**
             * Kept as opaque text; nothing in these classes interprets it.
             */
            @SerializedName("last_loc")
            private String lastLoc;
            @SerializedName("last_read_time")
            private String lastReadTime;
            @SerializedName("like_flag")
            private String likeFlag;
            @SerializedName("note_flag")
            private String noteFlag;
            /**
             * Its accessors are getOAuthor and setoAuthor; the setter's lowercase o must be
             * matched exactly by callers.
             */
            @SerializedName("o_author")
            private String oAuthor;
            /**
             * Primitive int; an absent key gives 0, so 0 may also mean the value was not sent.
             */
            @SerializedName("page_direction")
            private int pageDirection;
            /**
             * Primitive int: Gson's int reading rejects a fractional JSON number, so 42.5 makes
             * parsing fail, while 42 parses normally.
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
            @SerializedName("rank")
            private int rank;
            @SerializedName("reader")
            private String reader;
            /**
             * Plain string list from readlist_idnames; null when the key is absent.
             */
            @SerializedName("readlist_idnames")
            private List<String> readlistIdnames;
            /**
             * Primitive int, 0 when the key is absent.
             */
            @SerializedName("return_file_num")
            private int returnFileNum;
            @SerializedName("share_flag")
            private String shareFlag;
            /**
             * Primitive long that reads 0 when absent, unlike the boxed total_* Longs below, which
             * stay null; code reading sizes has to treat the two kinds of missing value
             * differently.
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
             * Boxed Long: null when the key is absent, so unboxing it into a long without a check
             * throws NullPointerException. The other three total_* fields follow the same rule.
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
            @SerializedName("version_locked")
            private String versionLocked;
            @SerializedName("version_type")
            private String versionType;

            /**
             * Each getter returns its field with no defaulting, so any String key the JSON omitted
             * comes back as null.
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

            public String getCTitle() {
                return cTitle;
            }

            public String getCategory() {
                return category;
            }

            /**
             * Returns the stored list itself, not a copy; adding or removing chapters through it
             * changes this object. getReadlistIdnames behaves the same way.
             */
            public List<Chapter> getChapters() {
                return chapters;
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

            public String getForeword() {
                return foreword;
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
             * Returns primitive long, so a missing size reads as 0.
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

            /**
             * Returns the boxed value, which may be null; assigning it to a long unboxes it and
             * throws on null.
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
             * Setters replace one field and keep the argument itself; setChapters and
             * setReadlistIdnames store the caller's list, so later edits to that list show through
             * the getters.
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

            public void setChapters(List<Chapter> chapters) {
                this.chapters = chapters;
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

            public void setForeword(String foreword) {
                this.foreword = foreword;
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
             * Spelled with a lowercase o, unlike getOAuthor, so callers must use this exact name.
             */
            public void setoAuthor(String oAuthor) {
                this.oAuthor = oAuthor;
            }

        }

        /**
         * One element of chapters. Its keys are camelCase, unlike ItemInfoBean's snake_case, so
         * both naming styles occur in one JSON tree and each annotation must follow its own
         * object's style.
         */
        public static class Chapter {
            @SerializedName("cat")
            private String cat;
            /**
             * chapterInfo and previewInfo both use ChapterInfo, so a change to that class alters
             * how both keys parse.
             */
            @SerializedName("chapterInfo")
            private ChapterInfo chapterInfo;
            /**
             * Primitive float, 0.0 when absent, while ChapterInfo.chapterLength is a boxed Float
             * that stays null; code comparing the two must handle that difference.
             */
            @SerializedName("chapterLength")
            private float chapterLength;
            @SerializedName("chapterName")
            private String chapterName;
            /**
             * Primitive int, 0 when absent; Subtitle carries its own chapterNo of the same type,
             * and nothing here checks that the two agree.
             */
            @SerializedName("chapterNo")
            private int chapterNo;
            /**
             * Size as text, while scriptSize below is a boxed Long, so this class uses two
             * representations for sizes.
             */
            @SerializedName("chapterSize")
            private String chapterSize;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("format")
            private String format;
            @SerializedName("id")
            private String id;
            /**
             * Flag kept as text; Gson does not turn it into a boolean, so getIsScript returns the
             * raw string or null. isSubtitle works the same way.
             */
            @SerializedName("isScript")
            private String isScript;
            @SerializedName("isSubtitle")
            private String isSubtitle;
            @SerializedName("lastUpdated")
            private String lastUpdated;
            @SerializedName("previewInfo")
            private ChapterInfo previewInfo;
            @SerializedName("scriptFile")
            private String scriptFile;
            @SerializedName("scriptFilename")
            private String scriptFilename;
            /**
             * Boxed Long, null when absent; unbox it only after a null check.
             */
            @SerializedName("scriptSize")
            private Long scriptSize;
            /**
             * Subtitle entries for this chapter; null when the key is missing, empty when the
             * array is empty.
             */
            @SerializedName("subtitles")
            private List<Subtitle> subtitles;
            @SerializedName("version")
            private String version;

            /**
             * Plain accessors; no value is derived, defaulted or copied.
             */
            public String getCat() {
                return cat;
            }

            public ChapterInfo getChapterInfo() {
                return chapterInfo;
            }

            /**
             * Returns primitive float, so a missing key reads as 0.0f and cannot be told apart
             * from a real zero length.
             */
            public float getChapterLength() {
                return chapterLength;
            }

            public String getChapterName() {
                return chapterName;
            }

            public int getChapterNo() {
                return chapterNo;
            }

            public String getChapterSize() {
                return chapterSize;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getFormat() {
                return format;
            }

            public String getId() {
                return id;
            }

            public String getIsScript() {
                return isScript;
            }

            public String getIsSubtitle() {
                return isSubtitle;
            }

            public String getLastUpdated() {
                return lastUpdated;
            }

            public ChapterInfo getPreviewInfo() {
                return previewInfo;
            }

            public String getScriptFile() {
                return scriptFile;
            }

            public String getScriptFilename() {
                return scriptFilename;
            }

            public Long getScriptSize() {
                return scriptSize;
            }

            public List<Subtitle> getSubtitles() {
                return subtitles;
            }

            public String getVersion() {
                return version;
            }

            /**
             * Setters overwrite without checks; setSubtitles keeps the given list reference rather
             * than copying it.
             */
            public void setCat(String cat) {
                this.cat = cat;
            }

            public void setChapterInfo(ChapterInfo chapterInfo) {
                this.chapterInfo = chapterInfo;
            }

            public void setChapterLength(float chapterLength) {
                this.chapterLength = chapterLength;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public void setChapterNo(int chapterNo) {
                this.chapterNo = chapterNo;
            }

            public void setChapterSize(String chapterSize) {
                this.chapterSize = chapterSize;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsScript(String isScript) {
                this.isScript = isScript;
            }

            public void setIsSubtitle(String isSubtitle) {
                this.isSubtitle = isSubtitle;
            }

            public void setLastUpdated(String lastUpdated) {
                this.lastUpdated = lastUpdated;
            }

            public void setPreviewInfo(ChapterInfo previewInfo) {
                this.previewInfo = previewInfo;
            }

            public void setScriptFile(String scriptFile) {
                this.scriptFile = scriptFile;
            }

            public void setScriptFilename(String scriptFilename) {
                this.scriptFilename = scriptFilename;
            }

            public void setScriptSize(Long scriptSize) {
                this.scriptSize = scriptSize;
            }

            public void setSubtitles(List<Subtitle> subtitles) {
                this.subtitles = subtitles;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }

        /**
         * Media description used for both Chapter.chapterInfo and Chapter.previewInfo. Every field
         * is a String except chapterLength, which is a boxed Float, including numeric-looking ones
         * such as duration_in_ms, height, width and the bitrates. Arithmetic therefore needs an
         * explicit parse, for example Long.parseLong on durationInMs, with handling for null and
         * non-numeric text.
         */
        public static class ChapterInfo {

            @SerializedName("audio_codec")
            private String audioCodec;
            @SerializedName("audio_sample_rate")
            private String audioSampleRate;
            @SerializedName("channels")
            private String channels;
            /**
             * Boxed Float, null when absent; auto-unboxing it to float throws
             * NullPointerException.
             */
            @SerializedName("chapter_length")
            private Float chapterLength;
            @SerializedName("created_at")
            private String createdAt;
            /**
             * Text even when the JSON sends a number: Gson's String reading accepts number tokens,
             * so 125000 arrives as "125000".
             */
            @SerializedName("duration_in_ms")
            private String durationInMs;
            /**
             * Error text is stored as sent; these classes do not react to it. errorMessage below
             * is handled the same way.
             */
            @SerializedName("error_class")
            private String errorClass;
            @SerializedName("error_message")
            private String errorMessage;
            /**
             * Text, not a number; compare it with Chapter.chapterSize or ItemInfoBean.size only
             * after parsing.
             */
            @SerializedName("file_size_bytes")
            private String fileSizeBytes;
            @SerializedName("finished_at")
            private String finishedAt;
            @SerializedName("format")
            private String format;
            @SerializedName("fragment_duration_in_ms")
            private String fragmentDurationInMs;
            @SerializedName("frame_rate")
            private String frameRate;
            @SerializedName("height")
            private String height;
            @SerializedName("id")
            private String id;
            @SerializedName("label")
            private String label;
            /**
             * Checksum text as received; these classes do no hashing or comparison.
             */
            @SerializedName("md5_checksum")
            private String md5Checksum;
            @SerializedName("privacy")
            private String privacy;
            /**
             * The Java name drops the underscores of rfc_6381_audio_codec; the annotation keeps
             * the wire key. rfc6381VideoCodec follows the same pattern.
             */
            @SerializedName("rfc_6381_audio_codec")
            private String rfc6381AudioCodec;
            @SerializedName("rfc_6381_video_codec")
            private String rfc6381VideoCodec;
            @SerializedName("state")
            private String state;
            @SerializedName("total_bitrate_in_kbps")
            private String totalBitrateInKbps;
            @SerializedName("updated_at")
            private String updatedAt;
            /**
             * Kept as a String; it is neither parsed nor checked here.
             */
            @SerializedName("url")
            private String url;
            @SerializedName("video_bitrate_in_kbps")
            private String videoBitrateInKbps;
            @SerializedName("video_codec")
            private String videoCodec;
            @SerializedName("width")
            private String width;

            /**
             * Accessors return fields unchanged, so numeric-looking values stay as text and may be
             * null.
             */
            public String getAudioCodec() {
                return audioCodec;
            }

            public String getAudioSampleRate() {
                return audioSampleRate;
            }

            public String getChannels() {
                return channels;
            }

            /**
             * Returns the boxed Float, which may be null.
             */
            public Float getChapterLength() {
                return chapterLength;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getDurationInMs() {
                return durationInMs;
            }

            public String getErrorClass() {
                return errorClass;
            }

            public String getErrorMessage() {
                return errorMessage;
            }

            public String getFileSizeBytes() {
                return fileSizeBytes;
            }

            public String getFinishedAt() {
                return finishedAt;
            }

            public String getFormat() {
                return format;
            }

            public String getFragmentDurationInMs() {
                return fragmentDurationInMs;
            }

            public String getFrameRate() {
                return frameRate;
            }

            public String getHeight() {
                return height;
            }

            public String getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            public String getMd5Checksum() {
                return md5Checksum;
            }

            public String getPrivacy() {
                return privacy;
            }

            public String getRfc6381AudioCodec() {
                return rfc6381AudioCodec;
            }

            public String getRfc6381VideoCodec() {
                return rfc6381VideoCodec;
            }

            public String getState() {
                return state;
            }

            public String getTotalBitrateInKbps() {
                return totalBitrateInKbps;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            public String getUrl() {
                return url;
            }

            public String getVideoBitrateInKbps() {
                return videoBitrateInKbps;
            }

            public String getVideoCodec() {
                return videoCodec;
            }

            public String getWidth() {
                return width;
            }

            /**
             * Setters store values as given, with no parsing or validation.
             */
            public void setAudioCodec(String audioCodec) {
                this.audioCodec = audioCodec;
            }

            public void setAudioSampleRate(String audioSampleRate) {
                this.audioSampleRate = audioSampleRate;
            }

            public void setChannels(String channels) {
                this.channels = channels;
            }

            public void setChapterLength(Float chapterLength) {
                this.chapterLength = chapterLength;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public void setDurationInMs(String durationInMs) {
                this.durationInMs = durationInMs;
            }

            public void setErrorClass(String errorClass) {
                this.errorClass = errorClass;
            }

            public void setErrorMessage(String errorMessage) {
                this.errorMessage = errorMessage;
            }

            public void setFileSizeBytes(String fileSizeBytes) {
                this.fileSizeBytes = fileSizeBytes;
            }

            public void setFinishedAt(String finishedAt) {
                this.finishedAt = finishedAt;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public void setFragmentDurationInMs(String fragmentDurationInMs) {
                this.fragmentDurationInMs = fragmentDurationInMs;
            }

            public void setFrameRate(String frameRate) {
                this.frameRate = frameRate;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setMd5Checksum(String md5Checksum) {
                this.md5Checksum = md5Checksum;
            }

            public void setPrivacy(String privacy) {
                this.privacy = privacy;
            }

            public void setRfc6381AudioCodec(String rfc6381AudioCodec) {
                this.rfc6381AudioCodec = rfc6381AudioCodec;
            }

            public void setRfc6381VideoCodec(String rfc6381VideoCodec) {
                this.rfc6381VideoCodec = rfc6381VideoCodec;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setTotalBitrateInKbps(String totalBitrateInKbps) {
                this.totalBitrateInKbps = totalBitrateInKbps;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVideoBitrateInKbps(String videoBitrateInKbps) {
                this.videoBitrateInKbps = videoBitrateInKbps;
            }

            public void setVideoCodec(String videoCodec) {
                this.videoCodec = videoCodec;
            }

            public void setWidth(String width) {
                this.width = width;
            }
        }

        /**
         * One element of Chapter.subtitles. Its size is a String, unlike the long size in
         * ItemInfoBean, and chapterNo is its only primitive, reading 0 when absent.
         */
        public static class Subtitle {
            @SerializedName("bookFileId")
            private String bookFileId;
            /**
             * Carried separately from the parent Chapter's chapterNo; both are int, so they
             * compare with ==.
             */
            @SerializedName("chapterNo")
            private int chapterNo;
            /**
             * Same key name, item, as ItemInfoBean.item; both are plain text.
             */
            @SerializedName("item")
            private String item;
            @SerializedName("lastUpdated")
            private String lastUpdated;
            @SerializedName("size")
            private String size;
            @SerializedName("status")
            private String status;
            @SerializedName("subtitleFile")
            private String subtitleFile;
            @SerializedName("subtitleId")
            private String subtitleId;
            @SerializedName("version")
            private String version;

            /**
             * Plain accessors returning each field unchanged, null for any String key that was
             * absent.
             */
            public String getBookFileId() {
                return bookFileId;
            }

            public int getChapterNo() {
                return chapterNo;
            }

            public String getItem() {
                return item;
            }

            public String getLastUpdated() {
                return lastUpdated;
            }

            public String getSize() {
                return size;
            }

            public String getStatus() {
                return status;
            }

            public String getSubtitleFile() {
                return subtitleFile;
            }

            public String getSubtitleId() {
                return subtitleId;
            }

            public String getVersion() {
                return version;
            }

            /**
             * Setters overwrite one field each with no checks.
             */
            public void setBookFileId(String bookFileId) {
                this.bookFileId = bookFileId;
            }

            public void setChapterNo(int chapterNo) {
                this.chapterNo = chapterNo;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public void setLastUpdated(String lastUpdated) {
                this.lastUpdated = lastUpdated;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSubtitleFile(String subtitleFile) {
                this.subtitleFile = subtitleFile;
            }

            public void setSubtitleId(String subtitleId) {
                this.subtitleId = subtitleId;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }


    }

    /**
     * Top-level records array; null when the key is missing and empty when the array is empty, so
     * callers should guard against both before iterating.
     */
    @SerializedName("records")
    private List<Record> records;
    /**
     * Response-level updated_time; ItemInfoBean has its own updated_time, read from the nested
     * item_info object instead.
     */
    @SerializedName("updated_time")
    private String updatedTime;

    /**
     * Returns the stored list itself; adding or removing through it changes this response.
     */
    public List<Record> getRecords() {
        return records;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    /**
     * Stores the caller's list without copying; later changes the caller makes show through
     * getRecords.
     */
    public void setRecords(List<Record> records) {
        this.records = records;
    }

    /**
     * Overwrites the response-level time text with no format check.
     */
    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
