/*
 * Invoking it with mutable preferences sets turningPagesByVolumeKeyEnabledKey to the held Boolean
 * directly, with no integer code conversion.
 */
package app.epub.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class SetTurningPagesByVolumeKeyContinuation(
    private val value: Boolean,
) {
    operator fun invoke(prefs: MutablePreferences) {
        prefs.set(EpubSettingsLocalDataSourceImp.turningPagesByVolumeKeyEnabledKey, value)
    }
}
