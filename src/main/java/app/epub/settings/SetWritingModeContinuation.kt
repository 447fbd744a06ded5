/*
 * Holds a WritingMode; invokeSuspend converts it with toWritingModeCode and passes that integer,
 * the preferences and writingModeKey to BundleFactory.putInt.
 */
package app.epub.settings

import util.BundleFactory
import androidx.datastore.preferences.core.MutablePreferences
import app.notes.model.WritingMode

private class SetWritingModeContinuation(
    private val value: WritingMode,
) {
    fun invokeSuspend(prefs: MutablePreferences) {
        BundleFactory.putInt(EpubSettingsLocalDataSourceImp.Companion.toWritingModeCode(value), prefs, EpubSettingsLocalDataSourceImp.writingModeKey)
    }
}
