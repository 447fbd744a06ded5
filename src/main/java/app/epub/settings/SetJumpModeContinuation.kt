/*
 * Holds a JumpMode; invokeSuspend converts it with toJumpModeCode and passes that integer, the
 * preferences and jumpModeKey to BundleFactory.putInt.
 */
package app.epub.settings

import util.BundleFactory
import androidx.datastore.preferences.core.MutablePreferences
import app.notes.model.JumpMode

private class SetJumpModeContinuation(
    private val value: JumpMode,
) {
    fun invokeSuspend(prefs: MutablePreferences) {
        BundleFactory.putInt(EpubSettingsLocalDataSourceImp.Companion.toJumpModeCode(value), prefs, EpubSettingsLocalDataSourceImp.jumpModeKey)
    }
}
