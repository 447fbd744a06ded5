/*
 * Immutable snapshot of system and app settings that Android components can pass to each other as
 * a Parcelable. fromResponse builds one from a SystemResponse through the main constructor, which
 * also formats the two time values into display text once. writeToParcel and the Parcel
 * constructor then copy every field, the texts included, in one fixed order. CREATOR lets the
 * framework rebuild instances and arrays from a Parcel.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import format.DateFormatter;

import android.os.Parcel;
import android.os.Parcelable;

import domain.SystemResponse;

public class SystemVO implements Parcelable {

	public final String systemKey;
	public final long   timestamp;
	/**
	 * Derived from timestamp by DateFormatter when the value constructor runs; a parceled copy
	 * carries the text as it was formatted then and does not format it again.
	 */
	public final String timestampText;
	public final boolean enableSync;
	public final boolean enablePush;
	public final boolean enableAudio;
	public final boolean enableVibrate;
	public final boolean enableNightMode;
	public final boolean enableAutoPlay;
	public final boolean enableDownload;
	public final boolean enableLock;
	public final String  serverUrl;
	public final String  apiVersion;
	public final String  appName;
	public final String  deviceModel;
	public final int     versionCode;
	public final long    expireTime;
	public final String  expireTimeText;

	/**
	 * Arguments are matched purely by position: the first response field fills systemKey, the
	 * second fills timestamp, and so on down to the sixteenth, which fills expireTime. Inserting
	 * or reordering a constructor parameter therefore shifts every later value unless this list
	 * changes with it.
	 */
	public static SystemVO fromResponse(SystemResponse response) {
		return new SystemVO(
				response.deviceId,
				response.freeSpace,
				response.welcomeShown,
				response.audioInstructionDisplayed,
				response.fixedLayoutInstructionDisplayed,
				response.reflowableInstructionDisplayed,
				response.subscriptionInstructionDisplayed,
				response.appUpdateForced,
				response.appUpdateNotified,
				response.videoInstructionDisplayed,
				response.latestAppVersion,
				response.localAppVersion,
				response.versionMessageContent,
				response.versionMessageTitle,
				response.nightMode,
				response.usedSpace
		);
	}

	public SystemVO(
			final String systemKey,
			final long timestamp,
			final boolean enableSync,
			final boolean enablePush,
			final boolean enableAudio,
			final boolean enableVibrate,
			final boolean enableNightMode,
			final boolean enableAutoPlay,
			final boolean enableDownload,
			final boolean enableLock,
			final String serverUrl,
			final String apiVersion,
			final String appName,
			final String deviceModel,
			final int versionCode,
			final long expireTime
	) {
		this.systemKey = systemKey;
		this.timestamp = timestamp;
		// The two *Text fields are the only values computed here; every other field is stored as
		// given.
		this.timestampText = DateFormatter.format(timestamp);
		this.enableSync = enableSync;
		this.enablePush = enablePush;
		this.enableAudio = enableAudio;
		this.enableVibrate = enableVibrate;
		this.enableNightMode = enableNightMode;
		this.enableAutoPlay = enableAutoPlay;
		this.enableDownload = enableDownload;
		this.enableLock = enableLock;
		this.serverUrl = serverUrl;
		this.apiVersion = apiVersion;
		this.appName = appName;
		this.deviceModel = deviceModel;
		this.versionCode = versionCode;
		this.expireTime = expireTime;
		this.expireTimeText = DateFormatter.format(expireTime);
	}

	/**
	 * Must read in exactly the order writeToParcel writes: string, long, string, eight flag bytes,
	 * four strings, int, long, string. A mismatch shifts every later read and corrupts the rest of
	 * the object. Any nonzero byte reads back as true.
	 */
	public SystemVO(Parcel in) {
		this.systemKey = in.readString();
		this.timestamp = in.readLong();
		this.timestampText = in.readString();
		this.enableSync = in.readByte() != 0;
		this.enablePush = in.readByte() != 0;
		this.enableAudio = in.readByte() != 0;
		this.enableVibrate = in.readByte() != 0;
		this.enableNightMode = in.readByte() != 0;
		this.enableAutoPlay = in.readByte() != 0;
		this.enableDownload = in.readByte() != 0;
		this.enableLock = in.readByte() != 0;
		this.serverUrl = in.readString();
		this.apiVersion = in.readString();
		this.appName = in.readString();
		this.deviceModel = in.readString();
		this.versionCode = in.readInt();
		this.expireTime = in.readLong();
		this.expireTimeText = in.readString();
	}

	@Override
	public final int describeContents() { return 0; }

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.systemKey);
		dest.writeLong(this.timestamp);
		dest.writeString(this.timestampText);
		dest.writeByte((byte) (this.enableSync ? 1 : 0));
		dest.writeByte((byte) (this.enablePush ? 1 : 0));
		dest.writeByte((byte) (this.enableAudio ? 1 : 0));
		dest.writeByte((byte) (this.enableVibrate ? 1 : 0));
		dest.writeByte((byte) (this.enableNightMode ? 1 : 0));
		dest.writeByte((byte) (this.enableAutoPlay ? 1 : 0));
		dest.writeByte((byte) (this.enableDownload ? 1 : 0));
		dest.writeByte((byte) (this.enableLock ? 1 : 0));
		dest.writeString(this.serverUrl);
		dest.writeString(this.apiVersion);
		dest.writeString(this.appName);
		dest.writeString(this.deviceModel);
		dest.writeInt(this.versionCode);
		dest.writeLong(this.expireTime);
		dest.writeString(this.expireTimeText);
	}

	/**
	 * The framework uses this to rebuild SystemVO objects and arrays from a Parcel, so the field
	 * must stay public, static and named CREATOR.
	 */
	public static final Creator<SystemVO> CREATOR = new Creator<SystemVO>() {
		@Override
		public SystemVO createFromParcel(Parcel source) {return new SystemVO(source);}

		@Override
		public SystemVO[] newArray(int size) {return new SystemVO[size];}
	};
}
