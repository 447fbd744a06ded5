/*
 * Holds a FontFamily; invokeSuspend passes its toFontCode integer, the preferences and fontKey to
 * BundleFactory.putInt, in that argument order.
 */
package app.epub.settings

import util.BundleFactory
import androidx.datastore.preferences.core.MutablePreferences
import app.notes.model.FontFamily

private class SetFontContinuation(
    private val value: FontFamily,
) {
    fun invokeSuspend(prefs: MutablePreferences) {
        BundleFactory.putInt(EpubSettingsLocalDataSourceImp.Companion.toFontCode(value), prefs, EpubSettingsLocalDataSourceImp.fontKey)
    }
}
