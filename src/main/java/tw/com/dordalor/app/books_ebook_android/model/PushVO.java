/*
 * Holds one push message's title, text, enabled flag and optional send time. It carries them
 * through a Parcel in the order title, enabled, message, sentAt, and the Parcel constructor reads
 * them back in that same order.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PushVO implements Parcelable {

    public final Long sentAt;
    public final String title;
    public final String message;
    public final boolean enabled;

    public PushVO(String title, boolean enabled, String message, Long sentAt) {
        this.title = title;
        this.enabled = enabled;
        this.message = message;
        this.sentAt = sentAt;
    }


    public PushVO(Parcel in) {
        title = in.readString();
        enabled = in.readByte() != 0;
        message = in.readString();
        // sentAt follows a presence byte: 0 means null and no long comes after it. A message with
        // no send time therefore returns from the Parcel with sentAt still null.
        if (in.readByte() == 0) {
            sentAt = null;
        } else {
            sentAt = in.readLong();
        }
    }

    public static final Creator<PushVO> CREATOR = new Creator<PushVO>() {
        @Override
        public PushVO createFromParcel(Parcel in) {
            return new PushVO(in);
        }

        @Override
        public PushVO[] newArray(int size) {
            return new PushVO[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(message);
        if (sentAt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(sentAt);
        }
    }
}
