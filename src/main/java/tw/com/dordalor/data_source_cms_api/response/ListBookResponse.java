/*
 * Deprecated Gson target for a member's book list with DRM blocks. Its JSON keys are close to
 * those of the book-and-DRM list, but no level has getters, so the values are reachable only by
 * reflection. Some types also differ: rank is a String and size an int. A size above
 * Integer.MAX_VALUE makes Gson fail with JsonSyntaxException, where a long field would accept it.
 */
package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Marked deprecated, so any code referring to this class draws compiler deprecation warnings.
 */
@Deprecated
public class ListBookResponse extends BaseResponseBody {

	@SerializedName("current_offset")
	private int currentOffset;

	@SerializedName("records")
	private List<Record> records;

	@SerializedName("total_records")
	private int totalRecords;

	@SerializedName("updated_time")
	private String updatedTime;

	/**
	 * Record, ItemInfo and DrmInfo declare no accessors, so code needing these values must read
	 * the private fields reflectively.
	 */
	public static class Record {

		@SerializedName("book_uni_id")
		private String bookUniId;

		@SerializedName("item_info")
		private ItemInfo itemInfo;

		@SerializedName("item_type")
		private String itemType;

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

			@SerializedName("cur_version")
			private String curVersion;

			@SerializedName("display_file_size")
			private String displayFileSize;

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

			@SerializedName("o_author")
			private String oAuthor;

			/**
			 * This field shares the o_author key with oAuthor. Gson excludes transient fields by
			 * default, which keeps the two from clashing. A Gson configured without that exclusion
			 * rejects the class for declaring the key twice.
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

			/**
			 * A String here, so Gson reads a numeric rank as its text. For example, 3 in the JSON
			 * becomes "3".
			 */
			@SerializedName("rank")
			private String rank;

			@SerializedName("readlist_idnames")
			private List<String> readlistIdnames;

			@SerializedName("return_file_num")
			private int returnFileNum;

			@SerializedName("share_flag")
			private String shareFlag;

			/**
			 * An int here, so values beyond Integer.MAX_VALUE cannot be parsed into it.
			 */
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
			 * Same keys as the DRM block of the book-and-DRM list, but with no getter for the
			 * payload.
			 */
			public static class DrmInfo {

				@SerializedName("book_uni_id")
				private String bookUniId;

				@SerializedName("drm_info")
				private String drmInfo;

				@SerializedName("drm_type")
				private String drmType;

				@SerializedName("read_end_time")
				private String readEndTime;
			}
		}
	}

}
