/*
 * Bundles the arguments a book reader screen opens with: the book and the last reading location
 * string. The Parcel constructor reads the book and then the location, the same order
 * writeToParcel writes them.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ePub 閱讀器參數VO
 * */

public class EpubViewerVO implements Parcelable {

    public final BookVO book;
    public final String lastLocation;

    // 建構子
    public EpubViewerVO(Parcel in) {
        // BookVO's class loader lets the platform resolve the class name that writeParcelable
        // stored before the book's data.
        book = in.readParcelable(BookVO.class.getClassLoader());
        lastLocation = in.readString();
    }

    public EpubViewerVO(BookVO book, String lastLocation) {
        this.book = book;
        this.lastLocation = lastLocation;
    }

    public static final Parcelable.Creator<EpubViewerVO> CREATOR = new Parcelable.Creator<EpubViewerVO>() {

        public EpubViewerVO createFromParcel(Parcel in) {
            return new EpubViewerVO(in);
        }

        public EpubViewerVO[] newArray(int size) {
            return new EpubViewerVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the book's class name ahead of its data; the Parcel constructor
        // relies on that when it reads the book back.
        dest.writeParcelable(book, flags);
        dest.writeString(lastLocation);
    }

}
