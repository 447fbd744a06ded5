/*
 * Copies each received turning mode into the page-direction tips fragment's state, but only for
 * fixed-layout books while the tips are hidden; otherwise the value is dropped.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import app.util.BookLayout
import epub.EpubTurningMode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ReflowTipsCollector(
    private val activity: Epub3ViewerActivity,
) : FlowCollector<EpubTurningMode> {
    override suspend fun emit(value: EpubTurningMode) {
        val turningMode = value
        // The visibility test is the inverse of FixedLayoutTipsCollector's, so for any one state
        // at most one of the two updates the fragment.
        if (activity.viewModel.uiState.value.book.contentFormat == BookLayout.FIXED_LAYOUT
            && !activity.viewModel.uiState.value.isPageDirectionTipsVisible
        ) {
            Epub3ViewerActivity.getPageDirectionTipsFragment(activity)
                .viewModel.state.update {
                    it.copy(epubTurningMode = turningMode)
                }
        }
    }
}
