/*
 * Converts the chosen TTS language into the settings model's Chinese variant and saves it through
 * the repository of the view model passed in.
 */
package app.ui

import app.notes.model.ChineseVariant
import app.util.TtsLanguage
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerViewModel

suspend fun EpubTTSControllerViewModel.SetLanguageCoroutine(viewModel: EpubTTSControllerViewModel, language: TtsLanguage) {
    // The mapping is exhaustive, and NON_CHINESE is stored as DEFAULT rather than as its own
    // variant.
    var apiLanguage = when(language) {
        TtsLanguage.CANTONESE -> ChineseVariant.CANTONESE
        TtsLanguage.NON_CHINESE -> ChineseVariant.DEFAULT
        TtsLanguage.TRADITIONAL_CHINESE -> ChineseVariant.TRADITIONAL_CHINESE
    }
    viewModel.setLanguageUseCase.epubSettingsRepository.setTtsLanguage(apiLanguage)
}
