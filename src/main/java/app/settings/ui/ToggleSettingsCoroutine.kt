package app.settings.ui

import tw.com.dordalor.app.books_ebook_android.fragment.volume_key_page_settings.VolumeKeyPageSettingsViewModel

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
