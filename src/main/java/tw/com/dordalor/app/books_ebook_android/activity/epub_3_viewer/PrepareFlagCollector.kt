/*
 * Adapts a collector of viewer UI state into one of Booleans: each emitted state is reduced to its
 * isMediaToolbarVisible flag and forwarded downstream.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State as Epub3ViewerUiState

internal class PrepareFlagCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Epub3ViewerUiState> {
    override suspend fun emit(value: Epub3ViewerUiState) {
        value
            .isMediaToolbarVisible
            .run { collector.emit(this) }
    }
}
