package app.book.viewer;

import androidx.recyclerview.widget.DiffUtil;

import app.dispatch.ConfigEntry;

import java.util.Objects;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        return Objects.equals(((ConfigEntry) obj).href, ((ConfigEntry) obj2).href);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        return Objects.equals(((ConfigEntry) obj).title, ((ConfigEntry) obj2).title);
    }
}
