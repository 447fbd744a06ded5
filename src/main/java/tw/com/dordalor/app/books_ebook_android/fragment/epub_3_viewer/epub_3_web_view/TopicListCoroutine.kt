/*
 * Collects topic lists from the view model's UI state, skips any list equal to the one before it
 * and delivers each to TopicListCollector.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun TopicListCoroutine(fragment: Epub3WebViewFragment) {
    TopicListFlow(
        fragment
            .viewModel
            .uiState
    )
        .distinctUntilChanged()
        .collect(TopicListCollector(fragment))
}
