/*
 * Collects titles from the fragment's UI state, drops consecutive duplicates, and hands each
 * changed title to a TitleTextCollector for the fragment.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

class TitleObserver(private val fragment: Epub3WebViewFragment) {
    suspend operator fun invoke() {
        TitleFlow(fragment.viewModel.uiState)
            .distinctUntilChanged()
            .collect(TitleTextCollector(fragment))
    }
}
