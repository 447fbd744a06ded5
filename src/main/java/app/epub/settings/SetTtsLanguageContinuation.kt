/*
 * Holds a ChineseVariant and passes its toTtsLanguageCode integer to BundleFactory.putInt under
 * ttsLanguageKey, the same code ChineseVariantFlowCollector compares against.
 */
package app.epub.settings

import util.BundleFactory
import androidx.datastore.preferences.core.MutablePreferences
import app.notes.model.ChineseVariant

private class SetTtsLanguageContinuation(
    private val value: ChineseVariant,
) {
    fun invokeSuspend(prefs: MutablePreferences) {
        BundleFactory.putInt(EpubSettingsLocalDataSourceImp.Companion.toTtsLanguageCode(value), prefs, EpubSettingsLocalDataSourceImp.ttsLanguageKey)
    }
}
