package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State.Action.SearchContent as SearchItem
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.copy
import tw.com.dordalor.app.books_ebook_android.model.EpubSearchResultVO

class ContentSearchListener(
    private val activity: Epub3ViewerActivity
) : Epub3ContentSearchFragment.SearchListener {

    override fun onKeywordChanged(keyword: String) {
        // Every keyword searched goes to the page (SearchContent), and earlier keywords stay in the list.
        activity.viewModel.uiState.update {
            it.copy(
                actions = it.actions + SearchItem(keyword)
            )
        }
    }

    override fun onSearchCleared() {
        // A new search (ClearResultsAction) empties the earlier results; the list stays on the results, which
        // the page then adds. Only a chosen result goes back to the records (ClearSearchResults).
        activity.contentSearchFragment.viewModel.mutableState.update { it.copy(searchedKeyword = null, searchResultList = emptyList()) }
    }

    override fun onResultSelected(result: EpubSearchResultVO) {
        activity.viewModel.run {
            // The search is cleared first, and then the viewer jumps to the result's CFI.
            uiState.update { it.copy(actions = it.actions + Epub3ViewerActivityViewModel.State.Action.ClearSearchResults) }
            goToCfi(result.cfi, false)
        }
    }
}
