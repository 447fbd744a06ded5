/*
 * Forwards each FontSize to the wrapped collector unchanged, since EpubFontSize is an import alias
 * of the same type.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.notes.model.FontSize
import app.notes.model.FontSize as EpubFontSize
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集 Flow<FontSize> 然後Map到Flow<EpubFontSize>
 */
class MappingCollector(
    private val collector: FlowCollector<EpubFontSize>
) : FlowCollector<FontSize> {
    /**
     * Suspends until the downstream collector has handled the value.
     */
    override suspend fun emit(fontSize: FontSize) {
        collector.emit(
            value = fontSize
        )
    }
}
