/*
 * Forwards each background value unchanged to the downstream collector; both imported names refer
 * to the same EpubBackground type.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.notes.model.EpubBackground
import kotlinx.coroutines.flow.FlowCollector
import app.notes.model.EpubBackground as BackgroundEntity

class LayoutEmitCollector(
    private val downstream: FlowCollector<EpubBackground>
) : FlowCollector<BackgroundEntity> {
    override suspend fun emit(value: BackgroundEntity) {
        downstream.emit(value)
    }
}
