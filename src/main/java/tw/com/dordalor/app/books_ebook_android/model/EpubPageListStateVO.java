/*
 * Holds one immutable snapshot of a paginated book: a version string, the display info, a flag for
 * whether page text is loaded, the ordered page list and a key string. equals compares all five
 * fields, and hashCode combines the same five. writeToParcel writes the fields in a fixed order:
 * the version string, the display info inline, the flag as an int, the page count followed by each
 * page inline, then the key. The nested Creator must read them back in exactly that order.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class EpubPageListStateVO implements Parcelable {
    /**
     * Android finds the parcel factory by this field name; it rebuilds an instance from the bytes
     * that writeToParcel wrote.
     */
    public static final Parcelable.Creator<EpubPageListStateVO> CREATOR = new Creator();
    public final String bridgeVersion;
    public final EpubDisplayInfoVO displayInfo;
    public final boolean isPageTextLoaded;
    public final List<EpubPageVO> pageList;
    public final String pageListKey;

    @Override
    public final String toString() {
        return new StringBuilder("EpubPageListStateVO(bridgeVersion=").append(bridgeVersion).append(", displayInfo=")
                .append(displayInfo).append(", isPageTextLoaded=").append(isPageTextLoaded).append(", pageList=")
                .append(pageList).append(", pageListKey=").append(pageListKey).append(")").toString();
    }

    public EpubPageListStateVO(String bridgeVersion, EpubDisplayInfoVO displayInfo, boolean isPageTextLoaded,
            List<EpubPageVO> pageList, String pageListKey) {
        this.bridgeVersion = bridgeVersion;
        this.displayInfo = displayInfo;
        this.isPageTextLoaded = isPageTextLoaded;
        // The list is stored as given, and equality and hashing then follow its contents.
        this.pageList = pageList;
        this.pageListKey = pageListKey;
    }

    @Override
    public final int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpubPageListStateVO)) {
            return false;
        }
        EpubPageListStateVO vo = (EpubPageListStateVO) other;
        if (!Objects.equals(bridgeVersion, vo.bridgeVersion)) {
            return false;
        }
        if (!Objects.equals(displayInfo, vo.displayInfo)) {
            return false;
        }
        if (isPageTextLoaded != vo.isPageTextLoaded) {
            return false;
        }
        if (!Objects.equals(pageList, vo.pageList)) {
            return false;
        }
        return Objects.equals(pageListKey, vo.pageListKey);
    }

    @Override
    public final int hashCode() {
        // Each field in declaration order is folded in with multiplier 31, the same fields equals
        // compares, so equal objects get equal hashes.
        int result = bridgeVersion.hashCode() * 31;
        result = (displayInfo.hashCode() + result) * 31;
        // The boolean adds 1 when true and 0 when false before the next multiply.
        result = (result + (isPageTextLoaded ? 1 : 0)) * 31;
        result = (pageList.hashCode() + result) * 31;
        return pageListKey.hashCode() + result;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(bridgeVersion);
        // The display info is written inline through its own writeToParcel, with no class name
        // before it, so the reader must decode it with that type's CREATOR at this same position.
        displayInfo.writeToParcel(out, flags);
        out.writeInt(isPageTextLoaded ? 1 : 0);
        // The element count comes first so the reader knows how many page records follow; a
        // three-page list writes 3, then three page records.
        out.writeInt(pageList.size());
        for (EpubPageVO page : pageList) {
            page.writeToParcel(out, flags);
        }
        out.writeString(pageListKey);
    }

    public static final class Creator implements Parcelable.Creator<EpubPageListStateVO> {
        @Override
        public final EpubPageListStateVO createFromParcel(Parcel parcel) {
            String bridgeVersion = parcel.readString();
            // Reads the inline display info from the slot writeToParcel filled second.
            EpubDisplayInfoVO displayInfo = EpubDisplayInfoVO.CREATOR.createFromParcel(parcel);
            boolean isPageTextLoaded = parcel.readInt() != 0;
            int size = parcel.readInt();
            // The list is presized to the written count, so it does not grow while the loop fills
            // it.
            ArrayList<EpubPageVO> pageList = new ArrayList<>(size);
            // With a count of 0 the loop reads no page, and the key string is the next value read.
            for (int i = 0; i != size; i++) {
                pageList.add(EpubPageVO.CREATOR.createFromParcel(parcel));
            }
            String pageListKey = parcel.readString();
            return new EpubPageListStateVO(bridgeVersion, displayInfo, isPageTextLoaded, pageList, pageListKey);
        }

        @Override
        public final EpubPageListStateVO[] newArray(int size) {
            return new EpubPageListStateVO[size];
        }
    }
}
