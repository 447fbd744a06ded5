/*
 * Exposes a Preferences flow as a Flow<FontFamily>: each collect call runs its own upstream
 * collection, and every value passes through FontFamilyCollector.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.FontFamily
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FontFamilyFlow(private val upstream: Flow<Preferences>) : Flow<FontFamily> {
    override suspend fun collect(collector: FlowCollector<FontFamily>) {
        upstream.collect(FontFamilyCollector(collector))
    }
}
