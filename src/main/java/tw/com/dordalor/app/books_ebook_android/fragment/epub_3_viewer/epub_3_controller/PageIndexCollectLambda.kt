/*
 * Feeds pageIndex from the view model state into PageCountSink, which writes it to titleText.
 * Duplicates are dropped, so unrelated state changes do not reformat the title.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal class PageIndexCollectLambda(
    private val fragment: Epub3ControllerFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        IntMapFlow(
            flow = fragment.viewModel.uiState,
        )
            .distinctUntilChanged()
            .collect(
                PageCountSink(
                    fragment = fragment,
                ),
            )
    }
}
