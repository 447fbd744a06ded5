/*
 * Deserialization target for the limited-time free book list. Gson fills the top-level paging
 * fields and the records list. Each record wraps a book id and a nested ItemInfo that holds the
 * book's metadata and its free-period fields. Callers reach data only through getRecords, then
 * Record.getItemInfo, then the ItemInfo getters, because the paging counters and the update time
 * have no getters. Gson writes every field by reflection, so no setters or constructors are
 * needed, and a key absent from the JSON leaves its field at the Java default.
 */
package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 限時免費書單
 */
public class FreeBookResponse extends BaseResponseBody {

	/**
	 * Offset of this page within the whole result. It is a primitive, so an absent key reads as 0,
	 * and no getter exposes it.
	 */
	@SerializedName("current_offset")
	private int currentOffset;

	/**
	 * This JSON key is camel case, unlike its snake-case neighbours. The annotation must match the
	 * server's spelling exactly, or Gson leaves the field at 0.
	 */
	@SerializedName("lastQueryTime")
	private long lastQueryTime;

	/**
	 * Null, not empty, when the response has no records key, so code calling getRecords must check
	 * for null before iterating.
	 */
	@SerializedName("records")
	private List<Record> records;

	@SerializedName("total_records")
	private int totalRecords;

	@SerializedName("updated_time")
	private String updatedTime;


	/**
	 * Returns the deserialized list itself, so any change a caller makes to it is seen by every
	 * later caller of this response.
	 */
	public List<Record> getRecords() {
		return records;
	}

	/**
	 * One entry of the free list: bookUniId identifies the book and itemInfo carries its details.
	 * itemType and the per-record currentOffset are mapped but have no getters.
	 */
	public static class Record {

		@SerializedName("book_uni_id")
		private String bookUniId;

		@SerializedName("current_offset")
		private int currentOffset;

		/**
		 * Null when the record has no item_info object, and getItemInfo passes that null straight
		 * through.
		 */
		@SerializedName("item_info")
		private ItemInfo itemInfo;

		@SerializedName("item_type")
		private String itemType;

		public String getBookUniId() {
			return bookUniId;
		}

		public ItemInfo getItemInfo() {
			return itemInfo;
		}

		/**
		 * Fields declared as primitive int or long read 0 when their key is absent or null, while
		 * the boxed Long fields read null. Only for the Long ones can a caller tell "not sent"
		 * from zero.
		 */
		public static class ItemInfo {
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

			@SerializedName("book_format")
			private String bookFormat;

			@SerializedName("bookGroup")
			private int bookGroup;

			@SerializedName("bookmark_flag")
			private String bookmarkFlag;

			@SerializedName("buffet_flag")
			private String buffetFlag;

			@SerializedName("c_title")
			private String cTitle;

			@SerializedName("category")
			private String category;

			@SerializedName("cover_story")
			private String coverStory;

			@SerializedName("cur_version")
			private String curVersion;

			@SerializedName("display_file_size")
			private String displayFileSize;

			@SerializedName("editor")
			private String editor;

			@SerializedName("efile_cover_url")
			private String efileCoverUrl;

			@SerializedName("efile_nofixed_name")
			private String efileNofixedName;

			@SerializedName("efile_url")
			private String efileUrl;

			@SerializedName("end_time")
			private String endTime;

			@SerializedName("finish_time")
			private String finishTime;

			/**
			 * The free window's start and end and the read-expiry time are raw strings in whatever
			 * form the server sends. Parsing and comparing them is left to callers.
			 */
			@SerializedName("free_end_time")
			private String freeEndTime;

			/**
			 * Primitive int, so an absent key and a value of 0 days look the same.
			 */
			@SerializedName("free_read_days")
			private int freeReadDays;

			@SerializedName("free_read_expire_time")
			private String freeReadExpireTime;

			@SerializedName("free_start_time")
			private String freeStartTime;

			@SerializedName("free_type")
			private String freeType;

			@SerializedName("illustrator")
			private String illustrator;

			@SerializedName("intro")
			private String intro;

			@SerializedName("isbn")
			private String isbn;

			@SerializedName("issue")
			private String issue;

			@SerializedName("issue_year")
			private String issueYear;

			@SerializedName("item")
			private String item;

			@SerializedName("language")
			private String language;

			@SerializedName("like_flag")
			private String likeFlag;

			@SerializedName("mag_id")
			private String magId;

			@SerializedName("note_flag")
			private String noteFlag;

			@SerializedName("o_author")
			private String oAuthor;

			@SerializedName("page_direction")
			private int pageDirection;

			@SerializedName("public_flag")
			private String publicFlag;

			@SerializedName("publish_date")
			private String publishDate;

			@SerializedName("publish_type")
			private String publishType;

			@SerializedName("publisher_id")
			private String publisherId;

			@SerializedName("publisher_name")
			private String publisherName;

			@SerializedName("purchase_area_carea")
			private String purchaseAreaCarea;

			@SerializedName("purchase_area_limit")
			private String purchaseAreaLimit;

			@SerializedName("rank")
			private int rank;

			@SerializedName("reader")
			private String reader;

			@SerializedName("receive_status")
			private String receiveStatus;

			@SerializedName("return_file_num")
			private int returnFileNum;

			@SerializedName("share_flag")
			private String shareFlag;

			/**
			 * size is a primitive long, so it reads 0 when absent, unlike the boxed totals below.
			 */
			@SerializedName("size")
			private long size;

			@SerializedName("speaker")
			private String speaker;

			@SerializedName("src_cover_url")
			private String srcCoverUrl;

			@SerializedName("start_time")
			private String startTime;

			@SerializedName("status")
			private String status;

			@SerializedName("toc")
			private String toc;

			/**
			 * The four play-time and size totals are boxed Long, so an absent key stays null.
			 * Unboxing one into a long without a null check throws NullPointerException.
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

			public String getSpeaker() {
				return speaker;
			}

			public String getStartTime() {
				return startTime;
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

			public String getUpdatedTime() {
				return updatedTime;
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

			public String getCurVersion() {
				return curVersion;
			}

			public String getEditor() {
				return editor;
			}

			public String getEfileCoverUrl() {
				return efileCoverUrl;
			}

			public String getFreeEndTime() {
				return freeEndTime;
			}

			public int getFreeReadDays() {
				return freeReadDays;
			}

			public String getFreeReadExpireTime() {
				return freeReadExpireTime;
			}

			public String getFreeStartTime() {
				return freeStartTime;
			}

			public String getFreeType() {
				return freeType;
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

			public String getPurchaseAreaCarea() {
				return purchaseAreaCarea;
			}

			public String getPurchaseAreaLimit() {
				return purchaseAreaLimit;
			}

			public int getRank() {
				return rank;
			}

			public String getReader() {
				return reader;
			}

			/**
			 * Returns 0 both for a real zero size and for a response without a size key.
			 */
			public long getSize() {
				return size;
			}
		}
	}
}
