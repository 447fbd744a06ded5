package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import json.ApiField;

/**
 * Deprecated, so every use draws a compiler warning. No field in this class or its nested types
 * has a getter, so nothing can be read from outside.
 */
@Deprecated
public class ListBookResponse extends BaseResponseBody {

	@ApiField("current_offset")
	private int currentOffset;

	@ApiField("records")
	private List<Record> records;

	@ApiField("total_records")
	private int totalRecords;

	@ApiField("updated_time")
	private String updatedTime;

	public static class Record {

		@ApiField("book_uni_id")
		private String bookUniId;

		@ApiField("item_info")
		private ItemInfo itemInfo;

		@ApiField("item_type")
		private String itemType;

		/**
		 * Record, ItemInfo and DrmInfo reuse names from the other responses, but each is a
		 * separate nested class. They cannot be used in place of one another.
		 */
		public static class ItemInfo {

			@ApiField("action")
			private String action;

			@ApiField("annotation_flag")
			private String annotationFlag;

			@ApiField("ask_update_version")
			private String askUpdateVersion;

			@ApiField("auth_time")
			private String authTime;

			@ApiField("author")
			private String author;

			@ApiField("bg_update_version")
			private String bgUpdateVersion;

			@ApiField("book_bookmark_status")
			private String bookBookmarkStatus;

			@ApiField("book_format")
			private String bookFormat;

			@ApiField("bookGroup")
			private int bookGroup;

			@ApiField("book_highlight_status")
			private String bookHighlightStatus;

			@ApiField("bookmark_flag")
			private String bookmarkFlag;

			@ApiField("buffet_flag")
			private String buffetFlag;

			@ApiField("c_title")
			private String cTitle;

			@ApiField("category")
			private String category;

			@ApiField("cur_version")
			private String curVersion;

			@ApiField("display_file_size")
			private String displayFileSize;

			/**
			 * drm_info is an object here, and its inner drm_info key is a String.
			 */
			@ApiField("drm_info")
			private DrmInfo drmInfo;

			@ApiField("edition")
			private String edition;

			@ApiField("editor")
			private String editor;

			@ApiField("efile_cover_url")
			private String efileCoverUrl;

			@ApiField("efile_nofixed_name")
			private String efileNofixedName;

			@ApiField("efile_url")
			private String efileUrl;

			@ApiField("illustrator")
			private String illustrator;

			@ApiField("intro")
			private String intro;

			@ApiField("isbn")
			private String isbn;

			@ApiField("item")
			private String item;

			@ApiField("language")
			private String language;

			@ApiField("last_loc")
			private String lastLoc;

			@ApiField("last_read_time")
			private String lastReadTime;

			@ApiField("like_flag")
			private String likeFlag;

			@ApiField("note_flag")
			private String noteFlag;

			@ApiField("o_author")
			private String oAuthor;

			@ApiField("o_author")
			private String o_author;

			@ApiField("page_direction")
			private int pageDirection;

			@ApiField("percent")
			private int percent;

			@ApiField("public_flag")
			private String publicFlag;

			@ApiField("publish_date")
			private String publishDate;

			@ApiField("publisher_id")
			private String publisherId;

			@ApiField("publisher_name")
			private String publisherName;

			@ApiField("rank")
			private String rank;

			@ApiField("readlist_idnames")
			private List<String> readlistIdnames;

			@ApiField("return_file_num")
			private int returnFileNum;

			@ApiField("share_flag")
			private String shareFlag;

			@ApiField("size")
			private int size;

			@ApiField("src_cover_url")
			private String srcCoverUrl;

			@ApiField("start_read_time")
			private String startReadTime;

			@ApiField("status")
			private String status;

			@ApiField("toc")
			private String toc;

			@ApiField("translator")
			private String translator;

			@ApiField("tts_flag")
			private String ttsFlag;

			@ApiField("type")
			private String type;

			@ApiField("updated_time")
			private String updatedTime;

			@ApiField("version_locked")
			private String versionLocked;

			@ApiField("version_type")
			private String versionType;

			public static class DrmInfo {

				@ApiField("book_uni_id")
				private String bookUniId;

				@ApiField("drm_info")
				private String drmInfo;

				@ApiField("drm_type")
				private String drmType;

				@ApiField("read_end_time")
				private String readEndTime;
			}
		}
	}

}
