/*
 * Lowers the saved line spacing by one step: it reads the current LineSpacing once via first(),
 * chooses the next smaller value from a fixed ladder and saves it with saveSettings.
 */
package app.epub

import app.notes.model.LineSpacing
import data.repository.ReadingRepository
import kotlinx.coroutines.flow.first

class DecreaseEpubLineSpacingUseCase(private val repository: ReadingRepository) {
    suspend operator fun invoke() {
        // The ladder is uneven: LS_14 falls to LS_11, LS_30 to LS_27 and LS_27 to LS_25, while the
        // rest drop by one. LS_11 and unlisted values hit else and save nothing.
        when (repository.getSettingsFlow().first()) {
            LineSpacing.LS_14 -> repository.saveSettings(LineSpacing.LS_11)
            LineSpacing.LS_15 -> repository.saveSettings(LineSpacing.LS_14)
            LineSpacing.LS_16 -> repository.saveSettings(LineSpacing.LS_15)
            LineSpacing.LS_17 -> repository.saveSettings(LineSpacing.LS_16)
            LineSpacing.LS_18 -> repository.saveSettings(LineSpacing.LS_17)
            LineSpacing.LS_19 -> repository.saveSettings(LineSpacing.LS_18)
            LineSpacing.LS_20 -> repository.saveSettings(LineSpacing.LS_19)
            LineSpacing.LS_21 -> repository.saveSettings(LineSpacing.LS_20)
            LineSpacing.LS_22 -> repository.saveSettings(LineSpacing.LS_21)
            LineSpacing.LS_23 -> repository.saveSettings(LineSpacing.LS_22)
            LineSpacing.LS_24 -> repository.saveSettings(LineSpacing.LS_23)
            LineSpacing.LS_25 -> repository.saveSettings(LineSpacing.LS_24)
            LineSpacing.LS_27 -> repository.saveSettings(LineSpacing.LS_25)
            LineSpacing.LS_30 -> repository.saveSettings(LineSpacing.LS_27)
            else -> {}
        }
    }
}
