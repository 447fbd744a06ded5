package app.settings.ui

import C8.l
import C8.p
import androidx.lifecycle.L_2
import kotlinx.coroutines.launch

suspend fun ToggleListAdapter.BindViewHolderCoroutine(holder: SettingViewHolder, item: VolumeKeyPageSettingsViewItem) {
    L_2.a(lifecycleOwner) {
        launch {
            p(item.item.settingKind).l {
                // The switch shows the value delivered for this item's settingKind.
                holder.binding.toggleSwitch.isChecked = it
            }
        }
    }
}
