/*
 * Collects the view model's UI state through PageNumberMapFlow, drops consecutive equal values and
 * delivers the rest to PageIndexSink.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun PageListCollectingCoroutine(fragment: Epub3WebViewFragment) {
    PageNumberMapFlow(
        fragment
            .viewModel
            .uiState
    )
        .distinctUntilChanged()
        .collect(PageIndexSink(fragment))
}
