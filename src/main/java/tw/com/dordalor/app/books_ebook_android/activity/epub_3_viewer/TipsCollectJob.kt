/*
 * Maps each view model state to its turning mode and passes only the changed values to a
 * FixedLayoutTipsCollector.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun Epub3ViewerActivity.collectTipsFlow() {
    val viewModel = this.viewModel
    TipsFlowMapper(viewModel.uiState).distinctUntilChanged()
        .collect(FixedLayoutTipsCollector(this))
}
