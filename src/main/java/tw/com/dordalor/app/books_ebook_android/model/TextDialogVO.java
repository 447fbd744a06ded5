/*
 * Immutable description of a text dialog that components pass as a Parcelable: title, message, two
 * ActionVO buttons, and its cancel and touch-dismiss flags. writeToParcel and the Parcel
 * constructor copy the fields in the same order, with the actions nested as Parcelables.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TextDialogVO implements Parcelable {

	public final boolean cancelable;
	public final String  message;
	public final ActionVO positiveAction;
	public final ActionVO negativeAction;
	public final String title;
	public final boolean dismissOnTouch;

	public TextDialogVO(
			final boolean cancelable,
			final String message,
			final ActionVO positiveAction,
			final ActionVO negativeAction,
			final String title,
			final boolean dismissOnTouch
	) {
		this.cancelable = cancelable;
		this.message = message;
		this.positiveAction = positiveAction;
		this.negativeAction = negativeAction;
		this.title = title;
		this.dismissOnTouch = dismissOnTouch;
	}

	public TextDialogVO(Parcel in) {
		this.cancelable = in.readByte() != 0;
		this.message = in.readString();
		// The ActionVO class loader lets the nested parcelable's class be found while reading. The
		// order, positive then negative, must match writeToParcel.
		this.positiveAction = in.readParcelable(ActionVO.class.getClassLoader());
		this.negativeAction = in.readParcelable(ActionVO.class.getClassLoader());
		this.title = in.readString();
		this.dismissOnTouch = in.readByte() != 0;
	}

	@Override
	public final int describeContents() { return 0; }

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The field order here is the format the Parcel constructor reads back, so the two must
		// change together.
		dest.writeByte((byte) (this.cancelable ? 1 : 0));
		dest.writeString(this.message);
		dest.writeParcelable(this.positiveAction, flags);
		dest.writeParcelable(this.negativeAction, flags);
		dest.writeString(this.title);
		dest.writeByte((byte) (this.dismissOnTouch ? 1 : 0));
	}

	public static final Creator<TextDialogVO> CREATOR = new Creator<TextDialogVO>() {
		@Override
		public TextDialogVO createFromParcel(Parcel source) {return new TextDialogVO(source);}

		@Override
		public TextDialogVO[] newArray(int size) {return new TextDialogVO[size];}
	};
}
