package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.FontFamily
import kotlinx.coroutines.flow.FlowCollector

// Maps the stored code back to its FontFamily, falling back to DEFAULT.
class FontFamilyCollector<T>(private val collector: FlowCollector<FontFamily>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val codeB = (value as Preferences)[EpubSettingsLocalDataSourceImp.fontKey]
        // DEFAULT is reached only via else, so an absent key or unknown code also yields it;
        // adding a family needs a case here.
        val emitValue = when (codeB) {
            EpubSettingsLocalDataSourceImp.run { FontFamily.HEI.toCodeB() } -> FontFamily.HEI
            EpubSettingsLocalDataSourceImp.run { FontFamily.KAI.toCodeB() } -> FontFamily.KAI
            EpubSettingsLocalDataSourceImp.run { FontFamily.MING.toCodeB() } -> FontFamily.MING
            else -> FontFamily.DEFAULT
        }
        collector.emit(emitValue)
    }
}
