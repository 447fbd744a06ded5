/*
 * Turns each batch of pending viewer actions from the view model's state into work on the
 * fragment. Most actions become JavaScript calls on the page's Viewer object through
 * evaluateScript, others go to the fragment's optional callback, and the two URL actions are
 * mapped on the main dispatcher. Actions in a list are handled one at a time in list order, and
 * each is reported back with viewModel.actionSent right after it is handled so the state can drop
 * it. LoadBook is the largest case: it reads the current book from the view model's state and
 * packs the reader settings into one JSON object for Viewer.loadBook.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.epub.settings.EpubSettingsLocalDataSourceImp
import app.notes.model.EpubBackground as BackgroundTheme
import app.notes.model.FontFamily
import app.notes.model.FontSize
import app.notes.model.WritingMode
import app.util.BookLayout as BookFormat
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel.State.Action

/**
 * Keeps no record of what it has already run, so an action that arrives again in a later list is
 * run again.
 */
class ActionCollector(private val fragment: Epub3WebViewFragment) :
    FlowCollector<List<Action>> {

    /**
     * An empty list does nothing; if a branch throws, that action and the ones after it in the
     * list are not reported as sent.
     */
    override suspend fun emit(value: List<Action>) {
        for (action in value) {
            when (action) {
                is Action.AddSearchResults -> {
                    // The callback gets a new ArrayList holding the same results, not the action's
                    // own list.
                    fragment.callback?.onSearchResults(ArrayList(action.searchResultList))
                }
                is Action.OpenAudio -> {
                    fragment.callback?.onOpenFile(action.audioFile)
                }
                // The page turn is started in the page before the host is told the swipe ended.
                Action.PreviousPage -> {
                    fragment.evaluateScript("Viewer.prevPage()")
                    fragment.callback?.onSwipeEnd()
                }
                Action.NextPage -> {
                    fragment.evaluateScript("Viewer.nextPage()")
                    fragment.callback?.onSwipeEnd()
                }
                Action.PreviousPageAction -> {
                    fragment.evaluateScript("Viewer.forceNextPage()")
                    fragment.callback?.onSearchEnd()
                    fragment.callback?.onLastPageTurned()
                }
                // Clearing search results only signals onSearchStart to the host; no script runs
                // in the page here.
                Action.ClearSearchResults -> {
                    fragment.callback?.onSearchStart()
                }
                is Action.OpenImage -> {
                    fragment.callback?.onOpenImage(action.imageFile)
                }
                Action.TocChanged -> {
                    fragment.callback?.onTocChanged()
                }
                // Only the page's selection ranges are dropped; the callback is not told.
                Action.ClearPageState -> {
                    fragment.evaluateScript("Viewer.removeAllRanges()")
                }
                is Action.SetEpubPageMode -> {
                    // This branch and SetLayoutModeAlt and SetLayoutModeOther all go through the
                    // same layoutModeValue and setLayoutModeScript pair, so one mode gives the
                    // same script from any of them.
                    fragment.evaluateScript(
                        Epub3WebViewFragment.setLayoutModeScript(Epub3WebViewFragment.layoutModeValue(action.epubPageMode))
                    )
                }
                is Action.SetPageTurningMode -> {
                    // Shares the pageTurningModeValue and setPageTurningModeScript pair with the
                    // Alt and Other page-turning branches.
                    fragment.evaluateScript(
                        Epub3WebViewFragment.setPageTurningModeScript(Epub3WebViewFragment.pageTurningModeValue(action.pageTurningMode))
                    )
                }
                is Action.LoadBook -> {
                    // The path segment book is appended to the base URI and a slash is added, so
                    // the URL always ends in book/.
                    val url = Epub3WebViewFragment.baseUriBuilder().appendPath("book").toString() + "/"
                    val lineHeight = Epub3WebViewFragment.lineHeightValue(action.epubLineSpacing)
                    // These font codes must stay equal to the ones in SetEpubFont below; because
                    // the when is an expression with no else, a new FontFamily value will not
                    // compile until it gets a code.
                    val fontFamily = when (action.epubFont) {
                        FontFamily.DEFAULT -> 0
                        FontFamily.KAI -> 1
                        FontFamily.MING -> 2
                        FontFamily.HEI -> 3
                    }
                    // textSize is the extension at the end of this file.
                    val fontSize = action.epubFontSize.textSize
                    // The system font scale is sent as an integer in tenths, truncated: a scale of
                    // 1.0 gives 10 and 1.15 gives 11.
                    val fontSizeScale =
                        (fragment.resources.configuration.fontScale * 10).toInt()
                    // These theme names must stay equal to the ones in SetEpubBackground below.
                    val theme = when (action.epubBackground) {
                        BackgroundTheme.BLACK -> "night"
                        BackgroundTheme.BROWN -> "ivory"
                        BackgroundTheme.GREY -> "gray"
                        BackgroundTheme.WHITE -> "day"
                    }
                    // Format and comic flag come from the book in the view model's state at the
                    // moment this action runs, not from the action itself.
                    val bookState = fragment.viewModel.stateFlow.value.book
                    val bookFormat = bookState.contentFormat
                    val isWebtoon = bookState.isComic
                    // Fixed-layout books use the webtoon or the fixed-layout settings
                    val spread = if (bookFormat != BookFormat.FIXED_LAYOUT) {
                        Epub3WebViewFragment.layoutModeValue(action.epubPageMode)
                    } else {
                        Epub3WebViewFragment.layoutModeValue(if (isWebtoon) action.spreadWebtoon else action.spreadFixed)
                    }
                    // For example, a fixed-layout comic takes spreadWebtoon and
                    // pageTurningWebtoon, a fixed-layout book that is not a comic takes
                    // spreadFixed and pageTurningFixed, and a reflowable book ignores isComic and
                    // uses epubPageMode and pageTurningPaged.
                    val pageTurningMode = if (bookFormat != BookFormat.FIXED_LAYOUT) {
                        Epub3WebViewFragment.pageTurningModeValue(action.pageTurningPaged)
                    } else {
                        Epub3WebViewFragment.pageTurningModeValue(if (isWebtoon) action.pageTurningWebtoon else action.pageTurningFixed)
                    }
                    val isFixedLayout = bookFormat == BookFormat.FIXED_LAYOUT
                    // The page is always told there is no notch.
                    val hasNotch = false
                    // Writing mode codes are HORIZONTAL 0, STRAIGHT 1 and DEFAULT 2, and must
                    // match the codes in SetWritingMode below.
                    val writingMode = when (action.writingMode) {
                        WritingMode.STRAIGHT -> 1
                        WritingMode.DEFAULT -> 2
                        WritingMode.HORIZONTAL -> 0
                    }
                    // Values are added as typed JSON strings, numbers and booleans; the object's
                    // toString in the loadBook call gives compact JSON text that the script reads
                    // as an object literal.
                    val json = JsonObject()
                    json.addProperty("url", url)
                    json.addProperty("lineHeight", lineHeight)
                    json.addProperty("fontSize", fontSize)
                    json.addProperty("fontSizeScale", fontSizeScale)
                    json.addProperty("fontFamily", fontFamily)
                    json.addProperty("spread", spread)
                    // When cfi is null, startPos carries the four-letter string null, not a JSON
                    // null.
                    json.addProperty("startPos", action.cfi ?: "null")
                    json.addProperty("theme", theme)
                    json.addProperty("platform", "android")
                    json.addProperty("pageTurningMode", pageTurningMode)
                    // isWebtoon is sent even for reflowable books, where it has no effect on
                    // spread or page turning here.
                    json.add("isWebtoon", JsonPrimitive(isWebtoon))
                    json.add("isFixedLayout", JsonPrimitive(isFixedLayout))
                    json.add("hasNotch", JsonPrimitive(hasNotch))
                    json.addProperty("writingMode", writingMode)
                    val notesJson =
                        Epub3WebViewFragment.notesToJson(action.bookmarkList)
                    val highlightsJson =
                        Epub3WebViewFragment.notesToJson(action.highlightList)
                    // The three arguments are pasted into the script text as they are, so each
                    // must already be valid script.
                    fragment.evaluateScript("Viewer.loadBook($json, $notesJson, $highlightsJson)")
                }
                is Action.GoToCfi -> {
                    // The same displayScript builder serves a CFI here and an href in the next
                    // branch.
                    fragment.evaluateScript(Epub3WebViewFragment.displayScript(action.cfi))
                }
                is Action.GoToHref -> {
                    fragment.evaluateScript(Epub3WebViewFragment.displayScript(action.href))
                }
                is Action.OpenUrl -> withContext(Dispatchers.Main) {
                    // Runs on the main dispatcher, and the loop waits for it to return; every
                    // other branch runs on the collector's own dispatcher.
                    action.map(fragment)
                }
                is Action.OpenVideo -> {
                    fragment.callback?.onOpenMediaFile(action.videoFile)
                }
                is Action.PromptToOpenUrl -> withContext(Dispatchers.Main) {
                    // As with OpenUrl, the fragment's map runs on main before the next action is
                    // handled.
                    action.map(fragment)
                }
                // The query is passed as a JSON string literal so quotes in it stay text
                is Action.SearchContent -> fragment.evaluateScript("Viewer.search(${JsonPrimitive(action.keyword)})")
                is Action.SelectHighlight -> fragment.callback?.onNoteSelected(
                    action.highlight
                )
                is Action.SelectRange -> fragment.callback?.onSelectionChanged(
                    action.cfi,
                    action.cfieven,
                    action.chapterName,
                    action.highlightText,
                    action.pageValue
                )
                is Action.SetBookmarkList -> fragment.evaluateScript(
                    "Viewer.injectBookmarks(${Epub3WebViewFragment.notesToJson(action.bookmarkList)})"
                )
                is Action.SetEpubBackground -> fragment.evaluateScript(
                    "Viewer.setBackgroundTheme(\"${
                        when (action.epubBackground) {
                            BackgroundTheme.BLACK -> "night"
                            BackgroundTheme.BROWN -> "ivory"
                            BackgroundTheme.GREY -> "gray"
                            BackgroundTheme.WHITE -> "day"
                        }
                    }\")"
                )
                is Action.SetEpubFont -> fragment.evaluateScript(
                    "Viewer.setFont(${
                        when (action.epubFont) {
                            FontFamily.DEFAULT -> 0
                            FontFamily.KAI -> 1
                            FontFamily.MING -> 2
                            FontFamily.HEI -> 3
                        }
                    })"
                )
                is Action.SetEpubFontSize -> fragment.evaluateScript("Viewer.setTextSize(${action.epubFontSize.textSize})")
                is Action.SetEpubLineSpacing -> fragment.evaluateScript(
                    "Viewer.setLineHeight(${Epub3WebViewFragment.lineHeightValue(action.epubLineSpacing)})"
                )
                is Action.SetLayoutModeAlt -> fragment.evaluateScript(
                    Epub3WebViewFragment.setLayoutModeScript(Epub3WebViewFragment.layoutModeValue(action.layoutMode))
                )
                is Action.SetPageTurningModeAlt -> fragment.evaluateScript(
                    Epub3WebViewFragment.setPageTurningModeScript(Epub3WebViewFragment.pageTurningModeValue(action.pageTurningMode))
                )
                is Action.SetLayoutModeOther -> fragment.evaluateScript(
                    Epub3WebViewFragment.setLayoutModeScript(Epub3WebViewFragment.layoutModeValue(action.layoutMode))
                )
                is Action.SetPageTurningModeOther -> fragment.evaluateScript(
                    Epub3WebViewFragment.setPageTurningModeScript(Epub3WebViewFragment.pageTurningModeValue(action.pageTurningMode))
                )
                is Action.SetWritingMode -> fragment.evaluateScript(
                    "Viewer.setWritingMode(${
                        when (action.writingMode) {
                            WritingMode.STRAIGHT -> 1
                            WritingMode.DEFAULT -> 2
                            WritingMode.HORIZONTAL -> 0
                        }
                    })"
                )
                is Action.SetHighlightList -> fragment.evaluateScript(
                    "Viewer.injectHighlights(${Epub3WebViewFragment.notesToJson(action.highlightList)})"
                )
                is Action.SetPageListStr -> fragment.evaluateScript("Viewer.setCachedPageList(${action.pageListStr})")
                // SetPageListStr above puts pageListStr into the script raw, so it must already be
                // a valid script expression. As in the other callback branches, nothing happens
                // here when no callback is set, but the action is still reported as sent.
                Action.DismissMenu -> fragment.callback?.onDismissMenu()
            }
            // Removes the handled action from the pending list in the state
            fragment.viewModel.actionSent(action)
        }
    }
}

/** The point size that the page takes for a stored font size (PT_20 is 20). */
private val FontSize.textSize: Int
    get() = with(EpubSettingsLocalDataSourceImp) { toFontSizeCode() }
