/*
 * Emits today's reading goal in milliseconds for each Preferences snapshot. collect routes the
 * upstream through the nested collector, which checks the update stamp against todayStartMillis,
 * fixed at construction.
 */
package app.data.privadex

import app.data.privadex.PrivaDexDataStore.PreferenceKeys
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadingGoalTodayFlow(
    private val upstream: Flow<Preferences>,
    private val todayStartMillis: Long
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(
            ReadingGoalTodayFlowCollector(collector, todayStartMillis)
        )
    }

    class ReadingGoalTodayFlowCollector(
        private val collector: FlowCollector<Long>,
        private val todayStartMillis: Long
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val lastUpdated = value[PreferenceKeys.readingTimeUpdatedKey] ?: 0L
            // A stamp before todayStartMillis, or no stamp, counts as stale and yields the
            // 1,200,000 ms default even if a goal is stored.
            val result = if (lastUpdated >= todayStartMillis) {
                value[PreferenceKeys.readingGoalTodayKey] ?: (20L * 60L * 1000L)
            } else {
                20L * 60L * 1000L // 默认20分钟
            }
            collector.emit(result)
        }
    }
}
