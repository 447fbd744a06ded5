package app.settings.ui

import tw.com.dordalor.app.books_ebook_android.fragment.volume_key_page_settings.VolumeKeyPageSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun ToggleSettingsCoroutine(
    settingKind: SettingKind,
    viewModel: VolumeKeyPageSettingsViewModel,
    isChecked: Boolean
) {
    // Only PAGE_TURNING writes the setting; toggling any other kind stores nothing.
    when (settingKind) {
        SettingKind.PAGE_TURNING -> viewModel.settingsRepository.updateSetting(isChecked)
        else -> {}
    }
}

/**
 * The coroutine ItemCheckedCallback launches when a switch of the volume-key settings page is
 * toggled: it runs ToggleSettingsCoroutine for the toggled kind. The continuation argument is
 * unused; the launching scope supplies its own.
 */
class ToggleSettingsCoroutine(
    private val settingKind: SettingKind,
    private val viewModel: VolumeKeyPageSettingsViewModel,
    private val isChecked: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ToggleSettingsCoroutine(settingKind, viewModel, isChecked)
}
