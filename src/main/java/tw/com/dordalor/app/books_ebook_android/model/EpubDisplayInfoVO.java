/*
 * Holds the page range of an EPUB layout as a start page, an end page and a last page, together
 * with 0-based indexes. The constructor derives the indexes from the start and last pages. Only
 * the three page numbers are parcelled, compared, hashed and printed, and the indexes are
 * recomputed after unparceling.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * EPUB排版資訊
 */
public final class EpubDisplayInfoVO implements Parcelable {
    public final int endPage;
    public final int endPageIndex;
    public final int lastPage;
    public final int startPage;
    public final int startPageIndex;

    /**
     * Reads the three ints in the order writeToParcel writes them and passes them to the
     * constructor in that same order: endPage, lastPage, startPage.
     */
    public static final Parcelable.Creator<EpubDisplayInfoVO> CREATOR = (Parcelable.Creator)(new Parcelable.Creator() {
        public EpubDisplayInfoVO createFromParcel(Parcel parcel) {
            return new EpubDisplayInfoVO(
                    parcel.readInt(), parcel.readInt(), parcel.readInt()
            );
        }

        public EpubDisplayInfoVO[] newArray(int size) {
            return new EpubDisplayInfoVO[size];
        }
    });

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int i) {
        out.writeInt(this.endPage);
        out.writeInt(this.lastPage);
        out.writeInt(this.startPage);
    }

    public EpubDisplayInfoVO(int endPage, int lastPage, int startPage) {
        this.endPage = endPage;
        this.lastPage = lastPage;
        this.startPage = startPage;
        // For example, lastPage 10 and startPage 1 give endPageIndex 9 and startPageIndex 0.
        this.endPageIndex = lastPage - 1;
        this.startPageIndex = startPage - 1;
    }

    public String toString() {
    return "EpubDisplayInfoVO(endPage=" + this.endPage + ", lastPage=" + this.lastPage + ", startPage=" + this.startPage + ")";
}

    /**
     * Computes ((endPage * 31) + lastPage) * 31 + startPage; endPage 1, lastPage 2 and startPage 3
     * give 1026.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.endPage);
        result = (result * 31 + Integer.hashCode(this.lastPage)) * 31;
        return result + Integer.hashCode(this.startPage);
    }

    /**
     * Two objects are equal only when all three page numbers match; the derived indexes follow
     * from those numbers.
     */
    public boolean equals(Object anObject) {
        if(this != anObject) {
            if(anObject instanceof EpubDisplayInfoVO) {
                EpubDisplayInfoVO other = (EpubDisplayInfoVO)anObject;
                if(this.endPage == other.endPage) {
                    if(this.lastPage == other.lastPage) {
                        if(this.startPage == other.startPage) {
                            return true;
                        }
                    }
                } else {
                    return false;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
