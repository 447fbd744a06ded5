/*
 * Wraps a flow of backgrounds so that each collect call collects upstream once and passes every
 * value through a LayoutEmitCollector unchanged.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.notes.model.EpubBackground
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.notes.model.EpubBackground as BackgroundEntity

class LayoutFlowMapper(
    private val upstream: Flow<BackgroundEntity>
) : Flow<EpubBackground> {
    override suspend fun collect(collector: FlowCollector<EpubBackground>) {
        upstream.collect(LayoutEmitCollector(collector))
    }
}
