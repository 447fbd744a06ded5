package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import json.ApiField;

/**
 * 限時免費書單
 */
public class FreeBookResponse extends BaseResponseBody {

	/**
	 * Only records can be read from outside. The paging counters and both times are private and
	 * have no getter.
	 */
	@ApiField("current_offset")
	private int currentOffset;

	/**
	 * lastQueryTime is a long, while updated_time is a String. The two times are kept in different
	 * forms, and neither is parsed here.
	 */
	@ApiField("lastQueryTime")
	private long lastQueryTime;

	/**
	 * Null until set. getRecords returns this list itself, not a copy, so a caller's edits change
	 * this response.
	 */
	@ApiField("records")
	private List<Record> records;

	@ApiField("total_records")
	private int totalRecords;

	@ApiField("updated_time")
	private String updatedTime;


	public List<Record> getRecords() {
		return records;
	}

	/**
	 * A record exposes only book_uni_id and item_info. Its current_offset is a separate field from
	 * the top-level one with the same key, and item_type has no getter.
	 */
	public static class Record {

		@ApiField("book_uni_id")
		private String bookUniId;

		@ApiField("current_offset")
		private int currentOffset;

		@ApiField("item_info")
		private ItemInfo itemInfo;

		@ApiField("item_type")
		private String itemType;

		public String getBookUniId() {
			return bookUniId;
		}

		public ItemInfo getItemInfo() {
			return itemInfo;
		}

		/**
		 * Time fields stay raw strings, so no format is checked here. The int and long fields read
		 * 0 when never set, while the Long fields stay null.
		 */
		public static class ItemInfo {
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

			@ApiField("book_format")
			private String bookFormat;

			@ApiField("bookGroup")
			private int bookGroup;

			@ApiField("bookmark_flag")
			private String bookmarkFlag;

			@ApiField("buffet_flag")
			private String buffetFlag;

			@ApiField("c_title")
			private String cTitle;

			@ApiField("category")
			private String category;

			@ApiField("cover_story")
			private String coverStory;

			@ApiField("cur_version")
			private String curVersion;

			@ApiField("display_file_size")
			private String displayFileSize;

			@ApiField("editor")
			private String editor;

			@ApiField("efile_cover_url")
			private String efileCoverUrl;

			@ApiField("efile_nofixed_name")
			private String efileNofixedName;

			@ApiField("efile_url")
			private String efileUrl;

			@ApiField("end_time")
			private String endTime;

			@ApiField("finish_time")
			private String finishTime;

			/**
			 * free_start_time, free_end_time and free_read_expire_time are unparsed strings.
			 * Nothing here checks that start comes before end.
			 */
			@ApiField("free_end_time")
			private String freeEndTime;

			/**
			 * Primitive int, so an unset value and an explicit 0 look the same.
			 */
			@ApiField("free_read_days")
			private int freeReadDays;

			@ApiField("free_read_expire_time")
			private String freeReadExpireTime;

			@ApiField("free_start_time")
			private String freeStartTime;

			@ApiField("free_type")
			private String freeType;

			@ApiField("illustrator")
			private String illustrator;

			@ApiField("intro")
			private String intro;

			@ApiField("isbn")
			private String isbn;

			@ApiField("issue")
			private String issue;

			@ApiField("issue_year")
			private String issueYear;

			@ApiField("item")
			private String item;

			@ApiField("language")
			private String language;

			@ApiField("like_flag")
			private String likeFlag;

			@ApiField("mag_id")
			private String magId;

			@ApiField("note_flag")
			private String noteFlag;

			@ApiField("o_author")
			private String oAuthor;

			@ApiField("page_direction")
			private int pageDirection;

			@ApiField("public_flag")
			private String publicFlag;

			@ApiField("publish_date")
			private String publishDate;

			@ApiField("publish_type")
			private String publishType;

			@ApiField("publisher_id")
			private String publisherId;

			@ApiField("publisher_name")
			private String publisherName;

			@ApiField("purchase_area_carea")
			private String purchaseAreaCarea;

			@ApiField("purchase_area_limit")
			private String purchaseAreaLimit;

			/**
			 * rank is a primitive int here, so a missing value cannot be told apart from 0.
			 * GetNextBuyListResponse holds the same key as an Integer.
			 */
			@ApiField("rank")
			private int rank;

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

			@ApiField("start_time")
			private String startTime;

			@ApiField("status")
			private String status;

			@ApiField("toc")
			private String toc;

			/**
			 * These totals are Long, unlike size, so they can be null. Check for null before
			 * unboxing, or a NullPointerException is thrown.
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

			public String getSpeaker() {
				return speaker;
			}

			public String getStartTime() {
				return startTime;
			}

			/**
			 * May return null. Assigning the result to a long throws NullPointerException.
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
			 * Primitive long, so an unset size and a size of 0 both return 0.
			 */
			public long getSize() {
				return size;
			}
		}
	}
}
