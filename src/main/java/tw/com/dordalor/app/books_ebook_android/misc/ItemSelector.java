/*
 * Tracks which items, keyed by a Serializable id, are selected, and can be carried in a Parcel.
 * Each key maps to TRUE or FALSE, and keys never seen count as unselected. Toggling a selected key
 * off keeps it in the map as FALSE, so getSelectedItems filters by value rather than returning
 * every key.
 */
package tw.com.dordalor.app.books_ebook_android.misc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class ItemSelector<ID extends Serializable> implements Parcelable {
    public final HashMap<ID, Boolean> selections;

    public ItemSelector() {
        selections = new HashMap<>();
    }

    public final boolean isSelected(ID key) {
        Boolean isSelected = selections.get(key);
        if (isSelected == null) {
            isSelected = Boolean.FALSE;
        }
        return isSelected;
    }

    public final void toggle(ID key) {
        // An absent key reads as false, so the first toggle stores TRUE.
        Boolean isSelected = !isSelected(key);
        selections.put(key, isSelected);
    }

    /**
     * Marks the key selected, whatever it was before.
     */
    public final void select(ID key) {
        selections.put(key, Boolean.TRUE);
    }

    public final void clearSelection() {
        selections.clear();
    }

    public final ArrayList<ID> getSelectedItems() {
        Set<ID> keys = selections.keySet();
        // The list is sized for every key, including keys stored as FALSE. Its order follows
        // HashMap iteration, not the order in which items were selected.
        ArrayList<ID> selectedIds = new ArrayList<>(keys.size());
        for (ID id : keys) {
            if (isSelected(id)) {
                selectedIds.add(id);
            }
        }
        return selectedIds;
    }

    /**
     * Reads back the whole map that writeToParcel wrote by Java serialization, so ids must be
     * Serializable, as the type bound requires.
     */
    public ItemSelector(Parcel in) {
        //noinspection unchecked
        selections = (HashMap<ID, Boolean>) in.readSerializable();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(selections);
    }

    public static final Parcelable.Creator<ItemSelector<?>> CREATOR = new Parcelable.Creator<ItemSelector<?>>() {
        @Override
        public ItemSelector<?> createFromParcel(Parcel in) {
            return new ItemSelector<>(in);
        }

        @Override
        public ItemSelector<?>[] newArray(int size) {
            return new ItemSelector[size];
        }
    };
}
