/*
 * Runs the display-info pipeline: display info is read from the view model's state, repeats are
 * dropped, and each new value reaches DisplayInfoSink, which updates the slider, page text and
 * thumbnails.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal class DisplayInfoLambda(
    private val fragment: Epub3ControllerFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        DisplayInfoFlow(
            flow = fragment.viewModel.uiState,
        )
            .distinctUntilChanged()
            .collect(
                DisplayInfoSink(
                    fragment = fragment,
                ),
            )
    }
}
