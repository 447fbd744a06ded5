/*
 * Reduces fixedLayoutNotComicPageModeKey to a PageMode: only a value equal to the SIDE_BY_SIDE
 * code gives SIDE_BY_SIDE, and any other stored value gives SINGLE.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.PageMode
import kotlinx.coroutines.flow.FlowCollector

// Emits SIDE_BY_SIDE only when the stored code matches it, otherwise SINGLE.
class SpreadAltCollector<T>(private val collector: FlowCollector<PageMode>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if upstream emits anything but Preferences.
        val code = (value as Preferences)[EpubSettingsLocalDataSourceImp.fixedLayoutNotComicPageModeKey]
        val emitValue = if (code != EpubSettingsLocalDataSourceImp.run { PageMode.SIDE_BY_SIDE.pageModeCode() }) {
            PageMode.SINGLE
        } else {
            PageMode.SIDE_BY_SIDE
        }
        collector.emit(emitValue)
    }
}
