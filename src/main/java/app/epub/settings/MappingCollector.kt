package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * MappingFlow's collector of kind 0: turns each Preferences snapshot into whether the volume keys
 * turn pages. Nothing stored means they don't.
 */
class MappingCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val enabled = value[EpubSettingsLocalDataSourceImp.turningPagesByVolumeKeyEnabledKey]
        downstream.emit(enabled ?: false)
    }
}
