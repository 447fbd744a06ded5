/*
 * Collects the page-mode setting and hands each change, after MappedFlow, to a SelectionUpdater
 * for the view model.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun NoteFlowCollectorJob(
  vm: Epub3WebViewViewModel
) {
  val flow = vm.saveHighlightUseCase.epubSettingsRepository.getPageModeFlow()
  val mappedFlow = MappedFlow(flow)
  // Equality is checked on MappedFlow's output, not on the raw setting flow.
  val coroutineFlow = mappedFlow.distinctUntilChanged()
  coroutineFlow.collect(SelectionUpdater(vm))
}
