package app.settings.ui

import C8.l
import C8.p
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

suspend fun ToggleListAdapter.BindViewHolderCoroutine(holder: SettingViewHolder, item: VolumeKeyPageSettingsViewItem) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            p(item.item.settingKind).l {
                // The switch shows the value delivered for this item's settingKind.
                holder.binding.toggleSwitch.isChecked = it
            }
        }
    }
}
