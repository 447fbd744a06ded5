package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kn.Highlight
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mj.Selection

class MappedFlow(
  private val source: Flow<Highlight>
) : Flow<Selection> {
  /**
   * Nothing is cached here: every collect call starts a new collection of source.
   */
  override suspend fun collect(collector: FlowCollector<Selection>) {
    source.collect(MappingFlowCollector(collector))
  }
}
