package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import json.ApiField;

/**
 * Paged item list. Only items has a getter; page_rows, total_pages and total_rows stay private and
 * read 0 until set.
 */
public class GetNextBuyListResponse extends BaseResponseBody {

	@ApiField("items")
	private List<Item> items;

	@ApiField("page_rows")
	private int pageRows;

	@ApiField("total_pages")
	private int totalPages;

	@ApiField("total_rows")
	private int totalRows;

	/**
	 * Returns the held list itself, not a copy. It is null until set.
	 */
	public List<Item> getItems() {
		return items;
	}

	/**
	 * Unlike the record types in the other responses, an item carries no item_type or
	 * current_offset.
	 */
	public static class Item {

		@ApiField("book_uni_id")
		private String bookUniId;

		@ApiField("item_info")
		private ItemInfo itemInfo;

		public String getBookUniId() {
			return bookUniId;
		}

		public ItemInfo getItemInfo() {
			return itemInfo;
		}

		/**
		 * Besides the common book fields, this holds reading state: last_loc, last_read_time,
		 * start_read_time and percent. Only the fields with a getter below can be read from
		 * outside.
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

			@ApiField("finish_time")
			private String finishTime;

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

			@ApiField("o_title")
			private String oTitle;

			@ApiField("page_direction")
			private int pageDirection;

			/**
			 * percent is an int, so it reads 0 both when unset and at zero progress. No range is
			 * enforced here.
			 */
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

			/**
			 * rank is an Integer here, so it is null when unset. The same key is an int in
			 * FreeBookResponse and ListBookAndDrmResponse. Unboxing null throws
			 * NullPointerException.
			 */
			@ApiField("rank")
			private Integer rank;

			@ApiField("reader")
			private String reader;

			@ApiField("receive_status")
			private String receiveStatus;

			@ApiField("return_file_num")
			private int returnFileNum;

			@ApiField("share_flag")
			private String shareFlag;

			@ApiField("size")
			private long size;

			@ApiField("speaker")
			private String speaker;

			@ApiField("src_cover_url")
			private String srcCoverUrl;

			@ApiField("start_read_time")
			private String startReadTime;

			@ApiField("start_time")
			private String startTime;

			@ApiField("status")
			private String status;

			@ApiField("toc")
			private String toc;

			/**
			 * These Long totals may be null, while size is a primitive long and reads 0 instead.
			 */
			@ApiField("total_play_time")
			private Long totalPlayTime;

			@ApiField("total_preview_play_time")
			private Long totalPreviewPlayTime;

			@ApiField("total_preview_size")
			private Long totalPreviewSize;

			@ApiField("total_size")
			private Long totalSize;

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

			/**
			 * May return null, unlike the int getRank in the other item types.
			 */
			public Integer getRank() {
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

			public String getTtsFlag() {
				return ttsFlag;
			}
		}
	}
}
