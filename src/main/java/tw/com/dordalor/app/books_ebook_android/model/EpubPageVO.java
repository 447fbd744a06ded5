/*
 * Holds one immutable page of a paginated book: an absolute page number, a location string, a
 * spine label, an optional original page number and an optional image file name. equals covers all
 * five fields. writeToParcel writes them in declaration order and puts a presence flag before the
 * optional integer. The nested Creator reads that sequence back in the same order.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class EpubPageVO implements Parcelable {
    public static final Parcelable.Creator<EpubPageVO> CREATOR = new Creator();
    public final int absolutePage;
    public final String cfi;
    public final String spineLabel;
    /**
     * This boxed field may be null, meaning there is no original page number; hashing and
     * parcelling both handle that case.
     */
    public final Integer originalPage;
    public final String imgFileName;

    @Override
    public final int hashCode() {
        // The fields are folded in declaration order with multiplier 31; originalPage and
        // imgFileName add 0 when they are null.
        int result = (Integer.hashCode(absolutePage) * 31 + cfi.hashCode()) * 31;
        result = (result + spineLabel.hashCode()) * 31;
        result = (result + (originalPage == null ? 0 : originalPage.hashCode())) * 31;
        return result + (imgFileName != null ? imgFileName.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("EpubPageVO(absolutePage=").append(absolutePage).append(", cfi=").append(cfi)
                .append(", spineLabel=").append(spineLabel).append(", originalPage=").append(originalPage)
                .append(", imgFileName=").append(imgFileName).append(")").toString();
    }

    public EpubPageVO(int absolutePage, String cfi, String spineLabel, Integer originalPage, String imgFileName) {
        this.absolutePage = absolutePage;
        this.cfi = cfi;
        this.spineLabel = spineLabel;
        this.originalPage = originalPage;
        this.imgFileName = imgFileName;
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
        if (!(other instanceof EpubPageVO)) {
            return false;
        }
        EpubPageVO vo = (EpubPageVO) other;
        if (absolutePage != vo.absolutePage) {
            return false;
        }
        if (!Objects.equals(cfi, vo.cfi)) {
            return false;
        }
        if (!Objects.equals(spineLabel, vo.spineLabel)) {
            return false;
        }
        if (!Objects.equals(originalPage, vo.originalPage)) {
            return false;
        }
        return Objects.equals(imgFileName, vo.imgFileName);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(absolutePage);
        out.writeString(cfi);
        out.writeString(spineLabel);
        // A leading flag marks whether the original page number is present
        if (originalPage == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // This branch runs only when the value is present, so auto-unboxing here cannot meet a
            // null.
            out.writeInt(originalPage);
        }
        out.writeString(imgFileName);
    }

    public static final class Creator implements Parcelable.Creator<EpubPageVO> {
        @Override
        public final EpubPageVO createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads follow the write order: an int,
            // two strings, the flag, then the image name. A flag of 1 followed by 42 gives
            // originalPage 42. A flag of 0 reads nothing more, so the value is null and the next
            // string becomes imgFileName.
            return new EpubPageVO(parcel.readInt(), parcel.readString(), parcel.readString(),
                    parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString());
        }

        @Override
        public final EpubPageVO[] newArray(int size) {
            return new EpubPageVO[size];
        }
    }
}
