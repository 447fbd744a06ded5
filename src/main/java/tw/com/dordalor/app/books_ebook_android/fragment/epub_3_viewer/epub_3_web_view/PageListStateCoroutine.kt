/*
 * Collects page-list states from the view model's UI state, skips any value equal to the one
 * before it and hands each to PageListStateCollector.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun PageListStateCoroutine(fragment: Epub3WebViewFragment) {
    PageListStateFlow(
        fragment
            .viewModel
            .uiState
    )
        .distinctUntilChanged()
        .collect(PageListStateCollector(fragment))
}
