package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import json.ApiField;

/**
 * 登入會員 DRM 書單_讀取會員書單與 DRM
 */

public class ListDRMResponse extends BaseResponseBody {

	/**
	 * current_records sits beside current_offset and total_records, but only records has a getter.
	 */
	@ApiField("current_offset")
	private int currentOffset;

	@ApiField("current_records")
	private int currentRecords;

	@ApiField("records")
	private List<Record> records;

	@ApiField("total_records")
	private int totalRecords;

	@ApiField("updated_time")
	private String updatedTime;


	public List<Record> getRecords() {
		return records;
	}

	public static class Record {

		@ApiField("book_uni_id")
		private String bookUniId;

		/**
		 * drm_info is a plain String here, not the DrmInfo object that ListBookAndDrmResponse uses
		 * for the same key.
		 */
		@ApiField("drm_info")
		private String drmInfo;

		public String getBookUniId() {
			return bookUniId;
		}

		public String getDrmInfo() {
			return drmInfo;
		}
	}

}
