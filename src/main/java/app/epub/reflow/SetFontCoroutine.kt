/*
 * Maps a chosen font option onto a font family and saves it through the repository held by the
 * view model's set font use case.
 */
package app.epub.reflow

import app.util.FontOption
import app.notes.model.FontFamily
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.EpubReflowAbleLayoutSettingsViewModel

suspend fun setFont(viewModel: EpubReflowAbleLayoutSettingsViewModel, font: FontOption) {
  // This when has no else branch, so every new FontOption value needs its own case here before
  // this compiles.
  val fontFamily = when (font) {
    // Helvetica has no family of its own and maps to DEFAULT.
    FontOption.HELVETICA -> FontFamily.DEFAULT
    FontOption.HEI -> FontFamily.HEI
    FontOption.KAI -> FontFamily.KAI
    FontOption.MING -> FontFamily.MING
  }

  viewModel.setFontUseCase.repository.setFont(fontFamily)
}

/**
 * The coroutine body that the font toggle launches on the view model's scope (completion: the Java
 * form's continuation, unused).
 */
class SetFontCoroutine(
    private val viewModel: EpubReflowAbleLayoutSettingsViewModel,
    private val font: FontOption,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setFont(viewModel, font)
}
