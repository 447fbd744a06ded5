/*
 * Pairs an ActionPickerVO and an ActionSelectorVO into one Parcelable. Each is written as a nested
 * Parcelable, picker first, and read back in the same order with its own class's loader. Changing
 * the order on only one side would hand each field the other's data.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionFilterVO implements Parcelable {
    public final ActionPickerVO picker;
    public final ActionSelectorVO selector;

    public ActionFilterVO(ActionPickerVO picker, ActionSelectorVO selector) {
        this.picker = picker;
        this.selector = selector;
    }

    public ActionFilterVO(Parcel in) {
        // Either field may be null, because writeParcelable records a null and readParcelable
        // returns it.
        picker = in.readParcelable(ActionPickerVO.class.getClassLoader());
        selector = in.readParcelable(ActionSelectorVO.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(picker, flags);
        dest.writeParcelable(selector, flags);
    }

    public static final Creator<ActionFilterVO> CREATOR = new Creator<ActionFilterVO>() {

        @Override
        public ActionFilterVO createFromParcel(Parcel in) {
            return new ActionFilterVO(in);
        }

        @Override
        public ActionFilterVO[] newArray(int size) {
            return new ActionFilterVO[size];
        }
    };
}
