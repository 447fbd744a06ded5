package tw.com.dordalor.lib_cms_api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Batch of finished-book records; keys come from the SerializedName annotations, not the Java names.
 */
public class BookReadFinishRequestBody {
	@SerializedName("records")
	public List<Record> records;

	public static class Record {
		@SerializedName("book_uni_id")
		public String bookUniId;

		@SerializedName("time")
		public String time;
	}
}
