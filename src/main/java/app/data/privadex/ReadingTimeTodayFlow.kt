/*
 * Emits today's reading time in milliseconds for each Preferences snapshot. collect routes the
 * upstream through the nested collector, which compares the update stamp with todayStartMillis,
 * fixed at construction.
 */
package app.data.privadex

import app.data.privadex.PrivaDexDataStore.PreferenceKeys
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadingTimeTodayFlow(
    private val upstream: Flow<Preferences>,
    private val todayStartMillis: Long
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(
            ReadingTimeTodayFlowCollector(collector, todayStartMillis)
        )
    }

    class ReadingTimeTodayFlowCollector(
        private val collector: FlowCollector<Long>,
        private val todayStartMillis: Long
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val lastUpdated = value[PreferenceKeys.readingTimeUpdatedKey] ?: 0L
            // An absent or earlier stamp, for example 999 against todayStartMillis 1000, resets
            // today's reading time to 0.
            val result = if (lastUpdated >= todayStartMillis) {
                value[PreferenceKeys.readingTimeTodayKey] ?: 0L
            } else {
                0L
            }
            collector.emit(result)
        }
    }
}
