/*
 * Reduces the fixedLayoutComicTurningModeKey preference to a two-way ComicTurningMode: only a
 * value equal to the PAGE code gives PAGE, and any other stored value gives SCROLL.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.ComicTurningMode
import kotlinx.coroutines.flow.FlowCollector

// Emits PAGE only when the stored code matches it, otherwise SCROLL.
class PageModeCollector<T>(private val collector: FlowCollector<ComicTurningMode>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val code = (value as Preferences)[EpubSettingsLocalDataSourceImp.fixedLayoutComicTurningModeKey]
        // The PAGE code is computed again on every emission and compared by equality.
        val emitValue = if (code != EpubSettingsLocalDataSourceImp.run { ComicTurningMode.PAGE.turningModeCode() }) {
            ComicTurningMode.SCROLL
        } else {
            ComicTurningMode.PAGE
        }
        collector.emit(emitValue)
    }
}
