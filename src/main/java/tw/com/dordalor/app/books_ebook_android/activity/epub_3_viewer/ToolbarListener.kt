package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State as Epub3ViewerUiState
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State.EndDrawerContent as Epub3ViewerUiMode
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarFragment

class ToolbarListener(
    private val activity: Epub3ViewerActivity
) : EpubToolbarFragment.Listener {

    override fun onMarkerClick() {
        activity.viewModel.uiState.update {
            it.copy(endDrawerContent = Epub3ViewerUiMode.BOOK_INFO)
        }
    }

    override fun onSearchClick() {
        activity.viewModel.showContentSearch()
    }

    override fun onBookmarkClick() {
        activity.viewModel.uiState.update {
            it.copy(endDrawerContent = Epub3ViewerUiMode.NOTE_LIST)
        }
    }

    override fun onCommentClick() {
        val viewModel = activity.viewModel
        // A note needs the selection. If there is none, nothing is added.
        val selection = viewModel.uiState.value.selection ?: return
        // update retries its lambda if another writer races it, so the lambda must stay free of
        // side effects. Each call appends a new item, and duplicates are kept.
        viewModel.uiState.update {
            it.copy(
                actions = it.actions + Epub3ViewerUiState.Action.ShowHighlightActionsWithRange(
                    book = viewModel.book(),
                    cfi = selection.cfi,
                    cfieven = selection.cfieven,
                    chapterName = selection.chapterName,
                    highlightText = selection.highlightText,
                    pageValue = selection.pageValue
                )
            )
        }
    }

    override fun onBookmarkToggle() {
        // Each tap appends another item, so repeated taps add duplicate entries. Nothing is added
        // before the first page is shown.
        val pageExtra = activity.viewModel.uiState.value.pageExtra ?: return
        val cfi = activity.viewModel.uiState.value.cfi ?: return
        activity.viewModel.uiState.update {
            it.copy(
                actions = it.actions + Epub3ViewerUiState.Action.ShowBookmarkActions(activity.viewModel.book(), it.bookmark, cfi, pageExtra.chapterName, pageExtra.pageValue, pageExtra.previewText)
            )
        }
    }

    override fun onSettingsToggle() {
        activity.viewModel.uiState.update { it.copy(actions = it.actions + Epub3ViewerUiState.Action.ShowSettings(activity.viewModel.book())) }
    }
}
