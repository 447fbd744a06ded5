/*
 * Reduces fixedLayoutComicPageModeKey to a PageMode: a value equal to the SIDE_BY_SIDE code gives
 * SIDE_BY_SIDE, and every other value gives SINGLE.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.PageMode
import kotlinx.coroutines.flow.FlowCollector

// Emits SIDE_BY_SIDE only when the stored code matches it, otherwise SINGLE.
class SpreadCollector<T>(private val collector: FlowCollector<PageMode>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for input that is not Preferences.
        val code = (value as Preferences)[EpubSettingsLocalDataSourceImp.fixedLayoutComicPageModeKey]
        val emitValue = if (code != EpubSettingsLocalDataSourceImp.run { PageMode.SIDE_BY_SIDE.pageModeCode() }) {
            PageMode.SINGLE
        } else {
            PageMode.SIDE_BY_SIDE
        }
        // Exactly one PageMode is forwarded per upstream emission.
        collector.emit(emitValue)
    }
}
