/*
 * Converts the TTS countdown the user picks into the settings model's auto-turn interval and saves
 * it through the repository of the view model passed in.
 */
package app.ui

import app.notes.model.AutoTurnInterval
import app.util.TtsCountdown
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerViewModel

suspend fun EpubTTSControllerViewModel.SetCountdownCoroutine(viewModel: EpubTTSControllerViewModel, countdown: TtsCountdown) {
    // The when statement is exhaustive over TtsCountdown, so a new enum value will not compile
    // until it is mapped here. OFF maps to NONE.
    val countdownInterval = when(countdown) {
        TtsCountdown.MIN_15 -> AutoTurnInterval.MINUTES_15
        TtsCountdown.MIN_30 -> AutoTurnInterval.MINUTES_30
        TtsCountdown.MIN_60 -> AutoTurnInterval.MINUTES_60
        TtsCountdown.OFF -> AutoTurnInterval.NONE
    }

    viewModel.setCountdownUseCase.epubSettingsRepository.setTtsCountdown(countdownInterval)
}
