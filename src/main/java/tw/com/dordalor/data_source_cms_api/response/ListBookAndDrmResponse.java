package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import json.ApiField;

/**
 * 登入會員書單_讀取會員書單與 DRM
 */

public class ListBookAndDrmResponse extends BaseResponseBody {

	/**
	 * Unlike FreeBookResponse, the paging counters and updated_time have getters here. Each reads
	 * 0 or null until set.
	 */
	@ApiField("current_offset")
	private int currentOffset;

	@ApiField("records")
	private List<Record> records;

	@ApiField("total_records")
	private int totalRecords;

	@ApiField("updated_time")
	private String updatedTime;

	public int getCurrentOffset() {
		return currentOffset;
	}

	/**
	 * Returns the held list itself, not a copy. It is null until set.
	 */
	public List<Record> getRecords() {
		return records;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	public String getUpdatedTime() {
		return updatedTime;
	}

	/**
	 * item_type has no getter, so a record exposes only its id and item_info.
	 */
	public static class Record {

		@ApiField("book_uni_id")
		private String bookUniId;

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
		 * Same book fields as the other item types, plus drm_info, foreword and readlist_idnames.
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
			 * drm_info is an object at this level. Inside DrmInfo the same key is a plain String,
			 * and ListDRMResponse keeps only that String.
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

			@ApiField("finish_time")
			private String finishTime;

			@ApiField("foreword")
			private String foreword;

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

			@ApiField("page_direction")
			private int pageDirection;

			/**
			 * Primitive int, so unset and zero progress both read 0.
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
			 * Primitive int, so a missing rank reads as 0.
			 */
			@ApiField("rank")
			private int rank;

			@ApiField("reader")
			private String reader;

			/**
			 * Null until set. getReadlistIdnames returns this list itself, not a copy.
			 */
			@ApiField("readlist_idnames")
			private List<String> readlistIdnames;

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

			@ApiField("status")
			private String status;

			@ApiField("toc")
			private String toc;

			/**
			 * These Long totals can be null. Check before unboxing, or a NullPointerException is
			 * thrown.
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

			public long getSize() {
				return size;
			}

			public String getSpeaker() {
				return speaker;
			}

			public String getStartReadTime() {
				return startReadTime;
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

			public String getAction() {
				return action;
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

			public DrmInfo getDrmInfo() {
				return drmInfo;
			}

			public String getEditor() {
				return editor;
			}

			public String getEfileCoverUrl() {
				return efileCoverUrl;
			}

			public String getFinishTime() {
				return finishTime;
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

			public String getLastLoc() {
				return lastLoc;
			}

			public String getLastReadTime() {
				return lastReadTime;
			}

			public String getOAuthor() {
				return oAuthor;
			}

			public int getPercent() {
				return percent;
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

			/**
			 * Only the inner drm_info string has a getter. book_uni_id, drm_type and read_end_time
			 * stay private.
			 */
			public static class DrmInfo {

				@ApiField("book_uni_id")
				private String bookUniId;

				@ApiField("drm_info")
				private String drmInfo;

				@ApiField("drm_type")
				private String drmType;

				@ApiField("read_end_time")
				private String readEndTime;

				/**
				 * Returns the String field unchanged. No decoding happens in this class.
				 */
				public String getDrmInfo() {
					return drmInfo;
				}
			}
		}
	}

}
