/*
 * Maps a DataStore preferences stream to the interval stored under ttsCountdownKey. Collecting it
 * collects the upstream through a wrapper that emits one value for each snapshot, even when the
 * key did not change. Nothing is read until a collector arrives.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.toCountdownMinutes
import app.notes.model.AutoTurnInterval
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the text-to-speech sleep timer (ttsCountdownKey) from each Preferences snapshot.
 */
class AutoTurnIntervalFlow(private val upstream: Flow<Preferences>) : Flow<AutoTurnInterval> {
    override suspend fun collect(collector: FlowCollector<AutoTurnInterval>) {
        // Each collect call starts its own upstream collection with a new wrapper, which holds no
        // state.
        upstream.collect(AutoTurnIntervalFlowCollector(collector))
    }

    private class AutoTurnIntervalFlowCollector(
        private val collector: FlowCollector<AutoTurnInterval>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val code = value[EpubSettingsLocalDataSourceImp.ttsCountdownKey]
            // A missing key or a minute count other than 15, 30 or 60 reads back as NONE.
            collector.emit(
                when (code) {
                    // The when checks its branches by equality, top down.
                    AutoTurnInterval.MINUTES_15.toCountdownMinutes() -> AutoTurnInterval.MINUTES_15
                    AutoTurnInterval.MINUTES_30.toCountdownMinutes() -> AutoTurnInterval.MINUTES_30
                    AutoTurnInterval.MINUTES_60.toCountdownMinutes() -> AutoTurnInterval.MINUTES_60
                    else -> AutoTurnInterval.NONE
                }
            )
        }
    }
}
