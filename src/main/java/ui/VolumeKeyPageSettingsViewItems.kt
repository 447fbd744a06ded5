package ui

import app.settings.ui.VolumeKeyPageSettingsItem
import app.settings.ui.VolumeKeyPageSettingsViewItem

/** The item as the settings list shows it, under [textName]. */
fun VolumeKeyPageSettingsItem.toVolumeKeyPageSettingsViewItem(textName: String) =
    VolumeKeyPageSettingsViewItem(this, textName)
