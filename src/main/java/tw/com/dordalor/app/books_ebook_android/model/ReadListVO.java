/*
 * Holds a read list's name, sort order, description and optional id, and parcels them in the order
 * name, sortOrder, description, id.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadListVO implements Parcelable {
    public final String name;
    public final int sortOrder;
    public final String description;
    /** The read list's id (the key of its rows), as the bookcase and the note menu read it. */
    public String id;

    /**
     * Leaves id null. id is the only field that is not final, so it can be set after construction.
     */
    public ReadListVO(int sortOrder, String name, String description) {
        this.name = name;
        this.sortOrder = sortOrder;
        this.description = description;
    }

    public ReadListVO(int sortOrder, String name, String description, String id) {
        this(sortOrder, name, description);
        this.id = id;
    }

    public ReadListVO(Parcel in) {
        name = in.readString();
        sortOrder = in.readInt();
        description = in.readString();
        // Read last, matching writeToParcel. A null id written by writeString comes back null, so
        // a list built without an id still has none.
        id = in.readString();
    }

    public static final Creator<ReadListVO> CREATOR = new Creator<ReadListVO>() {
        @Override
        public ReadListVO createFromParcel(Parcel in) {
            return new ReadListVO(in);
        }

        @Override
        public ReadListVO[] newArray(int size) {
            return new ReadListVO[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(sortOrder);
        dest.writeString(description);
        dest.writeString(id);
    }
}
