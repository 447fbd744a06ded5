/*
 * Describes a request to open a book, in one of two shapes. One carries bookId, bookPath and a
 * fromBookmark flag, leaving page and position null and isNew false. The other carries bookId,
 * page and position, leaving bookPath null, fromBookmark false and isNew true. Either shape
 * travels through a Parcel whose reader takes the fields in the writer's order.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenBookVO implements Parcelable {
    public final String bookId;
    public final String bookPath;
    public final Integer page;
    public final boolean fromBookmark;
    public final boolean isNew;
    public final Long position;

    public OpenBookVO(String bookId, String bookPath, boolean fromBookmark) {
        this.bookId = bookId;
        this.bookPath = bookPath;
        this.page = null;
        this.fromBookmark = fromBookmark;
        this.isNew = false;
        this.position = null;
    }

    public OpenBookVO(String bookId, Integer page, Long position) {
        this.bookId = bookId;
        this.bookPath = null;
        this.page = page;
        this.fromBookmark = false;
        this.isNew = true;
        this.position = position;
    }

    /**
     * Matches writeToParcel field for field. page and position each follow a presence byte, where
     * 0 means null and no value comes after it.
     */
    public OpenBookVO(Parcel in) {
        bookId = in.readString();
        bookPath = in.readString();
        if (in.readByte() == 0) {
            page = null;
        } else {
            page = in.readInt();
        }
        fromBookmark = in.readByte() != 0;
        isNew = in.readByte() != 0;
        if (in.readByte() == 0) {
            position = null;
        } else {
            position = in.readLong();
        }
    }

    public static final Creator<OpenBookVO> CREATOR = new Creator<OpenBookVO>() {
        @Override
        public OpenBookVO createFromParcel(Parcel in) {
            return new OpenBookVO(in);
        }

        @Override
        public OpenBookVO[] newArray(int size) {
            return new OpenBookVO[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        dest.writeString(bookPath);
        if (page == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(page);
        }
        // The two flags are written as bytes 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte((byte) (fromBookmark ? 1 : 0));
        dest.writeByte((byte) (isNew ? 1 : 0));
        if (position == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(position);
        }
    }
}
