/*
 * Describes a pick-one list of ActionVOs with a title, a subtitle and an optional selected
 * position, and carries it through a Parcel. selectedIndex is the only non-final field, so the
 * chosen position can be updated after construction.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ActionPickerVO implements Parcelable {
    public final ArrayList<ActionVO> actions;
    public final String              title;
    public final String              subtitle;
    public Integer                   selectedIndex;

    public ActionPickerVO(ArrayList<ActionVO> actions, String title, String subtitle, Integer selectedIndex) {
        this.actions = actions;
        this.title = title;
        this.subtitle = subtitle;
        this.selectedIndex = selectedIndex;
    }

    public ActionPickerVO(Parcel in) {
        actions = in.createTypedArrayList(ActionVO.CREATOR);
        title = in.readString();
        subtitle = in.readString();
        // A leading byte marks whether an index follows: 0 means null, and 1 means an int comes
        // next. For example, index 2 is written as byte 1 followed by int 2.
        selectedIndex = in.readByte() == 0 ? null : in.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Each ActionVO is written with its own writeToParcel, matching createTypedArrayList with
        // ActionVO.CREATOR on read.
        dest.writeTypedList(actions);
        dest.writeString(title);
        dest.writeString(subtitle);
        if (selectedIndex == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(selectedIndex);
        }
    }

    public static final Creator<ActionPickerVO> CREATOR = new Creator<ActionPickerVO>() {

        @Override
        public ActionPickerVO createFromParcel(Parcel in) {
            return new ActionPickerVO(in);
        }

        @Override
        public ActionPickerVO[] newArray(int size) {
            return new ActionPickerVO[size];
        }
    };
}
