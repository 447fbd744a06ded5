/*
 * Stores each BookVO it receives as the book in the view model's state, replacing the one there.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.model.BookVO

class BookStateUpdater(
    private val model: Epub3WebViewViewModel
) : FlowCollector<BookVO> {
    override suspend fun emit(book: BookVO) {
        // update retries the copy if state changes meanwhile, so concurrent writes to other fields
        // survive.
        model.stateFlow.update { it.copy(book = book) }
    }
}
