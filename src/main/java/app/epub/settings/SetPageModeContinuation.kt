/*
 * Holds a PageMode and passes its toPageModeCode integer to BundleFactory.putInt under
 * pageModeKey, which is a separate key from the fixed-layout page mode one.
 */
package app.epub.settings

import util.BundleFactory
import androidx.datastore.preferences.core.MutablePreferences
import app.notes.model.PageMode

private class SetPageModeContinuation(
    private val value: PageMode,
) {
    fun invokeSuspend(prefs: MutablePreferences) {
        BundleFactory.putInt(EpubSettingsLocalDataSourceImp.Companion.toPageModeCode(value), prefs, EpubSettingsLocalDataSourceImp.pageModeKey)
    }
}
