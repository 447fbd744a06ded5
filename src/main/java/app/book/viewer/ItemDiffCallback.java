/*
 * Treats ConfigEntry rows as the same item when keys match and unchanged when values match;
 * Objects.equals tolerates nulls.
 */
package app.book.viewer;

import androidx.recyclerview.widget.DiffUtil;

import app.dispatch.ConfigEntry;

import java.util.Objects;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Objects.equals(((ConfigEntry) oldItem).value, ((ConfigEntry) newItem).value);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Objects.equals(((ConfigEntry) oldItem).key, ((ConfigEntry) newItem).key);
    }
}
