/*
 * Turns each Preferences value into a FontSize2 by reading the value under ttsPlaySpeedKey and
 * comparing it with the playSpeedCode of X_07, X_12, X_15 and X_20 in turn; any other value
 * becomes X_10.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.FontSize2
import kotlinx.coroutines.flow.FlowCollector

// Maps the stored code back to its FontSize2, falling back to X_10.
class FontSizeCollector<T>(private val collector: FlowCollector<FontSize2>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if upstream emits anything but Preferences.
        val code = (value as Preferences)[EpubSettingsLocalDataSourceImp.ttsPlaySpeedKey]
        val emitValue = when (code) {
            EpubSettingsLocalDataSourceImp.run { FontSize2.X_07.playSpeedCode() } -> FontSize2.X_07
            EpubSettingsLocalDataSourceImp.run { FontSize2.X_12.playSpeedCode() } -> FontSize2.X_12
            EpubSettingsLocalDataSourceImp.run { FontSize2.X_15.playSpeedCode() } -> FontSize2.X_15
            EpubSettingsLocalDataSourceImp.run { FontSize2.X_20.playSpeedCode() } -> FontSize2.X_20
            else -> FontSize2.X_10
        }
        collector.emit(emitValue)
    }
}
