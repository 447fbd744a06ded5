package app.epub.reflow

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.EpubReflowAbleLayoutSettingsViewModel

/**
 * Delegates to the view model's use case, giving callers a suspend entry point.
 */
suspend fun decreaseFontSize(viewModel: EpubReflowAbleLayoutSettingsViewModel) {
  viewModel.decreaseFontSizeUseCase()
}
