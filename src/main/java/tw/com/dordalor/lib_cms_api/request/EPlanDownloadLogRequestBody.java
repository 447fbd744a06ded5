/*
 * Gson request body wrapping a list of flat, all-String records whose JSON keys come from
 * SerializedName. Callers fill the public fields directly, and any field they skip stays null.
 */
package tw.com.dordalor.lib_cms_api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EPlanDownloadLogRequestBody {

	@SerializedName("records")
	public List<Record> records;

	public static class Record {
		@SerializedName("id")
		public String id;

		/**
		 * The Java name ePlanId maps to the all-lowercase key eplanid.
		 */
		@SerializedName("eplanid")
		public String ePlanId;

		@SerializedName("item")
		public String item;

		@SerializedName("action")
		public String action;

		@SerializedName("action_time")
		public String actionTime;

		@SerializedName("device_id")
		public String deviceId;

		@SerializedName("ip")
		public String ip;

		@SerializedName("os_type")
		public String osType;

		@SerializedName("os_version")
		public String osVersion;

		@SerializedName("app_version")
		public String appVersion;

		@SerializedName("book_version")
		public String bookVersion;
	}
}
