/*
 * Holds two float display settings, a font scale and a line spacing. Instances are built only from
 * a Parcel, which writeToParcel fills with the two floats in the same order the constructor reads
 * them.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaViewerSettingsVO implements Parcelable {
    public final float fontScale;
    public final float lineSpacing;

    public MediaViewerSettingsVO(Parcel in) {
        // The fields are read by position, so fontScale must come first here, just as in
        // writeToParcel.
        fontScale = in.readFloat();
        lineSpacing = in.readFloat();
    }

    public static final Creator<MediaViewerSettingsVO> CREATOR = new Creator<MediaViewerSettingsVO>() {

        public MediaViewerSettingsVO createFromParcel(Parcel in) {
            return new MediaViewerSettingsVO(in);
        }

        public MediaViewerSettingsVO[] newArray(int size) {
            return new MediaViewerSettingsVO[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(fontScale);
        dest.writeFloat(lineSpacing);
    }
}
