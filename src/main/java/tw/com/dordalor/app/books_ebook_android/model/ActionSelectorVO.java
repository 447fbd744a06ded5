package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;

/**
 * Parcelable list of actions with a title, a footer and an ItemSelector keyed by String.
 */
public class ActionSelectorVO implements Parcelable {
    public final String title;
    public final ItemSelector<String> selector;
    public final ArrayList<ActionVO> actions;
    public final String footer;

    public ActionSelectorVO(String title, ItemSelector<String> selector, ArrayList<ActionVO> actions, String footer) {
        this.title = title;
        this.selector = selector;
        this.actions = actions;
        this.footer = footer;
    }

    public ActionSelectorVO(Parcel in) {
        title = in.readString();
        // ItemSelector's creator rebuilds its selection map from a serialized HashMap.
        selector = in.readParcelable(ItemSelector.class.getClassLoader());
        actions = in.createTypedArrayList(ActionVO.CREATOR);
        footer = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor: title, selector, actions, footer.
        dest.writeString(title);
        dest.writeParcelable(selector, flags);
        dest.writeTypedList(actions);
        dest.writeString(footer);
    }

    public static final Creator<ActionSelectorVO> CREATOR = new Creator<ActionSelectorVO>() {

        @Override
        public ActionSelectorVO createFromParcel(Parcel in) {
            return new ActionSelectorVO(in);
        }

        @Override
        public ActionSelectorVO[] newArray(int size) {
            return new ActionSelectorVO[size];
        }
    };
}
