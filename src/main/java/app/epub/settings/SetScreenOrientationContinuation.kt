/*
 * Holds an Orientation; invokeSuspend converts it with toOrientationCode and hands the integer to
 * BundleFactory.putInt under screenOrientationKey.
 */
package app.epub.settings

import util.BundleFactory
import androidx.datastore.preferences.core.MutablePreferences
import app.notes.model.Orientation

private class SetScreenOrientationContinuation(
    private val value: Orientation,
) {
    fun invokeSuspend(prefs: MutablePreferences) {
        BundleFactory.putInt(EpubSettingsLocalDataSourceImp.Companion.toOrientationCode(value), prefs, EpubSettingsLocalDataSourceImp.screenOrientationKey)
    }
}
