/*
 * Maps each Preferences snapshot from an upstream flow to a ChineseVariant by comparing the stored
 * text-to-speech language code against the codes toTtsLanguageCode produces for each variant, then
 * emits that variant to the wrapped collector.
 */
package app.epub.settings

import kotlinx.coroutines.flow.FlowCollector
import app.notes.model.ChineseVariant
import androidx.datastore.preferences.core.Preferences

internal class ChineseVariantFlowCollector(
    private val collector: FlowCollector<ChineseVariant>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val code = value[EpubSettingsLocalDataSourceImp.ttsLanguageKey]
        collector.emit(
            when {
                code == EpubSettingsLocalDataSourceImp.Companion.toTtsLanguageCode(ChineseVariant.CANTONESE) -> ChineseVariant.CANTONESE
                code == EpubSettingsLocalDataSourceImp.Companion.toTtsLanguageCode(ChineseVariant.TRADITIONAL_CHINESE) -> ChineseVariant.TRADITIONAL_CHINESE
                else -> ChineseVariant.DEFAULT
            }
        )
    }
}
