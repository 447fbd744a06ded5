package tw.com.dordalor.lib_cms_api.request;

import Y6.b_2;

import java.util.List;

/**
 * Batch of finished-book records; keys come from the b_2 annotations, not the Java names.
 */
public class BookReadFinishRequestBody {
	@b_2("records")
	public List<Record> records;

	public static class Record {
		@b_2("book_uni_id")
		public String bookUniId;

		@b_2("time")
		public String time;
	}
}
