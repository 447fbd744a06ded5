/*
 * Wraps a flow of font families so that each collect call collects upstream once, forwarding every
 * value unchanged through a ChapterEmitCollector.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.notes.model.FontFamily as EpubFont
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.notes.model.FontFamily as FontEntity

class ChapterFlowMapper(
    private val upstream: Flow<FontEntity>
) : Flow<EpubFont> {
    override suspend fun collect(collector: FlowCollector<EpubFont>) {
        upstream.collect(ChapterEmitCollector(collector))
    }
}
