package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.toFontSizeCode
import app.notes.model.FontSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the font size (fontSizeKey) from each Preferences snapshot.
 */
class FontSizeFlow(private val upstream: Flow<Preferences>) : Flow<FontSize> {
    override suspend fun collect(collector: FlowCollector<FontSize>) {
        upstream.collect(FontSizeFlowCollector(collector))
    }

    private class FontSizeFlowCollector(
        private val collector: FlowCollector<FontSize>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val code = value[EpubSettingsLocalDataSourceImp.fontSizeKey]
            // A missing key or an unknown code reads back as PT_16.
            collector.emit(
                FontSize.entries.firstOrNull {
                    it.toFontSizeCode() == code
                } ?: FontSize.PT_16
            )
        }
    }
}
