package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.notes.model.LineSpacing
import app.notes.model.LineSpacing as EpubLineSpacing
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集 Flow<LineSpacing> 然後Map到Flow<EpubLineSpacing>
 */
class ItemMappingCollector(
    private val collector: FlowCollector<EpubLineSpacing>
) : FlowCollector<LineSpacing> {
    override suspend fun emit(fontSize: LineSpacing) {
        // Every LineSpacing yields exactly one emitted value, with no filtering or skipping.
        collector.emit(
            value = fontSize
        )
    }
}
