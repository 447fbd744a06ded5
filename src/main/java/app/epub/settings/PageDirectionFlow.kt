package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.toJumpModeCode
import app.notes.model.JumpMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads which side turns to the next page (jumpModeKey) from each Preferences snapshot.
 */
class PageDirectionFlow(private val upstream: Flow<Preferences>) : Flow<JumpMode> {
    override suspend fun collect(collector: FlowCollector<JumpMode>) {
        upstream.collect(PageDirectionFlowCollector(collector))
    }

    private class PageDirectionFlowCollector(
        private val collector: FlowCollector<JumpMode>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val code = value[EpubSettingsLocalDataSourceImp.jumpModeKey]
            // A missing key or any code other than the two named sides reads back as DEFAULT.
            collector.emit(
                when (code) {
                    JumpMode.NEXT_BY_LEFT.toJumpModeCode() -> JumpMode.NEXT_BY_LEFT
                    JumpMode.NEXT_BY_RIGHT.toJumpModeCode() -> JumpMode.NEXT_BY_RIGHT
                    else -> JumpMode.DEFAULT
                }
            )
        }
    }
}
