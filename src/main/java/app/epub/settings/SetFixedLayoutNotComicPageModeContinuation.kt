/*
 * Holds a PageMode and, given mutable preferences, converts it with toPageModeCode and hands that
 * integer to BundleFactory.putInt under the fixed-layout non-comic page mode key.
 */
package app.epub.settings

import util.BundleFactory
import androidx.datastore.preferences.core.MutablePreferences
import app.notes.model.PageMode

private class SetFixedLayoutNotComicPageModeContinuation(
    private val value: PageMode,
) {
    fun invokeSuspend(prefs: MutablePreferences) {
        BundleFactory.putInt(EpubSettingsLocalDataSourceImp.Companion.toPageModeCode(value), prefs, EpubSettingsLocalDataSourceImp.fixedLayoutNotComicPageModeKey)
    }
}
