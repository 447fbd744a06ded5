/*
 * Gson target for the sub-classification list. Each record names its parent category code, its own
 * sub code, its display name and a sort sequence, and only records has a getter.
 */
package tw.com.dordalor.data_source_cms_api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 資料分類_子分類列表
 */
public class GetClassificationResponse extends BaseResponseBody {

	@SerializedName("records")
	private List<Record> records;

	@SerializedName("updated_time")
	private String updatedTime;

	public List<Record> getRecords() {
		return records;
	}

	public static class Record {

		@SerializedName("cat")
		private String cat;

		/**
		 * Boxed Integer, so getSequence returns null when a record has no sequence. Sorting by it
		 * needs a null-aware comparator.
		 */
		@SerializedName("sequence")
		private Integer sequence;

		@SerializedName("sub")
		private String sub;

		@SerializedName("sub_name")
		private String subName;

		public String getCat() {
			return cat;
		}

		public Integer getSequence() {
			return sequence;
		}

		public String getSub() {
			return sub;
		}

		public String getSubName() {
			return subName;
		}
	}

}
