package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.notes.model.FontSize
import app.notes.model.FontSize as EpubFontSize
import app.notes.model.PageMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pipeline of Flow<FontSize> to Flow<EpubFontSize>
 */
class MappedFlow(
    private val upstream: Flow<FontSize>,
) : Flow<EpubFontSize> {
    /**
     * This flow is cold: every collect call starts a fresh upstream collection and returns only
     * when upstream completes or throws.
     */
    override suspend fun collect(
        collector: FlowCollector<EpubFontSize>,
    ) {
        upstream.collect(
            collector = MappingCollector(
                collector = collector,
            ),
        )
    }
}

/**
 * Pipeline of Flow<PageMode> to Flow<PageMode>. Nothing is cached here: every collect call starts
 * a new collection of source.
 */
fun MappedFlow(
    source: Flow<PageMode>,
): Flow<PageMode> = object : Flow<PageMode> {
    override suspend fun collect(collector: FlowCollector<PageMode>) {
        source.collect(MappingFlowCollector(collector))
    }
}
