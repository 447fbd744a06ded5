package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.notes.model.FontSize as FontSizeElement
import app.notes.model.FontSize as EpubFontSize
import app.notes.model.PageMode as Highlight
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.notes.model.PageMode as Selection

/**
 * Pipeline of Flow<FontSizeElement> to Flow<EpubFontSize>
 */
class MappedFlow(
    private val upstream: Flow<FontSizeElement>,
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
 * Pipeline of Flow<Highlight> to Flow<Selection>. Nothing is cached here: every collect call starts
 * a new collection of source.
 */
fun MappedFlow(
    source: Flow<Highlight>,
): Flow<Selection> = object : Flow<Selection> {
    override suspend fun collect(collector: FlowCollector<Selection>) {
        source.collect(MappingFlowCollector(collector))
    }
}
