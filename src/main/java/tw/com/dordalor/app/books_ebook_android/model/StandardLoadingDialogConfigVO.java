/*
 * Holds the message and cancelable flag for a loading dialog and carries them through a Parcel:
 * the flag first as a byte, then the message.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StandardLoadingDialogConfigVO implements Parcelable {
    public final boolean cancelable;
    public final String message;

    public StandardLoadingDialogConfigVO(String message, boolean cancelable) {
        this.cancelable = cancelable;
        this.message = message;
    }

    public StandardLoadingDialogConfigVO(Parcel in) {
        // Reads in writeToParcel's order. Any nonzero byte counts as cancelable, and a null
        // message comes back null.
        cancelable = in.readByte() != 0;
        message = in.readString();
    }

    public static final Creator<StandardLoadingDialogConfigVO> CREATOR = new Creator<StandardLoadingDialogConfigVO>() {
        @Override
        public StandardLoadingDialogConfigVO createFromParcel(Parcel in) {
            return new StandardLoadingDialogConfigVO(in);
        }

        @Override
        public StandardLoadingDialogConfigVO[] newArray(int size) {
            return new StandardLoadingDialogConfigVO[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (cancelable ? 1 : 0));
        dest.writeString(message);
    }
}
