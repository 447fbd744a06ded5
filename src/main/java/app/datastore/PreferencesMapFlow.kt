package app.datastore

import androidx.datastore.preferences.core.Preferences
import app.data.privadex.ConsecutiveDaysFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The consecutive reading days kept in the reading-record data store. */
class PreferencesMapFlow(private val upstream: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ConsecutiveDaysFlowCollector(collector))
    }
}
