package app.settings.ui

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

suspend fun ToggleListAdapter.BindViewHolderCoroutine(holder: SettingViewHolder, item: VolumeKeyPageSettingsViewItem) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            item.item.checkedFlow.distinctUntilChanged().collectLatest {
                // The switch shows the value delivered for this item's settingKind.
                holder.binding.switchView.isChecked = it
            }
        }
    }
}
