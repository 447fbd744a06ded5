/*
 * Reduces the turningModeKey preference to a ComicTurningMode: a stored value equal to the SCROLL
 * code gives SCROLL, and every other value gives PAGE.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.ComicTurningMode
import kotlinx.coroutines.flow.FlowCollector

// Emits SCROLL only when the stored code matches it, otherwise PAGE.
class ScrollModeCollector<T>(private val collector: FlowCollector<ComicTurningMode>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream values that are not Preferences make this cast throw ClassCastException.
        val code = (value as Preferences)[EpubSettingsLocalDataSourceImp.turningModeKey]
        val emitValue = if (code != EpubSettingsLocalDataSourceImp.run { ComicTurningMode.SCROLL.turningModeCode() }) {
            ComicTurningMode.PAGE
        } else {
            ComicTurningMode.SCROLL
        }
        collector.emit(emitValue)
    }
}
