package app.book.viewer;

import androidx.recyclerview.widget.DiffUtil;

import app.dispatch.ConfigEntry;

import java.util.Objects;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        return Objects.equals(((ConfigEntry) obj).value, ((ConfigEntry) obj2).value);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        return Objects.equals(((ConfigEntry) obj).key, ((ConfigEntry) obj2).key);
    }
}
