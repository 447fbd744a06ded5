/*
 * Bundles a confirm action, a cancel action and a confirmed flag into one Parcelable. The Parcel
 * constructor reads the fields in the same order writeToParcel writes them: flag, confirm action,
 * cancel action. Swapping that order on one side only would mix up the two actions.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionConfirmVO implements Parcelable {
    public final boolean           confirmed;
    public final ActionVO          confirmAction;
    public final ActionVO          cancelAction;

    public ActionConfirmVO(ActionVO confirmAction, ActionVO cancelAction, boolean confirmed) {
        this.confirmed = confirmed;
        this.confirmAction = confirmAction;
        this.cancelAction = cancelAction;
    }

    public ActionConfirmVO(Parcel in) {
        // The flag travels as one byte, 1 for true and 0 for false.
        confirmed = in.readByte() != 0;
        // Both actions are read with ActionVO's class loader so the nested Parcelable can be
        // found; a null written by writeParcelable reads back as null.
        confirmAction = in.readParcelable(ActionVO.class.getClassLoader());
        cancelAction = in.readParcelable(ActionVO.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (confirmed ? 1 : 0));
        dest.writeParcelable(confirmAction, flags);
        dest.writeParcelable(cancelAction, flags);
    }

    public static final Parcelable.Creator<ActionConfirmVO> CREATOR = new Parcelable.Creator<ActionConfirmVO>() {

        @Override
        public ActionConfirmVO createFromParcel(Parcel in) {
            return new ActionConfirmVO(in);
        }

        @Override
        public ActionConfirmVO[] newArray(int size) {
            return new ActionConfirmVO[size];
        }
    };
}
