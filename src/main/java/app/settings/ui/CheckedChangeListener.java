/*
 * Forwards a switch's checked change to the adapter's onToggle callback, together with the new
 * state and the setting kind of the item bound to the row. The item is read when the change
 * happens, so a reused holder reports its current row. When no item is bound, the change is
 * dropped.
 */
package app.settings.ui;

import android.widget.CompoundButton;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingViewHolder holder;
    public final ToggleListAdapter adapter;

    public CheckedChangeListener(SettingViewHolder holder, ToggleListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        VolumeKeyPageSettingsViewItem volumeKeyPageSettingsViewItem = holder.item;
        // Null when the row was bound without an item; without this check, .item.type would throw.
        if (volumeKeyPageSettingsViewItem != null) {
            adapter.onToggle.invoke(Boolean.valueOf(isChecked), volumeKeyPageSettingsViewItem.item.type);
        }
    }
}
