/*
 * Suspends collecting the page list from the view model's repository and feeds each distinct value
 * to a StateUpdater.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged as convertFlow

suspend fun FlowUpdateCollectorJob(
  vm: Epub3WebViewViewModel
) {
  val flow = vm.deleteNoteUseCase
    .repository
    .observePageList()
    .convertFlow()
  flow.collect(StateUpdater(vm))
}
