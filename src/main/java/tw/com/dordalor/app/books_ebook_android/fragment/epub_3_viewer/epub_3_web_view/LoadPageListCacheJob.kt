/*
 * Clears page state and stores the page name and location in the UI state, then loads the cached
 * page list for the current book.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.update

internal suspend fun loadPageListCache(
    viewModel: Epub3WebViewViewModel,
    pageName: String,
    reload: Boolean,
    location: String
) {
    viewModel.clearPageState()
    viewModel.uiStateFlow.update { it.copy(bridgeVersion = pageName, pageListKey = location) }

    // Only a successful load appends a SetPageListStr action; a failure leaves the cleared state
    // as it is.
    viewModel.pageListCacheLoader(
        bookId = viewModel.book.id,
        path = pageName,
        idRef = reload,
        mIndentSize = location
    ).getOrNull()?.let { item ->
        viewModel.uiStateFlow.update {
            it.copy(actions = it.actions + Epub3WebViewViewModel.State.Action.SetPageListStr(item))
        }
    }
}
