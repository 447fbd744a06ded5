/*
 * Pushes page list changes from the view model into the thumbnail adapter via PageListSink. The
 * distinctUntilChanged step keeps an equal list from being submitted again on unrelated state
 * updates.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal class PageListLambda(
    private val fragment: Epub3ControllerFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        PageListFlow(
            flow = fragment.viewModel.uiState,
        )
            .distinctUntilChanged()
            .collect(
                PageListSink(
                    fragment = fragment,
                ),
            )
    }
}
