package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import C8.c_2

/**
 * The page position drives the play button icon, the elapsed time and the controller's playing
 * flag.
 */
internal suspend fun Epub3ViewerActivity.collectPositionFlow() {
    val viewModel = getViewModel()
    c_2.p(PositionFlowMapper(viewModel.pageState))
        .collect(TtsTimeCollector(this))
}
