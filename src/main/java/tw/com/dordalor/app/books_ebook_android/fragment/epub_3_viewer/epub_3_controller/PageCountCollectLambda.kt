/*
 * Shows startPageIndex in titleText through PageCountSink. The distinctUntilChanged after the map
 * skips state updates that leave the start index unchanged, since the StateFlow emits on any field
 * change.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class PageCountCollectLambda(
    private val fragment: Epub3ControllerFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        fragment.viewModel.uiState
            .map {
                it.startPageIndex
            }
            .distinctUntilChanged()
            .collect(
                PageCountSink(
                    fragment = fragment,
                ),
            )
    }
}
