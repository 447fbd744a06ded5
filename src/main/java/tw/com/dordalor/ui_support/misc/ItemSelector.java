/*
 * Keeps a selected-or-not flag per item id in a map, flips flags one id at a time and lists the
 * ids that are currently on. The whole map travels through a Parcel as one serializable value,
 * which the Parcel constructor reads back.
 */
package tw.com.dordalor.ui_support.misc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ItemSelector<ID extends Serializable> implements Parcelable {
    public static final Creator<ItemSelector<?>> CREATOR = new Creator<ItemSelector<?>>() {
        public ItemSelector<?> createFromParcel(Parcel parcel) {
            return new ItemSelector<>(parcel);
        }

        public ItemSelector<?>[] newArray(int size) {
            return new ItemSelector[size];
        }
    };
    /**
     * An id missing from the map counts as unselected. Toggling an id off keeps its key with
     * false, so the keys alone are not the selection.
     */
    public final HashMap<ID, Boolean> selections;

    public ItemSelector() {
        selections = new HashMap<>();
    }

    public ItemSelector(Parcel parcel){
        //noinspection unchecked
        selections = (HashMap<ID, Boolean>) parcel.readSerializable();
    }

    public List<ID> getSelectedIds() {
        ArrayList<ID> list = new ArrayList<>(selections.keySet().size());
        for (ID id : selections.keySet()) {
            if (isSelected(id)) {
                list.add(id);
            }
        }
        return list;
    }

    public boolean isSelected(ID id) {
        Boolean selected = selections.get(id);
        // An id that was never toggled has no entry, so null is treated as false.
        return selected == null ? false : selected;
    }

    public void toggleSelection(ID id) {
        selections.put(id, !isSelected(id));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(selections);
    }
}
