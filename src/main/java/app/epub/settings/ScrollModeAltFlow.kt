/*
 * Adapts a Preferences flow into a Flow<ComicTurningMode>; each collect call runs upstream again
 * and passes every value through ScrollModeAltCollector, with no filtering of repeats.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.ComicTurningMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScrollModeAltFlow(private val upstream: Flow<Preferences>) : Flow<ComicTurningMode> {
    override suspend fun collect(collector: FlowCollector<ComicTurningMode>) {
        upstream.collect(ScrollModeAltCollector(collector))
    }
}
