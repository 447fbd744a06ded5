/*
 * Describes a multi-select list, passed as one Parcelable: a title, the ActionVO options, a
 * footer, and an ItemSelector holding which option ids are chosen. Only title, selector, actions
 * and footer are written to the Parcel. id and itemSelector are not stored; both constructors set
 * them from title and selector, so after a round trip they still refer to the same values as their
 * sources.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;

public class ActionSelectorVO implements Parcelable {
    public final String title;
    public final ItemSelector<String> selector;
    public final ArrayList<ActionVO> actions;
    public final String footer;
    /** The first value, which callers fill with the selector's action id (e.g. BookcaseViewModel.ACTION_FILTER); the view model returns it with the result. */
    public final String id;
    /** selector, under the name the selector view model reads it by. */
    public final ItemSelector<String> itemSelector;

    public ActionSelectorVO(String title, ItemSelector<String> selector, ArrayList<ActionVO> actions, String footer) {
        this.title = title;
        this.selector = selector;
        this.actions = actions;
        this.footer = footer;
        this.id = title;
        this.itemSelector = selector;
    }

    public ActionSelectorVO(Parcel in) {
        title = in.readString();
        // The fields are read in the order title, selector, actions, footer, which must match
        // writeToParcel. The selector uses ItemSelector's class loader so its CREATOR can be
        // found.
        selector = in.readParcelable(ItemSelector.class.getClassLoader());
        actions = in.createTypedArrayList(ActionVO.CREATOR);
        footer = in.readString();
        id = title;
        itemSelector = selector;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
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
