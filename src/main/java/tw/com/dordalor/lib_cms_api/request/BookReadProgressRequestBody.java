/*
 * Gson request body holding a list of progress records with string locations and times. percentage
 * is a boxed Integer, so it can stay null instead of defaulting to 0.
 */
package tw.com.dordalor.lib_cms_api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookReadProgressRequestBody {
	@SerializedName("records")
	public List<Record> records;

	public static class Record {
		@SerializedName("book_uni_id")
		public String bookUniId;

		@SerializedName("percentage")
		public Integer percentage;

		@SerializedName("max_read_loc")
		public String maxReadLoc;

		@SerializedName("last_loc")
		public String lastLoc;

		@SerializedName("last_read_time")
		public String lastReadTime;

        @SerializedName("update_time")
        public String updateTime;
	}
}
