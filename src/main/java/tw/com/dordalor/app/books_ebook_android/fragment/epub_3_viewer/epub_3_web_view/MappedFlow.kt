package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import data.FontSizeElement
import epub.EpubFontSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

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
