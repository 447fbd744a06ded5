/*
 * Queues a SetEpubBackground action in the view model's state for each background, appending it
 * after earlier actions.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.notes.model.EpubBackground
import app.util.BookLayout as LayoutType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class LayoutStateUpdater(
    private val model: Epub3WebViewViewModel
) : FlowCollector<EpubBackground> {
    override suspend fun emit(value: EpubBackground) {
        val background = value
        // For a fixed-layout book the value is dropped and state stays as it was; any other
        // content format gets the action appended.
        if (model.book.contentFormat != LayoutType.FIXED_LAYOUT) model.stateFlow.update {
            it.copy(
                actions = it.actions +
                        Epub3WebViewViewModel.State.Action.SetEpubBackground(background)
            )
        }
    }
}
