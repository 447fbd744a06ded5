/*
 * Carries a recommendation list as Gson reads it from JSON. The outer class holds the records plus
 * a total count, a numeric query time and a string update time. Each Record pairs a book id and
 * item type with one ItemInfo and a list of RecommendSection entries, and ItemInfo holds the
 * book's descriptive, file and flag fields. Gson writes each key named in @SerializedName directly
 * into the matching private field, so the getters return exactly what was parsed and the setters
 * only overwrite it afterwards. Nothing here validates, converts or links the nested objects; a
 * missing key leaves the Java default for its field's type.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendBookResponse extends BaseResponseBody
{
    /**
     * Bound to the camelCase key "lastQueryTime", unlike the snake_case keys around it, so a
     * rename on either side must keep this annotation in step; as a primitive long, a missing key
     * reads as 0.
     */
    @SerializedName("lastQueryTime") private long lastQueryTime;
    /**
     * Null when "records" is absent from the payload; an empty JSON array gives an empty list.
     */
    @SerializedName("records") private List<Record> records;
    /**
     * Server-reported total, kept separately from records; nothing here checks it against
     * records.size().
     */
    @SerializedName("total_records") private int totalRecords;
    /**
     * Kept as a string while lastQueryTime is a number; neither is converted into the other here.
     */
    @SerializedName("updated_time") private String updatedTime;

    public long getLastQueryTime()
    {
        return lastQueryTime;
    }

    /**
     * Returns the stored list reference, so callers that modify it modify this response.
     */
    public List<Record> getRecords()
    {
        return records;
    }

    public int getTotalRecords()
    {
        return totalRecords;
    }

    public String getUpdatedTime()
    {
        return updatedTime;
    }

    public void setLastQueryTime(long lastQueryTime)
    {
        this.lastQueryTime = lastQueryTime;
    }

    /**
     * Keeps the given list reference without copying it.
     */
    public void setRecords(List<Record> records)
    {
        this.records = records;
    }

    /**
     * Changes only the count; records stays as it was, so the two can be set to disagree.
     */
    public void setTotalRecords(int totalRecords)
    {
        this.totalRecords = totalRecords;
    }

    public void setUpdatedTime(String updatedTime)
    {
        this.updatedTime = updatedTime;
    }

    /**
     * One recommended entry; itemInfo and recommendSections are separate nested objects, and
     * either is null if its key is missing.
     */
    public static class Record
    {
        /**
         * Identifier kept at record level; nothing here checks it against any value inside
         * itemInfo.
         */
        @SerializedName("book_uni_id") private String bookUniId;
        /**
         * Null when "item_info" is absent, so read its fields only after a null check.
         */
        @SerializedName("item_info") private ItemInfo itemInfo;
        /**
         * String item type parsed independently of ItemInfo.type; nothing here keeps the two
         * equal.
         */
        @SerializedName("item_type") private String itemType;
        /**
         * Each element holds a sort and section pair; the list is null when the key is absent and
         * empty for an empty array.
         */
        @SerializedName("recommend_sections") private List<RecommendSection> recommendSections;

        public String getBookUniId()
        {
            return bookUniId;
        }

        /**
         * May return null, because the field is filled only when the payload carries "item_info".
         */
        public ItemInfo getItemInfo()
        {
            return itemInfo;
        }

        public String getItemType()
        {
            return itemType;
        }

        /**
         * Returns the list reference held by this record, without a copy.
         */
        public List<RecommendSection> getRecommendSections()
        {
            return recommendSections;
        }

        public void setBookUniId(String bookUniId)
        {
            this.bookUniId = bookUniId;
        }

        public void setItemInfo(ItemInfo itemInfo)
        {
            this.itemInfo = itemInfo;
        }

        public void setItemType(String itemType)
        {
            this.itemType = itemType;
        }

        public void setRecommendSections(List<RecommendSection> recommendSections)
        {
            this.recommendSections = recommendSections;
        }

        /**
         * Descriptive and file data for the recommended item. All values are taken as sent, most
         * of them as strings, and the numeric fields differ in whether an absent key gives 0 or
         * null.
         */
        public static class ItemInfo
        {
            /**
             * Flag-like values such as annotationFlag, bookmarkFlag, buffetFlag, likeFlag,
             * noteFlag, publicFlag, shareFlag and ttsFlag are strings, so callers compare them
             * against the exact text the server returns instead of testing a boolean.
             */
            @SerializedName("annotation_flag") private String annotationFlag;
            @SerializedName("ask_update_version") private String askUpdateVersion;
            @SerializedName("author") private String author;
            @SerializedName("bg_update_version") private String bgUpdateVersion;
            /**
             * bookBookmarkStatus and bookHighlightStatus are kept as the raw strings sent; no
             * mapping to states happens here.
             */
            @SerializedName("book_bookmark_status") private String bookBookmarkStatus;
            @SerializedName("book_format") private String bookFormat;
            /**
             * Primitive int bound to the camelCase key "bookGroup"; a missing key reads as 0.
             */
            @SerializedName("bookGroup") private int bookGroup;
            @SerializedName("book_highlight_status") private String bookHighlightStatus;
            @SerializedName("bookmark_flag") private String bookmarkFlag;
            @SerializedName("buffet_flag") private String buffetFlag;
            /**
             * Bound to "c_title"; the getter and setter are spelled getCTitle and setCTitle.
             */
            @SerializedName("c_title") private String cTitle;
            @SerializedName("category") private String category;
            @SerializedName("cur_version") private String curVersion;
            /**
             * A display string kept apart from the numeric size and totalSize fields; nothing here
             * keeps them consistent.
             */
            @SerializedName("display_file_size") private String displayFileSize;
            @SerializedName("edition") private String edition;
            @SerializedName("editor") private String editor;
            /**
             * efileCoverUrl, efileUrl and srcCoverUrl are stored as plain strings; nothing here
             * checks that they are non-empty or parse as URLs.
             */
            @SerializedName("efile_cover_url") private String efileCoverUrl;
            @SerializedName("efile_nofixed_name") private String efileNofixedName;
            @SerializedName("efile_url") private String efileUrl;
            /**
             * startTime, endTime, finishTime, publishDate and updatedTime are all raw strings, so
             * any date parsing and ordering is left to callers.
             */
            @SerializedName("end_time") private String endTime;
            @SerializedName("finish_time") private String finishTime;
            /**
             * Each credit field, such as illustrator, editor, translator, speaker and reader, is
             * one string, with no splitting into separate names here.
             */
            @SerializedName("illustrator") private String illustrator;
            /**
             * Kept exactly as sent, including any markup the text contains.
             */
            @SerializedName("intro") private String intro;
            /**
             * The JSON key "is_comics" maps to a field spelled isComic, read through getIsComic;
             * it is a string, not a boolean.
             */
            @SerializedName("is_comics") private String isComic;
            /**
             * Kept as a string, so leading zeros and any separators in the value survive parsing
             * unchanged.
             */
            @SerializedName("isbn") private String isbn;
            @SerializedName("item") private String item;
            @SerializedName("language") private String language;
            @SerializedName("like_flag") private String likeFlag;
            @SerializedName("note_flag") private String noteFlag;
            /**
             * Bound to "o_author"; its accessors are getOAuthor and setOAuthor.
             */
            @SerializedName("o_author") private String oAuthor;
            /**
             * pageDirection, rank and returnFileNum are primitive ints, so each reads as 0 when
             * its key is missing, and a real 0 cannot be told apart from absence.
             */
            @SerializedName("page_direction") private int pageDirection;
            @SerializedName("public_flag") private String publicFlag;
            @SerializedName("publish_date") private String publishDate;
            @SerializedName("publisher_id") private String publisherId;
            @SerializedName("publisher_name") private String publisherName;
            /**
             * A missing "rank" reads as 0, so callers sorting by rank will place it alongside a
             * real rank of 0.
             */
            @SerializedName("rank") private int rank;
            @SerializedName("reader") private String reader;
            @SerializedName("return_file_num") private int returnFileNum;
            @SerializedName("share_flag") private String shareFlag;
            /**
             * Primitive long, so a missing "size" reads as 0, unlike the boxed Long totals further
             * down.
             */
            @SerializedName("size") private long size;
            @SerializedName("speaker") private String speaker;
            @SerializedName("src_cover_url") private String srcCoverUrl;
            @SerializedName("start_time") private String startTime;
            /**
             * status and type are free strings; any state checks on them belong to callers.
             */
            @SerializedName("status") private String status;
            /**
             * The four total fields are boxed Long, so each stays null when its key is absent;
             * assigning a getter result to a long without a null check throws
             * NullPointerException.
             */
            @SerializedName("total_play_time") private Long totalPlayTime;
            @SerializedName("total_preview_play_time") private Long totalPreviewPlayTime;
            @SerializedName("total_preview_size") private Long totalPreviewSize;
            @SerializedName("total_size") private Long totalSize;
            @SerializedName("translator") private String translator;
            @SerializedName("tts_flag") private String ttsFlag;
            @SerializedName("type") private String type;
            @SerializedName("updated_time") private String updatedTime;
            /**
             * versionLocked, versionType, curVersion, askUpdateVersion and bgUpdateVersion are
             * strings; no version comparison happens in this class.
             */
            @SerializedName("version_locked") private String versionLocked;
            @SerializedName("version_type") private String versionType;

            public String getAnnotationFlag()
            {
                return annotationFlag;
            }

            public String getAskUpdateVersion()
            {
                return askUpdateVersion;
            }

            public String getAuthor()
            {
                return author;
            }

            public String getBgUpdateVersion()
            {
                return bgUpdateVersion;
            }

            public String getBookBookmarkStatus()
            {
                return bookBookmarkStatus;
            }

            public String getBookFormat()
            {
                return bookFormat;
            }

            public int getBookGroup()
            {
                return bookGroup;
            }

            public String getBookHighlightStatus()
            {
                return bookHighlightStatus;
            }

            public String getBookmarkFlag()
            {
                return bookmarkFlag;
            }

            public String getBuffetFlag()
            {
                return buffetFlag;
            }

            public String getCTitle()
            {
                return cTitle;
            }

            public String getCategory()
            {
                return category;
            }

            public String getCurVersion()
            {
                return curVersion;
            }

            public String getDisplayFileSize()
            {
                return displayFileSize;
            }

            public String getEdition()
            {
                return edition;
            }

            public String getEditor()
            {
                return editor;
            }

            public String getEfileCoverUrl()
            {
                return efileCoverUrl;
            }

            public String getEfileNofixedName()
            {
                return efileNofixedName;
            }

            public String getEfileUrl()
            {
                return efileUrl;
            }

            public String getEndTime()
            {
                return endTime;
            }

            public String getFinishTime()
            {
                return finishTime;
            }

            public String getIllustrator()
            {
                return illustrator;
            }

            public String getIntro()
            {
                return intro;
            }

            public String getIsComic()
            {
                return isComic;
            }

            public String getIsbn()
            {
                return isbn;
            }

            public String getItem()
            {
                return item;
            }

            public String getLanguage()
            {
                return language;
            }

            public String getLikeFlag()
            {
                return likeFlag;
            }

            public String getNoteFlag()
            {
                return noteFlag;
            }

            public String getOAuthor()
            {
                return oAuthor;
            }

            public int getPageDirection()
            {
                return pageDirection;
            }

            public String getPublicFlag()
            {
                return publicFlag;
            }

            public String getPublishDate()
            {
                return publishDate;
            }

            public String getPublisherId()
            {
                return publisherId;
            }

            public String getPublisherName()
            {
                return publisherName;
            }

            public int getRank()
            {
                return rank;
            }

            public String getReader()
            {
                return reader;
            }

            public int getReturnFileNum()
            {
                return returnFileNum;
            }

            public String getShareFlag()
            {
                return shareFlag;
            }

            public long getSize()
            {
                return size;
            }

            public String getSpeaker()
            {
                return speaker;
            }

            public String getSrcCoverUrl()
            {
                return srcCoverUrl;
            }

            public String getStartTime()
            {
                return startTime;
            }

            public String getStatus()
            {
                return status;
            }

            /**
             * Returns the boxed value, which may be null.
             */
            public Long getTotalPlayTime()
            {
                return totalPlayTime;
            }

            public Long getTotalPreviewPlayTime()
            {
                return totalPreviewPlayTime;
            }

            public Long getTotalPreviewSize()
            {
                return totalPreviewSize;
            }

            public Long getTotalSize()
            {
                return totalSize;
            }

            public String getTranslator()
            {
                return translator;
            }

            public String getTtsFlag()
            {
                return ttsFlag;
            }

            public String getType()
            {
                return type;
            }

            public String getUpdatedTime()
            {
                return updatedTime;
            }

            public String getVersionLocked()
            {
                return versionLocked;
            }

            public String getVersionType()
            {
                return versionType;
            }

            public void setAnnotationFlag(String annotationFlag)
            {
                this.annotationFlag = annotationFlag;
            }

            public void setAskUpdateVersion(String askUpdateVersion)
            {
                this.askUpdateVersion = askUpdateVersion;
            }

            public void setAuthor(String author)
            {
                this.author = author;
            }

            public void setBgUpdateVersion(String bgUpdateVersion)
            {
                this.bgUpdateVersion = bgUpdateVersion;
            }

            public void setBookBookmarkStatus(String bookBookmarkStatus)
            {
                this.bookBookmarkStatus = bookBookmarkStatus;
            }

            public void setBookFormat(String bookFormat)
            {
                this.bookFormat = bookFormat;
            }

            public void setBookGroup(int bookGroup)
            {
                this.bookGroup = bookGroup;
            }

            public void setBookHighlightStatus(String bookHighlightStatus)
            {
                this.bookHighlightStatus = bookHighlightStatus;
            }

            public void setBookmarkFlag(String bookmarkFlag)
            {
                this.bookmarkFlag = bookmarkFlag;
            }

            public void setBuffetFlag(String buffetFlag)
            {
                this.buffetFlag = buffetFlag;
            }

            public void setCTitle(String cTitle)
            {
                this.cTitle = cTitle;
            }

            public void setCategory(String category)
            {
                this.category = category;
            }

            public void setCurVersion(String curVersion)
            {
                this.curVersion = curVersion;
            }

            public void setDisplayFileSize(String displayFileSize)
            {
                this.displayFileSize = displayFileSize;
            }

            public void setEdition(String edition)
            {
                this.edition = edition;
            }

            public void setEditor(String editor)
            {
                this.editor = editor;
            }

            public void setEfileCoverUrl(String efileCoverUrl)
            {
                this.efileCoverUrl = efileCoverUrl;
            }

            public void setEfileNofixedName(String efileNofixedName)
            {
                this.efileNofixedName = efileNofixedName;
            }

            public void setEfileUrl(String efileUrl)
            {
                this.efileUrl = efileUrl;
            }

            public void setEndTime(String endTime)
            {
                this.endTime = endTime;
            }

            public void setFinishTime(String finishTime)
            {
                this.finishTime = finishTime;
            }

            public void setIllustrator(String illustrator)
            {
                this.illustrator = illustrator;
            }

            public void setIntro(String intro)
            {
                this.intro = intro;
            }

            public void setIsComic(String isComic)
            {
                this.isComic = isComic;
            }

            public void setIsbn(String isbn)
            {
                this.isbn = isbn;
            }

            public void setItem(String item)
            {
                this.item = item;
            }

            public void setLanguage(String language)
            {
                this.language = language;
            }

            public void setLikeFlag(String likeFlag)
            {
                this.likeFlag = likeFlag;
            }

            public void setNoteFlag(String noteFlag)
            {
                this.noteFlag = noteFlag;
            }

            public void setOAuthor(String oAuthor)
            {
                this.oAuthor = oAuthor;
            }

            public void setPageDirection(int pageDirection)
            {
                this.pageDirection = pageDirection;
            }

            public void setPublicFlag(String publicFlag)
            {
                this.publicFlag = publicFlag;
            }

            public void setPublishDate(String publishDate)
            {
                this.publishDate = publishDate;
            }

            public void setPublisherId(String publisherId)
            {
                this.publisherId = publisherId;
            }

            public void setPublisherName(String publisherName)
            {
                this.publisherName = publisherName;
            }

            public void setRank(int rank)
            {
                this.rank = rank;
            }

            public void setReader(String reader)
            {
                this.reader = reader;
            }

            public void setReturnFileNum(int returnFileNum)
            {
                this.returnFileNum = returnFileNum;
            }

            public void setShareFlag(String shareFlag)
            {
                this.shareFlag = shareFlag;
            }

            /**
             * Takes a primitive, so the size can be set to 0 but never back to an absent state.
             */
            public void setSize(long size)
            {
                this.size = size;
            }

            public void setSpeaker(String speaker)
            {
                this.speaker = speaker;
            }

            public void setSrcCoverUrl(String srcCoverUrl)
            {
                this.srcCoverUrl = srcCoverUrl;
            }

            public void setStartTime(String startTime)
            {
                this.startTime = startTime;
            }

            public void setStatus(String status)
            {
                this.status = status;
            }

            /**
             * Accepts null, which puts the field back in the same state as a payload without the
             * key.
             */
            public void setTotalPlayTime(Long totalPlayTime)
            {
                this.totalPlayTime = totalPlayTime;
            }

            public void setTotalPreviewPlayTime(Long totalPreviewPlayTime)
            {
                this.totalPreviewPlayTime = totalPreviewPlayTime;
            }

            public void setTotalPreviewSize(Long totalPreviewSize)
            {
                this.totalPreviewSize = totalPreviewSize;
            }

            public void setTotalSize(Long totalSize)
            {
                this.totalSize = totalSize;
            }

            public void setTranslator(String translator)
            {
                this.translator = translator;
            }

            public void setTtsFlag(String ttsFlag)
            {
                this.ttsFlag = ttsFlag;
            }

            public void setType(String type)
            {
                this.type = type;
            }

            public void setUpdatedTime(String updatedTime)
            {
                this.updatedTime = updatedTime;
            }

            public void setVersionLocked(String versionLocked)
            {
                this.versionLocked = versionLocked;
            }

            public void setVersionType(String versionType)
            {
                this.versionType = versionType;
            }
        }

        /**
         * A sort and section pair attached to a recommended record.
         */
        public static class RecommendSection
        {
            /**
             * The JSON key "sort" feeds bookSort, read through getBookSort.
             */
            @SerializedName("sort") private String bookSort;
            /**
             * The JSON key "section" feeds the field bookType, so getBookType returns the
             * "section" value; renaming the field must keep this annotation, or the value will no
             * longer be read.
             */
            @SerializedName("section") private String bookType;

            public String getBookSort()
            {
                return bookSort;
            }

            /**
             * Returns the value parsed from the "section" key.
             */
            public String getBookType()
            {
                return bookType;
            }

            /**
             * Stores the value later read through getBookSort; it does not change list order here.
             */
            public void setBookSort(String bookSort)
            {
                this.bookSort = bookSort;
            }

            public void setBookType(String bookType)
            {
                this.bookType = bookType;
            }
        }
    }
}
