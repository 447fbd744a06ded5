package app.epub.reflow

import app.util.ColorOption
import app.notes.model.EpubBackground
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.EpubReflowAbleLayoutSettingsViewModel

suspend fun setBackground(viewModel: EpubReflowAbleLayoutSettingsViewModel, color: ColorOption) {
  // YELLOW and GREEN map to differently named backgrounds (BROWN, GREY); any other color falls
  // back to WHITE.
  val background = when (color) {
    ColorOption.YELLOW -> EpubBackground.BROWN
    ColorOption.GREEN -> EpubBackground.GREY
    ColorOption.BLACK -> EpubBackground.BLACK
    else -> EpubBackground.WHITE
  }

  viewModel.setBackgroundUseCase.repository.setBackground(background)
}
