/*
 * Gson target for the full news list. Each record is one news item with title, body, picture and
 * link URLs, a memo, and start and expiry dates, all kept as the strings sent. Only records is
 * exposed, and updatedTime has no getter.
 */
package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 最新消息_所有最新消息列表
 */
public class GetNewsResponse extends BaseResponseBody {

	@SerializedName("records")
	private List<Record> records;

	@SerializedName("updated_time")
	private String updatedTime;

	public List<Record> getRecords() {
		return records;
	}

	public static class Record {
		@SerializedName("content")
		private String content;

		/**
		 * The dates are plain strings, so deciding whether an item is currently shown is left to
		 * the caller.
		 */
		@SerializedName("expire_date")
		private String expireDate;

		@SerializedName("memo")
		private String memo;

		@SerializedName("news_id")
		private String newsId;

		@SerializedName("pic_url")
		private String picUrl;

		@SerializedName("start_date")
		private String startDate;

		@SerializedName("title")
		private String title;

		@SerializedName("url")
		private String url;

		public String getContent() {
			return content;
		}

		public String getExpireDate() {
			return expireDate;
		}

		public String getMemo() {
			return memo;
		}

		public String getNewsId() {
			return newsId;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public String getStartDate() {
			return startDate;
		}

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}
	}
}
