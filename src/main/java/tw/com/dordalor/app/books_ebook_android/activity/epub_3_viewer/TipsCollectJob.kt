package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import C8.c_2

/**
 * Turning-mode changes reach the tips fragment through FixedLayoutTipsCollector.
 */
internal suspend fun Epub3ViewerActivity.collectTipsFlow() {
    val viewModel = getViewModel()
    c_2.p(TipsFlowMapper(viewModel.pageState))
        .collect(FixedLayoutTipsCollector(this))
}
