/*
 * Holds one immutable event record of an integer code and a message string. writeToParcel writes
 * them in that order, and the Parcel constructor that CREATOR calls reads them back.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaViewerLogVO implements Parcelable {
    public final int eventCode;
    public final String eventMessage;

    public MediaViewerLogVO(int eventCode, String eventMessage) {
        this.eventCode = eventCode;
        this.eventMessage = eventMessage;
    }

    public MediaViewerLogVO(Parcel in) {
        // The read order mirrors writeToParcel: the code first, then the message.
        eventCode = in.readInt();
        eventMessage = in.readString();
    }

    public static final Creator<MediaViewerLogVO> CREATOR = new Creator<MediaViewerLogVO>() {

        public MediaViewerLogVO createFromParcel(Parcel in) {
            return new MediaViewerLogVO(in);
        }

        public MediaViewerLogVO[] newArray(int size) {
            return new MediaViewerLogVO[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(eventCode);
        // Changing the write order would break every reader, because the Parcel constructor reads
        // the fields by position, not by name.
        dest.writeString(eventMessage);
    }
}
