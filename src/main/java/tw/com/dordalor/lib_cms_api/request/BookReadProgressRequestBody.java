package tw.com.dordalor.lib_cms_api.request;

import Y6.b_2;

import java.util.List;

public class BookReadProgressRequestBody {
	@b_2("records")
	public List<Record> records;

	public static class Record {
		@b_2("book_uni_id")
		public String bookUniId;

		@b_2("percentage")
		public Integer percentage;

		@b_2("max_read_loc")
		public String maxReadLoc;

		@b_2("last_loc")
		public String lastLoc;

		@b_2("last_read_time")
		public String lastReadTime;

        @b_2("update_time")
        public String updateTime;
	}
}
