/*
 * Reduces the fixedLayoutNotComicTurningModeKey preference to a ComicTurningMode where SCROLL is
 * the exception: only the SCROLL code yields SCROLL, and every other stored value yields PAGE.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.ComicTurningMode
import kotlinx.coroutines.flow.FlowCollector

// Emits SCROLL only when the stored code matches it, otherwise PAGE.
class ScrollModeAltCollector<T>(private val collector: FlowCollector<ComicTurningMode>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast fails with ClassCastException unless upstream emits Preferences.
        val code =
            (value as Preferences)[EpubSettingsLocalDataSourceImp.fixedLayoutNotComicTurningModeKey]
        val emitValue = if (code != EpubSettingsLocalDataSourceImp.run { ComicTurningMode.SCROLL.turningModeCode() }) {
            ComicTurningMode.PAGE
        } else {
            ComicTurningMode.SCROLL
        }
        collector.emit(emitValue)
    }
}
