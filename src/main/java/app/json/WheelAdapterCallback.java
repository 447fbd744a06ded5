package app.json;

import android.view.View;
import android.view.ViewGroup;

/**
 * What a WheelView asks its adapter for: the number of items and the view of each.
 */
public interface WheelAdapterCallback {
    int count();

    /**
     * The view for the item at index; convertView is a view that the wheel recycled, or null.
     */
    View getItem(int index, View convertView, ViewGroup parent);
}
