/*
 * Gson request body that pairs one device id with a list of location records, each with an id, a
 * session id and an update time. The coordinate is a single string whose layout is set by the
 * caller.
 */
package tw.com.dordalor.lib_cms_api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateGPSInfosRequestBody {
	@SerializedName("device_id")
	private String deviceId;

	@SerializedName("records")
	private List<Record> records;

	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Returns the same list typed as List<?>, so callers must cast the elements back to Record
	 * before they can read them.
	 */
	public List<?> getRecords() {
		return records;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Keeps the caller's list by reference rather than copying it.
	 */
	public void setRecords(List<Record> records) {
		this.records = records;
	}

	public static class Record {

		public void setId(String id) {
			this.id = id;
		}

		public void setSessionId(String sessionId) {
			this.sessionId = sessionId;
		}

		public void setCoordinate(String coordinate) {
			this.coordinate = coordinate;
		}

		public void setUpdatedTime(String updatedTime) {
			this.updatedTime = updatedTime;
		}

		public String getId() {
			return id;
		}

		public String getSessionId() {
			return sessionId;
		}

		public String getCoordinate() {
			return coordinate;
		}

		public String getUpdatedTime() {
			return updatedTime;
		}

		@SerializedName("id")
		private String id;

		@SerializedName("session_id")
		private String sessionId;

		@SerializedName("coordinate")
		private String coordinate;

		@SerializedName("updated_time")
		private String updatedTime;
	}
}
