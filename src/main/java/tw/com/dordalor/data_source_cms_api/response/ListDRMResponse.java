/*
 * Gson target for a member's DRM list. Each record pairs a book id directly with its DRM string,
 * without book metadata. None of the paging fields current_offset, current_records and
 * total_records has a getter.
 */
package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 登入會員 DRM 書單_讀取會員書單與 DRM
 */

public class ListDRMResponse extends BaseResponseBody {

	@SerializedName("current_offset")
	private int currentOffset;

	@SerializedName("current_records")
	private int currentRecords;

	@SerializedName("records")
	private List<Record> records;

	@SerializedName("total_records")
	private int totalRecords;

	@SerializedName("updated_time")
	private String updatedTime;


	public List<Record> getRecords() {
		return records;
	}

	public static class Record {

		@SerializedName("book_uni_id")
		private String bookUniId;

		/**
		 * A plain string here, not the nested object used in the book-and-DRM list.
		 */
		@SerializedName("drm_info")
		private String drmInfo;

		public String getBookUniId() {
			return bookUniId;
		}

		public String getDrmInfo() {
			return drmInfo;
		}
	}

}
