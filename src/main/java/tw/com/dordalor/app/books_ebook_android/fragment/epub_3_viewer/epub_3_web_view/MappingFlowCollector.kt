/*
 * Wraps another PageMode collector and forwards every emitted value to it unchanged, suspending
 * until the wrapped emit returns.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.notes.model.PageMode
import kotlinx.coroutines.flow.FlowCollector

class MappingFlowCollector(
  private val collector: FlowCollector<PageMode>
) : FlowCollector<PageMode> {
  override suspend fun emit(value: PageMode) {
    return collector.emit(value)
  }
}
