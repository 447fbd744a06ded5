/*
 * Turns each Preferences value into a FontFamily by reading fontKey and comparing it, in order,
 * against the codes of HEI, KAI and MING; anything else becomes DEFAULT.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.FontFamily
import kotlinx.coroutines.flow.FlowCollector

// Maps the stored code back to its FontFamily, falling back to DEFAULT.
class FontFamilyCollector<T>(private val collector: FlowCollector<FontFamily>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException unless upstream emits Preferences.
        val code = (value as Preferences)[EpubSettingsLocalDataSourceImp.fontKey]
        val emitValue = when (code) {
            EpubSettingsLocalDataSourceImp.run { FontFamily.HEI.fontFamilyCode() } -> FontFamily.HEI
            EpubSettingsLocalDataSourceImp.run { FontFamily.KAI.fontFamilyCode() } -> FontFamily.KAI
            EpubSettingsLocalDataSourceImp.run { FontFamily.MING.fontFamilyCode() } -> FontFamily.MING
            else -> FontFamily.DEFAULT
        }
        // One FontFamily is forwarded per upstream emission.
        collector.emit(emitValue)
    }
}
