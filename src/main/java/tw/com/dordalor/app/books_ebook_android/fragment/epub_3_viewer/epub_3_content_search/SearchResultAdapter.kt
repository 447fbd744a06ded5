/*
 * Handles taps on the search-result list by queuing actions in the fragment's state; the
 * fragment's action collector later hides the keyboard and then passes the result to its listener,
 * in list order.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search

import epub.search.ui.EpubSearchResultAdapter
import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchViewModel.SearchState.SearchAction as Action
import tw.com.dordalor.app.books_ebook_android.model.EpubSearchResultVO

class SearchResultAdapter(
    private val fragment: Epub3ContentSearchFragment
) : EpubSearchResultAdapter() {

    override fun onResultClick(item: EpubSearchResultVO) {

        fragment.viewModel.mutableState.update {
            it.copy(actions = it.actions + listOf(
                Action.DismissAction.INSTANCE,
                Action.SelectResultAction(item)
            ))
        }
    }
}
