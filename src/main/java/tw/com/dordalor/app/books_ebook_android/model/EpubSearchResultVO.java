/*
 * Holds one immutable pair of a location string and a text snippet, compared by both fields.
 * writeToParcel writes cfi and then text, and the nested Creator reads them back in that same
 * order.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class EpubSearchResultVO implements Parcelable {
    public static final Parcelable.Creator<EpubSearchResultVO> CREATOR = new Creator();
    public final String cfi;
    public final String text;

    @Override
    public final String toString() {
        return new StringBuilder("EpubSearchResultVO(cfi=").append(cfi).append(", text=").append(text).append(")")
                .toString();
    }

    public EpubSearchResultVO(String cfi, String text) {
        this.cfi = cfi;
        this.text = text;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpubSearchResultVO)) {
            return false;
        }
        EpubSearchResultVO vo = (EpubSearchResultVO) other;
        if (!Objects.equals(cfi, vo.cfi)) {
            return false;
        }
        return Objects.equals(text, vo.text);
    }

    @Override
    public final int hashCode() {
        // This equals 31 * cfi hash + text hash, the usual two-field combination over the same
        // fields that equals compares.
        return text.hashCode() + cfi.hashCode() * 31;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(cfi);
        out.writeString(text);
    }

    public static final class Creator implements Parcelable.Creator<EpubSearchResultVO> {
        @Override
        public final EpubSearchResultVO createFromParcel(Parcel parcel) {
            // Arguments evaluate left to right, so the first string read becomes cfi and the
            // second becomes text, matching writeToParcel.
            return new EpubSearchResultVO(parcel.readString(), parcel.readString());
        }

        @Override
        public final EpubSearchResultVO[] newArray(int size) {
            return new EpubSearchResultVO[size];
        }
    }
}
