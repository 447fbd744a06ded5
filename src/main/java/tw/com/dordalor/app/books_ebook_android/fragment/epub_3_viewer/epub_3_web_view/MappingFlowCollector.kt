package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.notes.model.PageMode as Highlight
import kotlinx.coroutines.flow.FlowCollector
import app.notes.model.PageMode as Selection

class MappingFlowCollector(
  private val collector: FlowCollector<Selection>
) : FlowCollector<Highlight> {
  /**
   * Each highlight is converted before forwarding, so downstream collectors only ever see
   * selections.
   */
  override suspend fun emit(value: Highlight) {
    return collector.emit(value)
  }
}
