/*
 * Pairs a Flow of checked states with the SettingKind it controls. Equality and the hash cover
 * both fields.
 */
package app.settings.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class VolumeKeyPageSettingsItem {
    public final Flow<Boolean> checkedFlow;
    public final SettingKind type;

    public VolumeKeyPageSettingsItem(Flow<Boolean> isCheckedFlow, SettingKind type) {
        // isCheckedFlow is checked for null here, but type is not; hashCode calls type.hashCode().
        Intrinsics.checkNotNullParameter(isCheckedFlow, "isCheckedFlow");
        this.checkedFlow = isCheckedFlow;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof VolumeKeyPageSettingsItem)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.checkedFlow, ((VolumeKeyPageSettingsItem)other).checkedFlow)) {
            return false;
        }
        return this.type == ((VolumeKeyPageSettingsItem)other).type;
    }

    @Override
    public int hashCode() {
        // Type hash plus 31 times the flow's hash, with int overflow wrapping. For example, a flow
        // hash of 2 and a type hash of 5 give 5 + 62 = 67.
        return this.type.hashCode() + this.checkedFlow.hashCode() * 0x1F;
    }

    @Override
    public String toString() {
        return "VolumeKeyPageSettingsItem(isCheckedFlow=" + this.checkedFlow + ", type=" + this.type + ')';
    }
}
