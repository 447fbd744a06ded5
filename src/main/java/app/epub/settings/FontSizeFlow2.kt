/*
 * Exposes a Preferences flow as a Flow<FontSize2>; each collect call collects upstream anew and
 * maps every emission through FontSizeCollector.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.FontSize2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FontSizeFlow2(private val upstream: Flow<Preferences>) : Flow<FontSize2> {
    override suspend fun collect(collector: FlowCollector<FontSize2>) {
        upstream.collect(FontSizeCollector(collector))
    }
}
