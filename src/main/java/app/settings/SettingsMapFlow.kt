package app.settings

import androidx.datastore.preferences.core.Preferences
import app.data.privadex.BooksReadThisMonthFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The number of books read this month kept in the reading-record data store. */
class SettingsMapFlow(private val upstream: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(BooksReadThisMonthFlowCollector(collector))
    }
}
