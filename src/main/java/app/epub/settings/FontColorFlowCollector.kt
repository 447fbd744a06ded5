/*
 * Converts each Preferences snapshot into an EpubBackground by matching the stored background code
 * against the codes for BLACK, BROWN and GREY, in that order, then emits the result to the wrapped
 * collector.
 */
package app.epub.settings

import kotlinx.coroutines.flow.FlowCollector
import app.notes.model.EpubBackground
import androidx.datastore.preferences.core.Preferences

internal class FontColorFlowCollector(
    private val collector: FlowCollector<EpubBackground>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val code = value[EpubSettingsLocalDataSourceImp.backgroundKey]
        collector.emit(
            when {
                code == EpubSettingsLocalDataSourceImp.Companion.toBackgroundCode(EpubBackground.BLACK) -> EpubBackground.BLACK
                code == EpubSettingsLocalDataSourceImp.Companion.toBackgroundCode(EpubBackground.BROWN) -> EpubBackground.BROWN
                code == EpubSettingsLocalDataSourceImp.Companion.toBackgroundCode(EpubBackground.GREY) -> EpubBackground.GREY
                else -> EpubBackground.WHITE
            }
        )
    }
}
