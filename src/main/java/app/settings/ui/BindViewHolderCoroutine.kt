package app.settings.ui

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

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

/**
 * The coroutine ToggleListAdapter launches for a bound row: it runs BindViewHolderCoroutine for the
 * row's holder and item. The continuation argument is unused; the launching scope supplies its own.
 */
class BindViewHolderCoroutine(
    private val adapter: ToggleListAdapter,
    private val item: VolumeKeyPageSettingsViewItem,
    private val holder: SettingViewHolder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = adapter.BindViewHolderCoroutine(holder, item)
}
