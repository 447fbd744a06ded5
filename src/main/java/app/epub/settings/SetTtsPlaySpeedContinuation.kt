/*
 * Holds a TtsPlaySpeed; invokeSuspend converts it with toPlaySpeedCode and hands the integer to
 * BundleFactory.putInt under ttsPlaySpeedKey.
 */
package app.epub.settings

import util.BundleFactory
import androidx.datastore.preferences.core.MutablePreferences
import app.notes.model.FontSize2 as TtsPlaySpeed

private class SetTtsPlaySpeedContinuation(
    private val value: TtsPlaySpeed,
) {
    fun invokeSuspend(prefs: MutablePreferences) {
        BundleFactory.putInt(EpubSettingsLocalDataSourceImp.Companion.toPlaySpeedCode(value), prefs, EpubSettingsLocalDataSourceImp.ttsPlaySpeedKey)
    }
}
