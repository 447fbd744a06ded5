/*
 * Gson target for a paged book list whose entries sit under items, not records. Each item holds a
 * book id and a nested ItemInfo combining book metadata with reading state such as last location,
 * progress percent and read times. The paging counts are mapped, but only the items list has a
 * getter. Gson sets every field by reflection, so absent keys leave int and long fields at 0 and
 * object fields, including the boxed Long and Integer ones, at null.
 */
package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetNextBuyListResponse extends BaseResponseBody {

	/**
	 * Null when the JSON lacks items, and getItems returns that null as is.
	 */
	@SerializedName("items")
	private List<Item> items;

	/**
	 * Page size, page count and row count as sent by the server. All three are primitives that
	 * read 0 when absent, and none has a getter.
	 */
	@SerializedName("page_rows")
	private int pageRows;

	@SerializedName("total_pages")
	private int totalPages;

	@SerializedName("total_rows")
	private int totalRows;

	public List<Item> getItems() {
		return items;
	}

	/**
	 * Unlike the records of the other book lists, an entry here maps no item_type key.
	 */
	public static class Item {

		@SerializedName("book_uni_id")
		private String bookUniId;

		/**
		 * Null when item_info is absent, so callers must guard before reading metadata.
		 */
		@SerializedName("item_info")
		private ItemInfo itemInfo;

		public String getBookUniId() {
			return bookUniId;
		}

		public ItemInfo getItemInfo() {
			return itemInfo;
		}

		/**
		 * Several mapped fields, such as action, percent, lastLoc, lastReadTime and startReadTime,
		 * have no getter in this class. Adding one needs only a plain accessor, since Gson already
		 * fills the field.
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

			@SerializedName("o_title")
			private String oTitle;

			@SerializedName("page_direction")
			private int pageDirection;

			/**
			 * Reading progress as a primitive int, so an absent key reads as 0, the same as no
			 * progress.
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

			/**
			 * A boxed Integer here, whereas the free-book and book-and-DRM lists use a primitive
			 * int. An absent rank therefore stays null instead of 0.
			 */
			@SerializedName("rank")
			private Integer rank;

			@SerializedName("reader")
			private String reader;

			@SerializedName("receive_status")
			private String receiveStatus;

			@SerializedName("return_file_num")
			private int returnFileNum;

			@SerializedName("share_flag")
			private String shareFlag;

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

			@SerializedName("toc")
			private String toc;

			/**
			 * The four totals are boxed Long and stay null when their keys are absent.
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
			 * Returns null when rank was absent, so assigning the result to an int throws
			 * NullPointerException.
			 */
			public Integer getRank() {
				return rank;
			}

			public String getReader() {
				return reader;
			}

			/**
			 * Primitive long, so 0 stands both for a zero size and for an absent size key.
			 */
			public long getSize() {
				return size;
			}

			public String getSpeaker() {
				return speaker;
			}

			/**
			 * May return null, so check it before unboxing or doing arithmetic with it.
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
		}
	}
}
