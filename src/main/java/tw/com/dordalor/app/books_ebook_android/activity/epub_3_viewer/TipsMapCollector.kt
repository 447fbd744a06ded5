/*
 * Map step for TipsFlow. It emits the book of every viewer state to the wrapped collector, even
 * when it equals the previous book.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import tw.com.dordalor.app.books_ebook_android.model.BookVO
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State as ViewerUiState

class TipsMapCollector(
    private val collector: FlowCollector<BookVO>
) : FlowCollector<ViewerUiState> {
    
    override suspend fun emit(value: ViewerUiState) {
        collector.emit(value.book)
    }
}
