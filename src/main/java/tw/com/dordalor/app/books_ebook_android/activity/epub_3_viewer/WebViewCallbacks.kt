package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import app.util.ImageBindingBase
import java.io.File
import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.ViewerUiState
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewFragment
import tw.com.dordalor.app.books_ebook_android.model.EpubPageListStateVO
import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO
import tw.com.dordalor.app.books_ebook_android.model.NoteVO

/**
 * Forwards web view events into the view model's UI state. Most events add a one-shot item to
 * pages instead of setting a field, so repeated events are each delivered. update retries its
 * lambda on contention, so the lambdas only copy state and other calls stay outside them.
 */
class WebViewCallbacks(
    private val activity: Epub3ViewerActivity
) : Epub3WebViewFragment.Epub3WebViewCallback {
    override fun onBookReady() {
        activity.viewModel.refreshReadingState()
    }
    override fun onTocChanged() { activity.viewModel.mutableUiState.update { it.copy(showMenus = false) } }
    override fun onPageChanged(index: Int) { activity.viewModel.mutableUiState.update { it.copy(pages = it.pages + ViewerUiState.PageItem.PageChanged(index)) } }
    override fun onScrollStart() { activity.viewModel.mutableUiState.update { it.copy(pages = it.pages + ViewerUiState.PageItem.SearchStatus.SEARCH_COMPLETE) } }
    /**
     * This matches onSearchEnd. onPanelsClosed runs after the update, when menus and sheet are
     * already hidden in state.
     */
    override fun onSwipeEnd() { activity.viewModel.mutableUiState.update { it.copy(pages = it.pages + ViewerUiState.PageItem.DismissMenus, showMenus = false, showSheet = false) }; activity.viewModel.onPanelsClosed() }
    override fun onPageListState(v: EpubPageListStateVO?) {
        // Repeated reports of an equal state are ignored, so PageListLoaded is not added twice for
        // one state.
        if (activity.viewModel.uiState.value.pageListState != v) {
             activity.viewModel.mutableUiState.update { it.copy(
                 pageListState = v
             ) }

            if (v != null) {
                // If the list should not show, or a sheet is open, pageListState is still stored
                // but no PageListLoaded item is added.
                if (activity.viewModel.shouldShowPageList() && !activity.viewModel.uiState.value.showSheet) {
                    activity.viewModel.mutableUiState.update { current ->
                        current.copy(
                            pages = current.pages + ViewerUiState.PageItem.PageListLoaded(activity.viewModel.currentBook(), v, activity.viewModel.currentSettings())
                        )
                    }
                }
            } else {
                // No page list any more: refresh and mark it as unavailable
                activity.viewModel.refreshReadingState()
                activity.viewModel.setPageListAvailable(false)
            }
        }
    }
    override fun onTopicsChanged(topicList: List<EpubTopicVO>) { activity.viewModel.mutableUiState.update { it.copy(pages = it.pages + ViewerUiState.PageItem.TopicsLoaded(topicList)) } }
    override fun onSelectionChanged(href: String?, cfi: String?, text: String?, rect: Int?) {
        // Each call replaces the whole selection. When every argument is null, the selection is
        // still a SelectionInfo rather than null.
        activity.viewModel.mutableUiState.update { it.copy(selection = ViewerUiState.SelectionInfo(href = href, cfi = cfi, text = text, rect = rect)) }
    }
    override fun onNoteSelected(highlight: NoteVO) {
        activity.viewModel.mutableUiState.update { it.copy(pages = it.pages + ViewerUiState.PageItem.NoteSelected(activity.viewModel.currentBook(), highlight)) }
    }
    override fun onNoteChanged(v: NoteVO?) { activity.viewModel.mutableUiState.update { it.copy(currentNote = v) } }
    override fun onHighlightSelected(href: String?, annotation: String?, selectedText: String?, style: String?, color: String?) {
        activity.viewModel.mutableUiState.update { it.copy(pages = it.pages + ViewerUiState.PageItem.HighlightSelected(activity.viewModel.currentBook(), href, annotation, selectedText, style, color)) }
    }
    override fun onSearchStart() { activity.viewModel.mutableUiState.update { it.copy(pages = it.pages + ViewerUiState.PageItem.SearchStarted) } }
    override fun onSearchResults(r: ArrayList<*>?) { activity.viewModel.mutableUiState.update { it.copy(pages = it.pages + ViewerUiState.PageItem.SearchResults(r)) } }
    override fun onSearchEnd() { activity.viewModel.mutableUiState.update { it.copy(pages = it.pages + ViewerUiState.PageItem.DismissMenus, showMenus = false, showSheet = false) }; activity.viewModel.onPanelsClosed() }
    /**
     * Only a real direction change sets updateCurrentNote and calls onPageDirectionChanged.
     */
    override fun onDirectionChanged(pageDirection: ImageBindingBase) { if (pageDirection != activity.viewModel.uiState.value.direction) { activity.viewModel.mutableUiState.update { it.copy(direction = pageDirection, updateCurrentNote = true) }; activity.viewModel.onPageDirectionChanged() } }
    override fun onDismissMenu() { activity.viewModel.mutableUiState.update { s -> s.copy(showMenus = !s.showMenus) } }
    override fun onRemapProgress(v: Int?) { activity.viewModel.mutableUiState.update { it.copy(remapProgressPercent = v) } }
    /**
     * The boolean tells openFile whether the file is media; onOpenMediaFile passes true.
     */
    override fun onOpenFile(f: File?) { activity.viewModel.openFile(false, f) }
    override fun onOpenMediaFile(f: File?) { activity.viewModel.openFile(true, f) }

    override fun onOpenImage(f: File?) {
        activity.viewModel.mutableUiState.update { it.copy(pages = it.pages + ViewerUiState.PageItem.ShowImage(f)) }
    }

    override fun onCopyText(cfi: String) {
        activity.viewModel.mutableUiState.update { it.copy(clipboardText = cfi) }
    }
}
