/*
 * Lowers the saved font size by one step: it reads the current FontSize once, picks the next
 * smaller one from a fixed ladder and saves it with saveDevice.
 */
package app.epub

import app.notes.model.FontSize
import data.repository.ReadingRepository
import kotlinx.coroutines.flow.first

class DecreaseEpubFontSizeUseCase(
    private val repository: ReadingRepository
) {
    suspend operator fun invoke() {
        // first() takes one value and stops collecting. Steps are 1pt up to PT_18 and 2pt above
        // that, so PT_20 drops to PT_18. PT_14 or any unlisted size saves nothing.
        when (repository.getStatusFlow().first()) {
            FontSize.PT_15 -> repository.saveDevice(FontSize.PT_14)
            FontSize.PT_16 -> repository.saveDevice(FontSize.PT_15)
            FontSize.PT_17 -> repository.saveDevice(FontSize.PT_16)
            FontSize.PT_18 -> repository.saveDevice(FontSize.PT_17)
            FontSize.PT_20 -> repository.saveDevice(FontSize.PT_18)
            FontSize.PT_22 -> repository.saveDevice(FontSize.PT_20)
            FontSize.PT_24 -> repository.saveDevice(FontSize.PT_22)
            FontSize.PT_26 -> repository.saveDevice(FontSize.PT_24)
            FontSize.PT_28 -> repository.saveDevice(FontSize.PT_26)
            FontSize.PT_30 -> repository.saveDevice(FontSize.PT_28)
            FontSize.PT_32 -> repository.saveDevice(FontSize.PT_30)
            FontSize.PT_34 -> repository.saveDevice(FontSize.PT_32)
            else -> {}
        }
    }
}
