/*
 * Raises the saved font size by one step: it reads the current FontSize once, picks the next
 * larger one from a fixed ladder and saves it with saveDevice.
 */
package app.epub

import app.notes.model.FontSize
import data.repository.ReadingRepository
import kotlinx.coroutines.flow.first

class IncreaseEpubFontSizeUseCase(
    private val repository: ReadingRepository
) {
    suspend operator fun invoke() {
        // This mirrors the decrease ladder: steps are 1pt up to PT_18, then PT_18 goes to PT_20
        // and 2pt steps follow. PT_34 or any unlisted size saves nothing.
        when (repository.getStatusFlow().first()) {
            FontSize.PT_14 -> repository.saveDevice(FontSize.PT_15)
            FontSize.PT_15 -> repository.saveDevice(FontSize.PT_16)
            FontSize.PT_16 -> repository.saveDevice(FontSize.PT_17)
            FontSize.PT_17 -> repository.saveDevice(FontSize.PT_18)
            FontSize.PT_18 -> repository.saveDevice(FontSize.PT_20)
            FontSize.PT_20 -> repository.saveDevice(FontSize.PT_22)
            FontSize.PT_22 -> repository.saveDevice(FontSize.PT_24)
            FontSize.PT_24 -> repository.saveDevice(FontSize.PT_26)
            FontSize.PT_26 -> repository.saveDevice(FontSize.PT_28)
            FontSize.PT_28 -> repository.saveDevice(FontSize.PT_30)
            FontSize.PT_30 -> repository.saveDevice(FontSize.PT_32)
            FontSize.PT_32 -> repository.saveDevice(FontSize.PT_34)
            else -> {}
        }
    }
}
