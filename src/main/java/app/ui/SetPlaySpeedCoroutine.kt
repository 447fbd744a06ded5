/*
 * Converts the chosen TTS play speed into the settings model's speed value and saves it through
 * the repository of the view model passed in.
 */
package app.ui

import app.notes.model.FontSize2
import app.util.TtsPlaySpeed
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerViewModel

suspend fun EpubTTSControllerViewModel.SetPlaySpeedCoroutine(viewModel: EpubTTSControllerViewModel, speed: TtsPlaySpeed) {
    // Each speed maps one-to-one by name, for example x15 to X_15. Because the when is exhaustive,
    // a new TtsPlaySpeed will not compile until it is mapped here.
    val apiSpeed = when(speed) {
        TtsPlaySpeed.x07 -> FontSize2.X_07
        TtsPlaySpeed.x10 -> FontSize2.X_10
        TtsPlaySpeed.x12 -> FontSize2.X_12
        TtsPlaySpeed.x15 -> FontSize2.X_15
        TtsPlaySpeed.x20 -> FontSize2.X_20
    }
    viewModel.setPlaySpeedUseCase.epubSettingsRepository.setTtsPlaySpeed(apiSpeed)
}
