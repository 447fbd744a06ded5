package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import json.JsonName;

/**
 * The book list response: a list of Records plus a response-level updated_time.
 */
public class BookInfoResponse extends BaseResponseBody {

    /**
     * Check isSuccess() first. An error response may leave this null.
     */
    @JsonName("records")
    private List<Record> records;

    @JsonName("updated_time")
    private String updatedTime;

    public List<Record> getRecords() {
        return records;
    }

    public static class Record {
        /**
         * archived and deleted are primitive booleans, so they read as false unless the JSON sets
         * them true.
         */
        @JsonName("archived")
        private boolean archived;

        @JsonName("book_uni_id")
        private String bookUniId;

        @JsonName("deleted")
        private boolean deleted;

        /**
         * Holds the descriptive and reading-state data. It may be null if the record has no
         * item_info.
         */
        @JsonName("item_info")
        private ItemInfoBean itemInfo;

        @JsonName("item_type")
        private String itemType;

        public String getBookUniId() {
            return bookUniId;
        }

        public ItemInfoBean getItemInfo() {
            return itemInfo;
        }

        public boolean isDeleted() {
            return deleted;
        }

        /**
         * Most flags, versions and times are raw strings. The numbers use two styles: primitives
         * (bookGroup, pageDirection, percent, rank, returnFileNum, size) read as 0 when unset,
         * while the boxed totals stay null. Callers must null-check only the boxed ones.
         */
        public static class ItemInfoBean {

            @JsonName("action")
            private String action;

            @JsonName("annotation_flag")
            private String annotationFlag;

            @JsonName("ask_update_version")
            private String askUpdateVersion;

            @JsonName("auth_time")
            private String authTime;

            @JsonName("author")
            private String author;

            @JsonName("bg_update_version")
            private String bgUpdateVersion;

            @JsonName("book_bookmark_status")
            private String bookBookmarkStatus;

            @JsonName("book_format")
            private String bookFormat;

            /**
             * Key "bookGroup" is camelCase, unlike the snake_case keys around it. The name must
             * match the JSON exactly.
             */
            @JsonName("bookGroup")
            private int bookGroup;

            @JsonName("book_highlight_status")
            private String bookHighlightStatus;

            @JsonName("bookmark_flag")
            private String bookmarkFlag;

            @JsonName("buffet_flag")
            private String buffetFlag;

            /**
             * The field cTitle is read through getCTitle(). Keep the key "c_title" if either is
             * renamed.
             */
            @JsonName("c_title")
            private String cTitle;

            @JsonName("category")
            private String category;

            @JsonName("chapters")
            private List<Chapter> chapters;

            @JsonName("cur_version")
            private String curVersion;

            @JsonName("display_file_size")
            private String displayFileSize;

            @JsonName("edition")
            private String edition;

            @JsonName("editor")
            private String editor;

            @JsonName("efile_cover_url")
            private String efileCoverUrl;

            @JsonName("efile_nofixed_name")
            private String efileNofixedName;

            @JsonName("efile_url")
            private String efileUrl;

            @JsonName("finish_time")
            private String finishTime;

            @JsonName("foreword")
            private String foreword;

            @JsonName("illustrator")
            private String illustrator;

            @JsonName("intro")
            private String intro;

            @JsonName("isbn")
            private String isbn;

            @JsonName("item")
            private String item;

            @JsonName("language")
            private String language;

            @JsonName("last_loc")
            private String lastLoc;

            @JsonName("last_read_time")
            private String lastReadTime;

            @JsonName("like_flag")
            private String likeFlag;

            @JsonName("note_flag")
            private String noteFlag;

            /**
             * The field oAuthor is read through getOAuthor(), mapped from "o_author".
             */
            @JsonName("o_author")
            private String oAuthor;

            @JsonName("page_direction")
            private int pageDirection;

            /**
             * Primitive int, so a missing percent reads as 0, the same as a real 0.
             */
            @JsonName("percent")
            private int percent;

            @JsonName("public_flag")
            private String publicFlag;

            @JsonName("publish_date")
            private String publishDate;

            @JsonName("publisher_id")
            private String publisherId;

            @JsonName("publisher_name")
            private String publisherName;

            @JsonName("rank")
            private int rank;

            @JsonName("reader")
            private String reader;

            @JsonName("readlist_idnames")
            private List<String> readlistIdnames;

            @JsonName("return_file_num")
            private int returnFileNum;

            @JsonName("share_flag")
            private String shareFlag;

            /**
             * Primitive long, so it is never null. Compare totalSize, which is boxed and can be
             * null.
             */
            @JsonName("size")
            private long size;

            @JsonName("speaker")
            private String speaker;

            @JsonName("src_cover_url")
            private String srcCoverUrl;

            @JsonName("start_read_time")
            private String startReadTime;

            @JsonName("status")
            private String status;

            @JsonName("toc")
            private String toc;

            /**
             * totalPlayTime, totalPreviewPlayTime, totalPreviewSize and totalSize are boxed Longs.
             * Unboxing a null one into a long throws NullPointerException.
             */
            @JsonName("total_play_time")
            private Long totalPlayTime;

            @JsonName("total_preview_play_time")
            private Long totalPreviewPlayTime;

            @JsonName("total_preview_size")
            private Long totalPreviewSize;

            @JsonName("total_size")
            private Long totalSize;

            @JsonName("translator")
            private String translator;

            @JsonName("tts_flag")
            private String ttsFlag;

            @JsonName("type")
            private String type;

            @JsonName("updated_time")
            private String updatedTime;

            @JsonName("version_locked")
            private String versionLocked;

            @JsonName("version_type")
            private String versionType;

            public String getTtsFlag() {
                return ttsFlag;
            }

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

            public List<Chapter> getChapters() {
                return chapters;
            }

            public String getCurVersion() {
                return curVersion;
            }

            public String getEditor() {
                return editor;
            }

            public String getEfileCoverUrl() {
                return efileCoverUrl;
            }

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

            public int getRank() {
                return rank;
            }

            public String getReader() {
                return reader;
            }

            public long getSize() {
                return size;
            }

            public String getSpeaker() {
                return speaker;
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

            public Long getTotalSize() {
                return totalSize;
            }

            public String getTranslator() {
                return translator;
            }
        }

        /**
         * Chapter keys are camelCase, unlike ItemInfoBean's. chapterInfo and previewInfo share the
         * ChapterInfo type, so each can be read the same way.
         */
        public static class Chapter {
            @JsonName("cat")
            private String cat;

            @JsonName("chapterInfo")
            private ChapterInfo chapterInfo;

            /**
             * Primitive float, 0 when absent. ChapterInfo.chapterLength is a boxed Float and can
             * be null, so the two are not interchangeable without a null check.
             */
            @JsonName("chapterLength")
            private float chapterLength;

            @JsonName("chapterName")
            private String chapterName;

            @JsonName("chapterNo")
            private int chapterNo;

            @JsonName("chapterSize")
            private String chapterSize;

            @JsonName("createTime")
            private String createTime;

            @JsonName("format")
            private String format;

            @JsonName("id")
            private String id;

            /**
             * isScript and isSubtitle are strings, not booleans. Their getters return the raw
             * value, and callers decide what counts as true.
             */
            @JsonName("isScript")
            private String isScript;

            @JsonName("isSubtitle")
            private String isSubtitle;

            @JsonName("lastUpdated")
            private String lastUpdated;

            @JsonName("previewInfo")
            private ChapterInfo previewInfo;

            @JsonName("scriptFile")
            private String scriptFile;

            @JsonName("scriptFilename")
            private String scriptFilename;

            /**
             * Boxed Long, so it can be null.
             */
            @JsonName("scriptSize")
            private Long scriptSize;

            /**
             * Each element is a Subtitle, declared below.
             */
            @JsonName("subtitles")
            private List<Subtitle> subtitles;

            @JsonName("version")
            private String version;

            public float getChapterLength() {
                return chapterLength;
            }

            public String getChapterName() {
                return chapterName;
            }

            public int getChapterNo() {
                return chapterNo;
            }

            public String getIsScript() {
                return isScript;
            }

            public String getIsSubtitle() {
                return isSubtitle;
            }

            public ChapterInfo getPreviewInfo() {
                return previewInfo;
            }

            public String getScriptFile() {
                return scriptFile;
            }
        }


        /**
         * Nearly every value is a string, including numbers such as width, height, duration_in_ms
         * and file_size_bytes, so callers must parse them. Only chapter_length is typed, as a
         * nullable Float.
         */
        public static class ChapterInfo {
            @JsonName("audio_codec")
            private String audioCodec;

            @JsonName("audio_sample_rate")
            private String audioSampleRate;

            @JsonName("channels")
            private String channels;

            @JsonName("chapter_length")
            private Float chapterLength;

            @JsonName("created_at")
            private String createdAt;

            @JsonName("duration_in_ms")
            private String durationInMs;

            @JsonName("error_class")
            private String errorClass;

            /**
             * Shares the name error_message with BaseResponseBody, but this class does not extend
             * it, so the two do not clash.
             */
            @JsonName("error_message")
            private String errorMessage;

            @JsonName("file_size_bytes")
            private String fileSizeBytes;

            @JsonName("finished_at")
            private String finishedAt;

            @JsonName("format")
            private String format;

            @JsonName("fragment_duration_in_ms")
            private String fragmentDurationInMs;

            @JsonName("frame_rate")
            private String frameRate;

            @JsonName("height")
            private String height;

            @JsonName("id")
            private String id;

            @JsonName("label")
            private String label;

            @JsonName("md5_checksum")
            private String md5Checksum;

            @JsonName("privacy")
            private String privacy;

            @JsonName("rfc_6381_audio_codec")
            private String rfc6381AudioCodec;

            @JsonName("rfc_6381_video_codec")
            private String rfc6381VideoCodec;

            @JsonName("state")
            private String state;

            @JsonName("total_bitrate_in_kbps")
            private String totalBitrateInKbps;

            @JsonName("updated_at")
            private String updatedAt;

            @JsonName("url")
            private String url;

            @JsonName("video_bitrate_in_kbps")
            private String videoBitrateInKbps;

            @JsonName("video_codec")
            private String videoCodec;

            @JsonName("width")
            private String width;

            /**
             * Returns a boxed Float. Unboxing null into a float throws NullPointerException.
             */
            public Float getChapterLength() {
                return chapterLength;
            }
        }


        /**
         * One subtitle entry. size is a string here, not a number.
         */
        public static class Subtitle {
            @JsonName("bookFileId")
            private String bookFileId;

            /**
             * Primitive int, so it is 0 when absent.
             */
            @JsonName("chapterNo")
            private int chapterNo;

            @JsonName("item")
            private String item;

            @JsonName("lastUpdated")
            private String lastUpdated;

            @JsonName("size")
            private String size;

            @JsonName("status")
            private String status;

            @JsonName("subtitleFile")
            private String subtitleFile;

            @JsonName("subtitleId")
            private String subtitleId;

            @JsonName("version")
            private String version;
        }

    }
}
