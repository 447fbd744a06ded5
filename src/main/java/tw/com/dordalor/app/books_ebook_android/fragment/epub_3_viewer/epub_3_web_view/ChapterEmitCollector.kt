/*
 * Forwards each font family unchanged to the downstream collector; EpubFont and FontEntity are two
 * aliases of the same FontFamily type.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.notes.model.FontFamily as EpubFont
import kotlinx.coroutines.flow.FlowCollector
import app.notes.model.FontFamily as FontEntity

class ChapterEmitCollector(
    private val downstream: FlowCollector<EpubFont>
) : FlowCollector<FontEntity> {
    override suspend fun emit(value: FontEntity) {
        downstream.emit(value)
    }
}
