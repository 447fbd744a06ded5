/*
 * Response body for book info: a list of book records plus a response-level updated_time, filled
 * by Gson. Each Record wraps a book id, archived and deleted flags, an item type and an
 * ItemInfoBean holding the book's metadata and reading state. The bean lists Chapter entries, each
 * of which can carry ChapterInfo media details and Subtitle files. Callers walk this tree through
 * getters, from getRecords to getItemInfo to getChapters to getPreviewInfo. Only some fields have
 * getters, but Gson fills the others from the JSON as well.
 */
package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BookInfoResponse extends BaseResponseBody {

    /**
     * Null when the JSON has no records key, because the field has no initializer; callers should
     * check getRecords before looping.
     */
    @SerializedName("records")
    private List<Record> records;

    /**
     * Response-level timestamp, separate from the updated_time inside each ItemInfoBean.
     */
    @SerializedName("updated_time")
    private String updatedTime;

    /**
     * Returns the deserialized list itself, so changes a caller makes to it are visible to every
     * other holder of this response.
     */
    public List<Record> getRecords() {
        return records;
    }

    /**
     * One entry in the records list, pairing a book id with its ItemInfoBean; only the id, the
     * info and the deleted flag have getters.
     */
    public static class Record {
        /**
         * archived and deleted are primitive booleans, so a record whose JSON lacks these keys
         * reads as false for both.
         */
        @SerializedName("archived")
        private boolean archived;

        @SerializedName("book_uni_id")
        private String bookUniId;

        @SerializedName("deleted")
        private boolean deleted;

        /**
         * Null if item_info is absent; getItemInfo returns it unchanged, so callers must check
         * before reading metadata.
         */
        @SerializedName("item_info")
        private ItemInfoBean itemInfo;

        @SerializedName("item_type")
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
         * Book metadata and per-member reading state. Flags such as tts_flag, note_flag and
         * share_flag are Strings, not booleans, so any check on them compares text; numeric values
         * use int, long or Long as declared.
         */
        public static class ItemInfoBean {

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
             * The only camelCase key in this bean; the annotation must copy the JSON key exactly,
             * so it cannot follow the snake_case pattern of its neighbours.
             */
            @SerializedName("bookGroup")
            private int bookGroup;

            @SerializedName("book_highlight_status")
            private String bookHighlightStatus;

            @SerializedName("bookmark_flag")
            private String bookmarkFlag;

            @SerializedName("buffet_flag")
            private String buffetFlag;

            @SerializedName("c_title")
            private String cTitle;

            @SerializedName("category")
            private String category;

            /**
             * Null when the JSON has no chapters key; otherwise each element is parsed as a
             * Chapter.
             */
            @SerializedName("chapters")
            private List<Chapter> chapters;

            @SerializedName("cur_version")
            private String curVersion;

            @SerializedName("display_file_size")
            private String displayFileSize;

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
             * page_direction, percent and rank are primitive ints, so a missing key yields 0 and
             * cannot be told apart from a real 0.
             */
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
            private int rank;

            @SerializedName("reader")
            private String reader;

            @SerializedName("readlist_idnames")
            private List<String> readlistIdnames;

            @SerializedName("return_file_num")
            private int returnFileNum;

            @SerializedName("share_flag")
            private String shareFlag;

            /**
             * Primitive long, so a missing size reads as 0, while the total_* fields below are
             * boxed Long and stay null; getSize and getTotalSize therefore report a missing value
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

            /**
             * Returns the field itself, not a copy, so edits made by a caller change the bean's
             * own list.
             */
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
         * One chapter of a book. Its keys are camelCase (chapterNo, chapterName and so on) rather
         * than snake_case, and each annotation must copy the JSON key exactly.
         */
        public static class Chapter {
            @SerializedName("cat")
            private String cat;

            /**
             * chapterInfo and previewInfo both parse as ChapterInfo with the same keys; only
             * previewInfo is exposed by a getter.
             */
            @SerializedName("chapterInfo")
            private ChapterInfo chapterInfo;

            /**
             * Primitive float, 0 when absent, whereas ChapterInfo's chapter_length is a boxed
             * Float that stays null; code that reads length from either source must handle both
             * cases.
             */
            @SerializedName("chapterLength")
            private float chapterLength;

            @SerializedName("chapterName")
            private String chapterName;

            @SerializedName("chapterNo")
            private int chapterNo;

            /**
             * Size is a String here but a boxed Long for scriptSize, so the two cannot be combined
             * without parsing.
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
             * isScript and isSubtitle are Strings, so getIsScript and getIsSubtitle return the raw
             * JSON text rather than a boolean.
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

            @SerializedName("scriptSize")
            private Long scriptSize;

            /**
             * Null when the chapter has no subtitles key; no getter exposes this list.
             */
            @SerializedName("subtitles")
            private List<Subtitle> subtitles;

            @SerializedName("version")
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
         * Media metadata for a chapter or preview. Sizes, durations, bitrates and dimensions are
         * all kept as Strings. Gson reads a JSON number into a String field as its text, so 1500
         * becomes "1500" and must be parsed before any arithmetic.
         */
        public static class ChapterInfo {
            @SerializedName("audio_codec")
            private String audioCodec;

            @SerializedName("audio_sample_rate")
            private String audioSampleRate;

            @SerializedName("channels")
            private String channels;

            /**
             * The one numeric field in this class, boxed so that a missing chapter_length stays
             * null.
             */
            @SerializedName("chapter_length")
            private Float chapterLength;

            @SerializedName("created_at")
            private String createdAt;

            @SerializedName("duration_in_ms")
            private String durationInMs;

            /**
             * These error fields belong to the chapter media only; they are separate from
             * BaseResponseBody's error_code, so an error here does not change isSuccess on the
             * response.
             */
            @SerializedName("error_class")
            private String errorClass;

            @SerializedName("error_message")
            private String errorMessage;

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

            @SerializedName("md5_checksum")
            private String md5Checksum;

            @SerializedName("privacy")
            private String privacy;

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

            @SerializedName("url")
            private String url;

            @SerializedName("video_bitrate_in_kbps")
            private String videoBitrateInKbps;

            @SerializedName("video_codec")
            private String videoCodec;

            @SerializedName("width")
            private String width;

            /**
             * Returns null when chapter_length is missing; unboxing the result into a float
             * without a null check throws NullPointerException.
             */
            public Float getChapterLength() {
                return chapterLength;
            }
        }


        /**
         * One subtitle file attached to a chapter; chapterNo is a primitive int that defaults to
         * 0, while size is kept as a String.
         */
        public static class Subtitle {
            @SerializedName("bookFileId")
            private String bookFileId;

            @SerializedName("chapterNo")
            private int chapterNo;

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
        }

    }
}
