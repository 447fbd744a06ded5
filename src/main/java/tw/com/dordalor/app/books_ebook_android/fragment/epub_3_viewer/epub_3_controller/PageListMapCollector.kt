/*
 * Maps a controller state to pageListState's pageList, or to null when pageListState is absent,
 * and emits it to the wrapped collector for PageListFlow's consumers.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO

internal class PageListMapCollector(
    private val collector: FlowCollector<List<EpubPageVO>?>,
) : FlowCollector<Epub3ControllerViewModel.ControllerState> {
    override suspend fun emit(
        value: Epub3ControllerViewModel.ControllerState,
    ) {
        collector.emit(
            value.run {
                pageListState?.pageList
            },
        )
    }
}
