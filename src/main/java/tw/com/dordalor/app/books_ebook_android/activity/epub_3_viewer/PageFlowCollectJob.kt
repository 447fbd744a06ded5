/*
 * Maps each view model state to its screen orientation and passes only the changed values to an
 * OrientationCollector.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun Epub3ViewerActivity.collectPageFlow() {
    val viewModel = this.viewModel
    PageFlowMapper(viewModel.uiState).distinctUntilChanged()
        .collect(OrientationCollector(this))
}
