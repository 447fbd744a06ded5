/*
 * Collects the view model's UI state as load-status values, drops consecutive repeats and hands
 * each remaining value to LoadStateCollector, suspending while collection runs.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun LoadStateCoroutine(fragment: Epub3WebViewFragment) {
    LoadStateFlow(
        fragment
            .viewModel
            .uiState
    )
        .distinctUntilChanged()
        .collect(LoadStateCollector(fragment))
}
