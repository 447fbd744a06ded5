/*
 * Collecting the flow collects the upstream preferences flow through a wrapping collector, so each
 * upstream snapshot produces exactly one LineSpacing, emitted inside the upstream's own emit call.
 * Equal consecutive values are not filtered out, so a change to any other preference also re-emits
 * the current spacing.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.toLineSpacingCode
import app.notes.model.LineSpacing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the line spacing (lineSpacingKey) from each Preferences snapshot.
 */
class LineSpacingFlow(private val upstream: Flow<Preferences>) : Flow<LineSpacing> {
    override suspend fun collect(collector: FlowCollector<LineSpacing>) {
        upstream.collect(LineSpacingFlowCollector(collector))
    }

    private class LineSpacingFlowCollector(
        private val collector: FlowCollector<LineSpacing>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val code = value[EpubSettingsLocalDataSourceImp.lineSpacingKey]
            // A missing key or an unknown code reads back as LS_14.
            collector.emit(
                LineSpacing.entries.firstOrNull {
                    // Entries are tried in declaration order, so if two entries shared a code, the
                    // earlier one would win.
                    it.toLineSpacingCode() == code
                } ?: LineSpacing.LS_14
            )
        }
    }
}
