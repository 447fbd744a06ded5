/*
 * Turns each Preferences value into a WritingMode by comparing writingModeKey against the
 * HORIZONTAL and STRAIGHT codes in that order; any other value falls back to DEFAULT.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.WritingMode
import kotlinx.coroutines.flow.FlowCollector

// Maps the stored code back to its WritingMode, falling back to DEFAULT.
class WritingModeCollector<T>(private val collector: FlowCollector<WritingMode>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException unless upstream emits Preferences.
        val code = (value as Preferences)[EpubSettingsLocalDataSourceImp.writingModeKey]
        val emitValue = when (code) {
            EpubSettingsLocalDataSourceImp.run { WritingMode.HORIZONTAL.writingModeCode() } -> WritingMode.HORIZONTAL
            EpubSettingsLocalDataSourceImp.run { WritingMode.STRAIGHT.writingModeCode() } -> WritingMode.STRAIGHT
            else -> WritingMode.DEFAULT
        }
        // One WritingMode is forwarded per upstream emission.
        collector.emit(emitValue)
    }
}
