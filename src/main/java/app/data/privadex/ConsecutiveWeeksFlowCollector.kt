/*
 * Maps each Preferences snapshot to the stored consecutive-weeks count for a downstream Int
 * collector.
 */
package app.data.privadex

import app.data.privadex.PrivaDexDataStore.PreferenceKeys
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ConsecutiveWeeksFlowCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key emits 0.
        collector.emit(value[PreferenceKeys.consecutiveWeeksKey] ?: 0)
    }
}
