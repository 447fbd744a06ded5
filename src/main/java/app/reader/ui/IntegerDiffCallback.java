/*
 * Compares Integer list items by value for both identity and contents, so two equal ids count as
 * the same unchanged item and any other id counts as a different item.
 */
package app.reader.ui;

import androidx.recyclerview.widget.DiffUtil;

public final class IntegerDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return ((Integer) oldItem).equals((Integer) newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((Integer) oldItem).equals((Integer) newItem);
    }
}
