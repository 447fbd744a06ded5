// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): a plain stand-in, LINE sign-in is not rebuilt; not the library.
package com.linecorp.linesdk.openchat;

import android.os.Parcel;
import android.os.Parcelable;

/** A created OpenChat room: its id and the address of its landing page. */
public final class OpenChatRoomInfo implements Parcelable {
    public static final Creator<OpenChatRoomInfo> CREATOR = new Creator<OpenChatRoomInfo>() {
        @Override
        public OpenChatRoomInfo createFromParcel(Parcel in) {
            return new OpenChatRoomInfo(in.readString(), in.readString());
        }

        @Override
        public OpenChatRoomInfo[] newArray(int size) {
            return new OpenChatRoomInfo[size];
        }
    };

    private final String roomId;
    private final String landingPageUrl;

    public OpenChatRoomInfo(String roomId, String landingPageUrl) {
        this.roomId = roomId;
        this.landingPageUrl = landingPageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(landingPageUrl);
    }
}
