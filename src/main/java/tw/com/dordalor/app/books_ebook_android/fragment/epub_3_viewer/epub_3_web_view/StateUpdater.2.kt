package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kn.PageList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class StateUpdater(private val model: Epub3WebViewViewModel) : FlowCollector<PageList> {
  override suspend fun emit(pageList: PageList) {
    // update retries if the state changed concurrently; other state fields are kept.
    model.stateFlow.update { it.copy(pageList = pageList) }
  }
}
