package tw.com.dordalor.app.books_ebook_android.model;

import app.util.EntryPoint;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pairs the EntryPoint the book info was opened from with its BookVO for passing through a Parcel.
 */
public class BookInfoVO implements Parcelable {
    public final EntryPoint entryPoint;
    public final BookVO book;

    public BookInfoVO(EntryPoint record, BookVO book) {
        this.entryPoint = record;
        this.book = book;
    }

    public BookInfoVO(Parcel in) {
        // EntryPoint travels by Java serialization, as enums are Serializable; it is read before
        // the BookVO, matching writeToParcel.
        entryPoint = (EntryPoint)in.readSerializable();
        book = in.readParcelable(BookVO.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(entryPoint);
        dest.writeParcelable(book, flags);
    }

    public static final Parcelable.Creator<BookInfoVO> CREATOR = new Parcelable.Creator<BookInfoVO>() {

        @Override
        public BookInfoVO createFromParcel(Parcel in) {
            return new BookInfoVO(in);
        }

        @Override
        public BookInfoVO[] newArray(int size) {
            return new BookInfoVO[size];
        }
    };
}
