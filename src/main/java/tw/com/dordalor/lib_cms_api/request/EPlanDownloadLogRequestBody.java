package tw.com.dordalor.lib_cms_api.request;

import Y6.b_2;

import java.util.List;

/**
 * One request holds many download log records, and each record repeats its own device, OS and
 * version details.
 */
public class EPlanDownloadLogRequestBody {

	@b_2("records")
	public List<Record> records;

	public static class Record {
		@b_2("id")
		public String id;

		@b_2("eplanid")
		public String ePlanId;

		@b_2("item")
		public String item;

		@b_2("action")
		public String action;

		@b_2("action_time")
		public String actionTime;

		@b_2("device_id")
		public String deviceId;

		@b_2("ip")
		public String ip;

		@b_2("os_type")
		public String osType;

		@b_2("os_version")
		public String osVersion;

		@b_2("app_version")
		public String appVersion;

		@b_2("book_version")
		public String bookVersion;
	}
}
