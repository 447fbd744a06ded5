package tw.com.dordalor.app.books_ebook_android.model;

import book.BookRecord;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pairs a BookRecord with its BookVO for passing through a Parcel.
 */
public class BookInfoVO implements Parcelable {
    public final BookRecord record;
    public final BookVO book;

    public BookInfoVO(BookRecord record, BookVO book) {
        this.record = record;
        this.book = book;
    }

    public BookInfoVO(Parcel in) {
        // BookRecord travels by Java serialization, so it must be Serializable; it is read before
        // the BookVO, matching writeToParcel.
        record = (BookRecord)in.readSerializable();
        book = in.readParcelable(BookVO.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(record);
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
