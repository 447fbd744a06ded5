/*
 * Attaches a display name to a settings item. Equality and the hash cover both the item and
 * textName.
 */
package app.settings.ui;

import kotlin.jvm.internal.Intrinsics;

public final class VolumeKeyPageSettingsViewItem {
    public final VolumeKeyPageSettingsItem item;
    public final String textName;

    public VolumeKeyPageSettingsViewItem(VolumeKeyPageSettingsItem item, String textName) {
        this.item = item;
        this.textName = textName;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof VolumeKeyPageSettingsViewItem)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.item, ((VolumeKeyPageSettingsViewItem)other).item)) {
            return false;
        }
        return Intrinsics.areEqual(this.textName, ((VolumeKeyPageSettingsViewItem)other).textName);
    }

    @Override
    public int hashCode() {
        // textName hash plus 31 times the item's hash. For example, an item hash of 1 and a
        // textName hash of 10 give 10 + 31 = 41.
        return this.textName.hashCode() + this.item.hashCode() * 0x1F;
    }

    @Override
    public String toString() {
        return "VolumeKeyPageSettingsViewItem(item=" + this.item + ", textName=" + this.textName + ')';
    }
}
