/*
 * Holds two int counts, a note count and a cross count, and passes them through a Parcel as two
 * ints in that order. It can be built from the raw numbers or from a BookNoteCrossCount query
 * result.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import app.book.model2.BookNoteCrossCount;
import android.os.Parcelable;

public class BookNoteCrossCountVO implements Parcelable {

    public final int noteCount;
    public final int crossCount;

    public BookNoteCrossCountVO(int noteCount, int crossCount) {
        this.noteCount = noteCount;
        this.crossCount = crossCount;
    }

    /**
     * The counts of one query, copied field by field as BookNoteCrossCountMapper does.
     */
    public BookNoteCrossCountVO(BookNoteCrossCount count) {
        this(count.bookCount, count.noteCount);
    }

    public BookNoteCrossCountVO(Parcel in) {
        // The read order must match writeToParcel, noteCount first and then crossCount. Swapping
        // either side would exchange the two counts.
        noteCount = in.readInt();
        crossCount = in.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(noteCount);
        dest.writeInt(crossCount);
    }

    public static final Parcelable.Creator<BookNoteCrossCountVO> CREATOR = new Parcelable.Creator<BookNoteCrossCountVO>() {

        @Override
        public BookNoteCrossCountVO createFromParcel(Parcel in) {
            return new BookNoteCrossCountVO(in);
        }

        @Override
        public BookNoteCrossCountVO[] newArray(int size) {
            return new BookNoteCrossCountVO[size];
        }
    };
}
