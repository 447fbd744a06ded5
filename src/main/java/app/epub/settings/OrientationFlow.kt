package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.toOrientationCode
import app.notes.model.Orientation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the screen orientation (screenOrientationKey) from each Preferences snapshot.
 */
class OrientationFlow(private val upstream: Flow<Preferences>) : Flow<Orientation> {
    override suspend fun collect(collector: FlowCollector<Orientation>) {
        upstream.collect(OrientationFlowCollector(collector))
    }

    private class OrientationFlowCollector(
        private val collector: FlowCollector<Orientation>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val code = value[EpubSettingsLocalDataSourceImp.screenOrientationKey]
            // A missing key or any code other than the two locked orientations reads back as
            // DEFAULT.
            collector.emit(
                when (code) {
                    Orientation.LANDSCAPE.toOrientationCode() -> Orientation.LANDSCAPE
                    Orientation.PORTRAIT.toOrientationCode() -> Orientation.PORTRAIT
                    else -> Orientation.DEFAULT
                }
            )
        }
    }
}
