package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.Epub3ViewerUiState
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.Epub3ViewerUiState.Epub3ViewerUiMode
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarFragment

class ToolbarListener(
    private val activity: Epub3ViewerActivity
) : EpubToolbarFragment.Listener {

    override fun showBookInfo() {
        activity.viewModel.uiState.update {
            it.copy(uiMode = Epub3ViewerUiMode.BOOK_INFO)
        }
    }

    override fun goToFirstPage() {
        // Page 0 is the first page here. refresh() runs only after the page has been changed.
        activity.viewModel.goToPage(0)
        activity.viewModel.refresh()
    }

    override fun showNoteList() {
        activity.viewModel.uiState.update {
            it.copy(uiMode = Epub3ViewerUiMode.NOTE_LIST)
        }
        // The navigator is shown only after the mode is switched to NOTE_LIST.
        activity.viewModel.navigator.show()
    }

    override fun addNoteForSelection() {
        val viewModel = activity.viewModel
        // A note needs both the selected text and the selection. If either is null, nothing is
        // added.
        val text = viewModel.stateHolder.value.selectedText ?: return
        val selection = viewModel.stateHolder.value.selection ?: return
        // update retries its lambda if another writer races it, so the lambda must stay free of
        // side effects. Each call appends a new NoteItem, and duplicates are kept.
        viewModel.uiState.update {
            it.copy(
                pages = it.pages + Epub3ViewerUiState.PageItem.NoteItem(
                    book = viewModel.currentBook(),
                    note = viewModel.stateHolder.value.note,
                    text = text,
                    cfi = selection.cfi,
                    title = selection.title,
                    color = selection.color
                )
            )
        }
    }

    override fun addBookmark() {
        // Each tap appends another BookItem, so repeated taps add duplicate entries.
        activity.viewModel.uiState.update {
            it.copy(
                pages = it.pages + Epub3ViewerUiState.PageItem.BookItem(activity.viewModel.currentBook())
            )
        }
    }

    override fun dismissOverlay() {
        activity.viewModel.hideOverlay()
    }
}
