package app.epub.reflow

import app.util.ColorOption
import app.notes.model.EpubBackground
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
