package app.book.viewer;

import androidx.recyclerview.widget.t_2;

import app.dispatch.ConfigEntry;

import java.util.Objects;

public final class ItemDiffCallback extends t_2.e_2 {
    @Override
    public final boolean a(Object obj, Object obj2) {
        return Objects.equals(((ConfigEntry) obj).href, ((ConfigEntry) obj2).href);
    }

    @Override
    public final boolean b(Object obj, Object obj2) {
        return Objects.equals(((ConfigEntry) obj).title, ((ConfigEntry) obj2).title);
    }
}
