/*
 * Gson target for a member's book list bundled with DRM data. The top level carries paging and the
 * update time. Each record holds a book id and an ItemInfo, and each ItemInfo may nest a DrmInfo
 * whose drm_info string is that book's DRM payload. A caller walks getRecords, then getItemInfo,
 * then getDrmInfo on ItemInfo and again on DrmInfo to reach the payload. Each step needs a null
 * check, because any nested object can be absent from the JSON.
 */
package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 登入會員書單_讀取會員書單與 DRM
 */

public class ListBookAndDrmResponse extends BaseResponseBody {

	/**
	 * Primitive counters, so a response without them reads 0. A total of 0 therefore cannot be
	 * told apart from an absent key.
	 */
	@SerializedName("current_offset")
	private int currentOffset;

	@SerializedName("records")
	private List<Record> records;

	@SerializedName("total_records")
	private int totalRecords;

	/**
	 * Raw string in whatever form the server sends, and no parsing happens here.
	 */
	@SerializedName("updated_time")
	private String updatedTime;

	public int getCurrentOffset() {
		return currentOffset;
	}

	/**
	 * Returns the deserialized list itself rather than a copy, and null when records was absent.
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
	 * itemType is mapped but has no getter, so only the book id and the item info are reachable.
	 */
	public static class Record {

		@SerializedName("book_uni_id")
		private String bookUniId;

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

			/**
			 * A nested object, not a string. The DRM string itself sits one level deeper, in
			 * DrmInfo.drmInfo, under the same key name.
			 */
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
			 * Primitive int, so an absent rank reads as 0.
			 */
			@SerializedName("rank")
			private int rank;

			@SerializedName("reader")
			private String reader;

			/**
			 * Null when the key is absent, otherwise the strings exactly as sent.
			 */
			@SerializedName("readlist_idnames")
			private List<String> readlistIdnames;

			@SerializedName("return_file_num")
			private int returnFileNum;

			@SerializedName("share_flag")
			private String shareFlag;

			/**
			 * Primitive long reading 0 when absent, unlike the boxed totals below, which read
			 * null.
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

			/**
			 * Boxed Long totals stay null when absent, and their getters return that null
			 * unchanged.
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

			/**
			 * Null when item_info carried no drm_info object, so check it before calling
			 * getDrmInfo on the result.
			 */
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

			/**
			 * Returns the deserialized list itself, or null when readlist_idnames was absent.
			 */
			public List<String> getReadlistIdnames() {
				return readlistIdnames;
			}

			/**
			 * DRM block for one book. It repeats book_uni_id and adds drm_type and read_end_time,
			 * but only the drm_info string has a getter.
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

				/**
				 * Returns the string exactly as deserialized, with no decoding or validation done
				 * here.
				 */
				public String getDrmInfo() {
					return drmInfo;
				}
			}
		}
	}

}
