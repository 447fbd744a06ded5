/*
 * Queues a SetEpubFont action in the view model's state for every font family received, keeping
 * earlier actions.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.notes.model.FontFamily as EpubFont
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ChapterStateUpdater(
    private val model: Epub3WebViewViewModel
) : FlowCollector<EpubFont> {
    override suspend fun emit(value: EpubFont) {
        val font = value
        // Each emit adds one action at the end of the list, so two fonts emitted in a row leave
        // two SetEpubFont actions in that order.
        model.stateFlow.update {
            it.copy(
                actions = it.actions +
                        Epub3WebViewViewModel.State.Action.SetEpubFont(font)
            )
        }
    }
}
