/*
 * Keeps the book held in the view model's state in step with the stored record for that book's id.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

class BookFlowLoader(
    private val model: Epub3WebViewViewModel
) {
    suspend fun load() {
        // Equality is checked after conversion, so a new record that maps to an equal BookVO
        // causes no state update.
        BookFlowMapper(model.settingsRepository.observeBook(model.book.id), model).distinctUntilChanged()
            .collect(BookStateUpdater(model))
    }
}
