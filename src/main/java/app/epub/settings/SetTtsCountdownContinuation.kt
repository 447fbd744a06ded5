/*
 * Holds an AutoTurnInterval; invokeSuspend converts it with toCountdownMinutes and passes that
 * integer to BundleFactory.putInt under ttsCountdownKey.
 */
package app.epub.settings

import util.BundleFactory
import androidx.datastore.preferences.core.MutablePreferences
import app.notes.model.AutoTurnInterval

private class SetTtsCountdownContinuation(
    private val value: AutoTurnInterval,
) {
    fun invokeSuspend(prefs: MutablePreferences) {
        BundleFactory.putInt(EpubSettingsLocalDataSourceImp.Companion.toCountdownMinutes(value), prefs, EpubSettingsLocalDataSourceImp.ttsCountdownKey)
    }
}
