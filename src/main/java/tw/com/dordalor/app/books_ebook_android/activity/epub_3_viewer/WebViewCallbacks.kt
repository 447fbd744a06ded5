/*
 * Turns events from the EPUB web view fragment into viewer state. Most handlers append an Action
 * to uiState's actions through update, which rewrites the state atomically, so actions are queued
 * in call order. Other handlers set fields such as the splash, toolbar, selection, page detail or
 * reading direction directly. For a direction change the page direction tips fragment's state is
 * updated too, and handlers that compare with uiState.value first skip work when nothing changed.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import app.util.PageDirection
import app.util.ReadingDirection
import java.io.File
import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State as ViewerUiState
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewFragment
import tw.com.dordalor.app.books_ebook_android.model.EpubPageListStateVO
import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO
import tw.com.dordalor.app.books_ebook_android.model.NoteVO
import tw.com.dordalor.app.books_ebook_android.model.EpubSearchResultVO

class WebViewCallbacks(
    private val activity: Epub3ViewerActivity
) : Epub3WebViewFragment.Epub3WebViewCallback {
    override fun onBookReady() {
        activity.viewModel.uiState.update { it.copy(isSplashVisible = false) }
    }
    override fun onTocChanged() { activity.viewModel.uiState.update { it.copy(isToolbarVisible = false) } }
    override fun onPageChanged(pageIndex: Int) { activity.viewModel.uiState.update { it.copy(actions = it.actions + ViewerUiState.Action.HidePageDirectionTips) } }
    override fun onScrollStart() { activity.viewModel.uiState.update { it.copy(actions = it.actions + ViewerUiState.Action.Notification.SEARCH_COMPLETE) } }
    /**
     * The queued DismissAction, hidden toolbar and closed sheet go in one update, then the end
     * drawer is hidden through the view model; onSearchEnd does the same.
     */
    override fun onSwipeEnd() { activity.viewModel.uiState.update { it.copy(actions = it.actions + ViewerUiState.Action.DismissAction, isToolbarVisible = false, showSheet = false) }; activity.viewModel.hideEndDrawer() }
    override fun onPageListState(v: EpubPageListStateVO) {
        // An unchanged page list causes no state update and no TTS preparation.
        if (activity.viewModel.uiState.value.pageListState != v) {
             activity.viewModel.uiState.update { it.copy(
                 pageListState = v
             ) }

            if (v != null) {
                // TTS is prepared only while TTS is active and no sheet is showing; the action
                // carries the book, the new page list and the session id.
                if (activity.viewModel.isTtsActive() && !activity.viewModel.uiState.value.showSheet) {
                    activity.viewModel.uiState.update { current ->
                        current.copy(
                            actions = current.actions + ViewerUiState.Action.PrepareTts(activity.viewModel.book(), v, activity.viewModel.sessionId)
                        )
                    }
                }
            } else {
                // No page list any more: refresh and mark it as unavailable
                activity.viewModel.setTtsActive(false)
            }
        }
    }
    override fun onTopicsChanged(topics: List<EpubTopicVO>) { activity.viewModel.uiState.update { it.copy(actions = it.actions + ViewerUiState.Action.SetTopicList(topics)) } }
    override fun onSelectionChanged(cfi: String, cfiEven: String, chapter: String, highlightText: String, page: String) {
        // Each call replaces the whole selection and offers the highlight actions for it.
        activity.viewModel.uiState.update { it.copy(selection = ViewerUiState.SelectionInfo(cfi = cfi, cfieven = cfiEven, chapterName = chapter, highlightText = highlightText, pageValue = page)) }
        // The highlight actions are queued in a second update, after the selection is stored, so
        // the state holding them already has the new selection.
        onHighlightSelected(cfi, cfiEven, chapter, highlightText, page)
    }
    override fun onNoteSelected(note: NoteVO) {
        // Tapping an existing note queues the highlight actions for that note, unlike
        // onHighlightSelected, which works from a text range.
        activity.viewModel.uiState.update { it.copy(actions = it.actions + ViewerUiState.Action.ShowHighlightActionsWithHighlight(activity.viewModel.book(), note)) }
    }
    /**
     * A null note clears the bookmark.
     */
    override fun onNoteChanged(note: NoteVO?) { activity.viewModel.uiState.update { it.copy(bookmark = note) } }
    override fun onPageChangedDetail(chapter: String, page: String, previewText: String, progress: Int?) {
        // The page's cfi goes with its detail: the reader saves it on pause and bookmarks it.
        val cfi = activity.webViewFragment.viewModel.cfi
        // When the web view fragment has no cfi, the state keeps its earlier cfi; the page detail
        // is replaced every time.
        activity.viewModel.uiState.update { it.copy(cfi = cfi ?: it.cfi, pageExtra = ViewerUiState.PageExtra(chapter, page, previewText, progress)) }
    }
    /**
     * Not an override: onSelectionChanged calls it to queue the range-based highlight actions with
     * the book and both cfi values.
     */
    fun onHighlightSelected(cfi: String, cfiEven: String, chapter: String, highlightText: String, page: String) {
        activity.viewModel.uiState.update { it.copy(actions = it.actions + ViewerUiState.Action.ShowHighlightActionsWithRange(activity.viewModel.book(), cfi, cfiEven, chapter, highlightText, page)) }
    }
    /**
     * If the fragment reports the start before any results, the clear is queued ahead of this
     * search's AddSearchResult actions.
     */
    override fun onSearchStart() { activity.viewModel.uiState.update { it.copy(actions = it.actions + ViewerUiState.Action.ClearSearchResults) } }
    /**
     * Each batch becomes its own AddSearchResult action, so a search that reports several batches
     * queues several actions.
     */
    override fun onSearchResults(results: ArrayList<EpubSearchResultVO>) { activity.viewModel.uiState.update { it.copy(actions = it.actions + ViewerUiState.Action.AddSearchResult(results)) } }
    override fun onSearchEnd() { activity.viewModel.uiState.update { it.copy(actions = it.actions + ViewerUiState.Action.DismissAction, isToolbarVisible = false, showSheet = false) }; activity.viewModel.hideEndDrawer() }
    /**
     * Only a real direction change sets updateCurrentNote and calls onPageDirectionChanged. The
     * direction tips take the book's direction too (a left-to-right book turns next by the right).
     */
    override fun onDirectionChanged(pageDirection: ReadingDirection) { if (pageDirection != activity.viewModel.uiState.value.pageDirection) { activity.viewModel.uiState.update { it.copy(pageDirection = pageDirection, updateCurrentNote = true) }; activity.pageDirectionTipsFragment.viewModel.state.update { it.copy(pageDirection = if (pageDirection == ReadingDirection.LEFT_TO_RIGHT) PageDirection.NEXT_BY_RIGHT else PageDirection.NEXT_BY_LEFT) }; activity.viewModel.onPageDirectionChanged() } }
    /**
     * Toggles the toolbar, reading its visibility inside update so two quick calls flip it twice
     * instead of both starting from the same old value.
     */
    override fun onDismissMenu() { activity.viewModel.uiState.update { s -> s.copy(isToolbarVisible = !s.isToolbarVisible) } }
    /**
     * A null progress is queued as 0.
     */
    override fun onRemapProgress(progress: Int?) { activity.viewModel.uiState.update { it.copy(actions = it.actions + ViewerUiState.Action.SetPageListProgress(progress ?: 0)) } }
    /**
     * Both file handlers use prepareMedia; the flag is false here and true in onOpenMediaFile.
     */
    override fun onOpenFile(f: File) { activity.viewModel.prepareMedia(f, false) }
    override fun onOpenMediaFile(f: File) { activity.viewModel.prepareMedia(f, true) }
    override fun onLastPageTurned() { activity.viewModel.uiState.update { it.copy(actions = it.actions + ViewerUiState.Action.ShowLastPagePrompt) } }

    override fun onOpenImage(f: File) {
        activity.viewModel.uiState.update { it.copy(actions = it.actions + ViewerUiState.Action.ZoomInImage(f)) }
    }

    override fun onCopyText(cfi: String) {
        activity.viewModel.uiState.update { it.copy(clipboardText = cfi) }
    }
}
