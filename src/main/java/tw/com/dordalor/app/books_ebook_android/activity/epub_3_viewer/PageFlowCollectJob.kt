package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import C8.c_2

/**
 * Orientation taken from the view model's page state is handed to OrientationCollector.
 */
internal suspend fun Epub3ViewerActivity.collectPageFlow() {
    val viewModel = getViewModel()
    c_2.p(PageFlowMapper(viewModel.pageState))
        .collect(OrientationCollector(this))
}
