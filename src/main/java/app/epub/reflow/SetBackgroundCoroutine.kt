package app.epub.reflow

import app.util.ColorOption
import app.notes.model.EpubBackground
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.EpubReflowAbleLayoutSettingsViewModel

suspend fun setBackground(viewModel: EpubReflowAbleLayoutSettingsViewModel, color: ColorOption) {
  // Each colour option picks the background of the same name; any other colour falls back to
  // WHITE.
  val background = when (color) {
    ColorOption.BROWN -> EpubBackground.BROWN
    ColorOption.GREY -> EpubBackground.GREY
    ColorOption.BLACK -> EpubBackground.BLACK
    else -> EpubBackground.WHITE
  }

  viewModel.setBackgroundUseCase.repository.setBackground(background)
}

/**
 * The coroutine body that the colour toggle launches on the view model's scope (completion: the Java
 * form's continuation, unused).
 */
class SetBackgroundCoroutine(
    private val viewModel: EpubReflowAbleLayoutSettingsViewModel,
    private val color: ColorOption,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setBackground(viewModel, color)
}
