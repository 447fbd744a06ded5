/*
 * Holds a ComicTurningMode; invokeSuspend converts it with toTurningModeCode and passes the
 * integer to BundleFactory.putInt with the fixed-layout non-comic turning mode key.
 */
package app.epub.settings

import util.BundleFactory
import androidx.datastore.preferences.core.MutablePreferences
import app.notes.model.ComicTurningMode

private class SetFixedLayoutNotComicTurningModeContinuation(
    private val value: ComicTurningMode,
) {
    fun invokeSuspend(prefs: MutablePreferences) {
        BundleFactory.putInt(EpubSettingsLocalDataSourceImp.Companion.toTurningModeCode(value), prefs, EpubSettingsLocalDataSourceImp.fixedLayoutNotComicTurningModeKey)
    }
}
