/*
 * Adapts a LineSpacing flow into a flow of the same type, since EpubLineSpacing is only an import
 * alias of LineSpacing.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.notes.model.LineSpacing
import app.notes.model.LineSpacing as EpubLineSpacing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pipeline of Flow<LineSpacing> to Flow<EpubLineSpacing>
 */
class ItemMappedFlow(
    private val upstream: Flow<LineSpacing>,
) : Flow<EpubLineSpacing> {
    override suspend fun collect(
        collector: FlowCollector<EpubLineSpacing>,
    ) {
        // Each collect call starts a new upstream collection and forwards every value, in order,
        // to the caller's collector.
        upstream.collect(
            collector = ItemMappingCollector(
                collector = collector,
            ),
        )
    }
}
