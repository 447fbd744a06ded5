package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

/** Collects the mapped UI state and passes distinct values to [ListenerNotifier]. */
internal suspend fun observeNotes(fragment: Epub3WebViewFragment) {
    // Consecutive equal values are dropped before they reach ListenerNotifier.
    StringFlow(fragment.viewModel.uiState)
        .distinctUntilChanged()
        .collect(ListenerNotifier(fragment))
}
