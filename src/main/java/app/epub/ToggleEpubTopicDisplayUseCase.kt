package app.epub

import app.notes.model.TopicDisplay
import kotlinx.coroutines.flow.first

/**
 * Reads the current topic display mode from the epub settings and writes
 * the other mode back to the settings repository.
 */
class ToggleEpubTopicDisplayUseCase(
    private val epubSettingsBookSource: EpubSettingsBookSource,
    private val display: EpubSettingsPageSource,
) {
    suspend operator fun invoke() {
        // Suspends until the flow emits once, then stops collecting.
        val current = epubSettingsBookSource.epubSettingsRepository.topicDisplayFlow().first()
        // No else branch: a new TopicDisplay value won't compile until mapped here.
        val shouldViewAll = when (current) {
            TopicDisplay.VISIBLE -> TopicDisplay.INVISIBLE
            TopicDisplay.INVISIBLE -> TopicDisplay.VISIBLE
        }
        display.epubSettingsRepository.setTopicDisplay(shouldViewAll)
    }
}
