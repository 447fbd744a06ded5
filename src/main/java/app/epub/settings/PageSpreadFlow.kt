package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.toPageModeCode
import app.notes.model.PageMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the reflowable page mode (pageModeKey), apart from the fixed-layout ones, from each
 * Preferences snapshot.
 */
class PageSpreadFlow(private val upstream: Flow<Preferences>) : Flow<PageMode> {
    override suspend fun collect(collector: FlowCollector<PageMode>) {
        upstream.collect(PageSpreadFlowCollector(collector))
    }

    private class PageSpreadFlowCollector(
        private val collector: FlowCollector<PageMode>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val code = value[EpubSettingsLocalDataSourceImp.pageModeKey]
            // Only SIDE_BY_SIDE's code gives two pages; a missing key or any other code gives
            // SINGLE.
            collector.emit(
                if (code == PageMode.SIDE_BY_SIDE.toPageModeCode()) {
                    PageMode.SIDE_BY_SIDE
                } else {
                    PageMode.SINGLE
                }
            )
        }
    }
}
