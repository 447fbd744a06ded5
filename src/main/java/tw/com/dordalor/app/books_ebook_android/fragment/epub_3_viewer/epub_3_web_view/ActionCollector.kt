package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel.UiState.Action

/**
 * Runs each pending action against the fragment: script actions go to the web view, the rest to
 * the fragment callback. With no callback set, a callback action does nothing but is still marked
 * as sent below.
 */
class ActionCollector(private val fragment: Epub3WebViewFragment) :
    FlowCollector<List<Action>> {

    /**
     * Actions run in list order. An empty list does nothing. If a handler throws, that action and
     * the ones after it are not marked as sent.
     */
    override suspend fun emit(value: List<Action>) {
        for (action in value) {
            when (action) {
                is Action.SearchResults -> {
                    fragment.callback?.onSearchResults(action.searchResults)
                }
                is Action.OpenFile -> {
                    fragment.callback?.onOpenFile(action.url)
                }
                Action.PrevPage -> {
                    fragment.evaluateScript("Viewer.prevPage()")
                    fragment.callback?.onSwipeEnd()
                }
                Action.NextPage -> {
                    fragment.evaluateScript("Viewer.nextPage()")
                    fragment.callback?.onSearchEnd()
                }
                Action.ForceNextPage -> {
                    fragment.evaluateScript("Viewer.forceNextPage()")
                    fragment.callback?.onSearchEnd()
                }
                Action.ForcePrevPage -> {
                    fragment.evaluateScript("Viewer.forcePrevPage()")
                    fragment.callback?.onSwipeEnd()
                }
                Action.SearchStart -> {
                    fragment.callback?.onSearchStart()
                }
                is Action.OpenImage -> {
                    fragment.callback?.onOpenImage(action.url)
                }
                Action.TocChanged -> {
                    fragment.callback?.onTocChanged()
                }
                Action.ClearSelection -> {
                    fragment.evaluateScript("Viewer.removeAllRanges()")
                }
                is Action.SetLayoutMode -> {
                    fragment.evaluateScript(
                        Epub3WebViewFragment.setLayoutModeScript(Epub3WebViewFragment.getLayoutModeValue(action.layoutMode))
                    )
                }
                is Action.SetPageTurningMode -> {
                    fragment.evaluateScript(
                        Epub3WebViewFragment.setPageTurningModeScript(Epub3WebViewFragment.getPageTurningModeValue(action.pageTurningMode))
                    )
                }
                is Action.LoadBook -> {
                    // The book URL always ends with a slash, so it reads as a directory path.
                    val url = Epub3WebViewFragment.baseUriBuilder().appendPath("book").toString() + "/"
                    val lineHeight = Epub3WebViewFragment.getLineHeight(action.lineHeight)
                    // These codes must stay the same as the ones SetFont sends.
                    val fontFamily = when (action.fontFamily) {
                        FontFamily.BOOK -> 0
                        FontFamily.ROUNDED_GOTHIC -> 1
                        FontFamily.MINCHO -> 2
                        FontFamily.GOTHIC -> 3
                    }
                    val fontSize = action.textSize.textSize
                    // The system font scale is sent as tenths and truncated. For example, 1.15
                    // becomes 11 and 1.3 becomes 13.
                    val fontSizeScale =
                        (fragment.resources.configuration.fontScale * 10).toInt()
                    // These names must stay the same as the ones SetBackgroundTheme sends.
                    val theme = when (action.theme) {
                        BackgroundTheme.NIGHT -> "night"
                        BackgroundTheme.IVORY -> "ivory"
                        BackgroundTheme.GRAY -> "gray"
                        BackgroundTheme.DAY -> "day"
                    }
                    // The format and webtoon flag come from the state at the moment this runs, not
                    // from the action.
                    val bookState = fragment.viewModel.stateFlow.value.book
                    val bookFormat = bookState.bookFormat
                    val isWebtoon = bookState.isWebtoon
                    // Fixed-layout books use the webtoon or the fixed-layout settings
                    val spread = if (bookFormat != BookFormat.FIXED) {
                        Epub3WebViewFragment.getLayoutModeValue(action.spreadPaged)
                    } else {
                        Epub3WebViewFragment.getLayoutModeValue(if (isWebtoon) action.spreadWebtoon else action.spreadFixed)
                    }
                    // This uses the same three-way choice as spread.
                    val pageTurningMode = if (bookFormat != BookFormat.FIXED) {
                        Epub3WebViewFragment.getPageTurningModeValue(action.pageTurningPaged)
                    } else {
                        Epub3WebViewFragment.getPageTurningModeValue(if (isWebtoon) action.pageTurningWebtoon else action.pageTurningFixed)
                    }
                    val isFixedLayout = bookFormat == BookFormat.FIXED
                    val hasNotch = false
                    // These codes must stay the same as the ones SetWritingMode sends.
                    val writingMode = when (action.writingMode) {
                        WritingMode.VERTICAL -> 1
                        WritingMode.VERTICAL_EN -> 2
                        WritingMode.HORIZONTAL -> 0
                    }
                    val json = JsonObject()
                    json.addProperty("url", url)
                    json.addProperty("lineHeight", lineHeight)
                    json.addProperty("fontSize", fontSize)
                    json.addProperty("fontSizeScale", fontSizeScale)
                    json.addProperty("fontFamily", fontFamily)
                    json.addProperty("spread", spread)
                    // A missing start position is sent as the text "null", not as a JSON null.
                    json.addProperty("startPos", action.startPos ?: "null")
                    json.addProperty("theme", theme)
                    json.addProperty("platform", "android")
                    json.addProperty("pageTurningMode", pageTurningMode)
                    json.add("isWebtoon", JsonPrimitive(isWebtoon))
                    json.add("isFixedLayout", JsonPrimitive(isFixedLayout))
                    json.add("hasNotch", JsonPrimitive(hasNotch))
                    json.addProperty("writingMode", writingMode)
                    val notesJson =
                        Epub3WebViewFragment.notesToJson(action.notes)
                    val highlightsJson =
                        Epub3WebViewFragment.notesToJson(action.highlights)
                    // JsonObject.toString gives JSON text, which is inlined here as a script
                    // object literal.
                    fragment.evaluateScript("Viewer.loadBook($json, $notesJson, $highlightsJson)")
                }
                is Action.DisplayScript -> {
                    fragment.evaluateScript(Epub3WebViewFragment.displayScript(action.startPos))
                }
                is Action.DisplayScriptAlt -> {
                    fragment.evaluateScript(Epub3WebViewFragment.displayScript(action.startPos))
                }
                is Action.OpenExternalLink -> withContext(Dispatchers.Main) {
                    action.map(fragment)
                }
                is Action.OpenMediaFile -> {
                    fragment.callback?.onOpenMediaFile(action.url)
                }
                is Action.PromptOpenExternalLink -> withContext(Dispatchers.Main) {
                    action.map(fragment)
                }
                // The query is passed as a JSON string literal so quotes in it stay text
                is Action.Search -> fragment.evaluateScript("Viewer.search(${JsonPrimitive(action.query)})")
                is Action.NoteSelected -> fragment.callback?.onNoteSelected(
                    action.note
                )
                is Action.HighlightSelected -> fragment.callback?.onHighlightSelected(
                    action.text,
                    action.id,
                    action.y,
                    action.startId,
                    action.endId
                )
                is Action.InjectBookmarks -> fragment.evaluateScript(
                    "Viewer.injectBookmarks(${Epub3WebViewFragment.notesToJson(action.notes)})"
                )
                is Action.SetBackgroundTheme -> fragment.evaluateScript(
                    "Viewer.setBackgroundTheme(\"${
                        when (action.theme) {
                            BackgroundTheme.NIGHT -> "night"
                            BackgroundTheme.IVORY -> "ivory"
                            BackgroundTheme.GRAY -> "gray"
                            BackgroundTheme.DAY -> "day"
                        }
                    }\")"
                )
                is Action.SetFont -> fragment.evaluateScript(
                    "Viewer.setFont(${
                        when (action.fontFamily) {
                            FontFamily.BOOK -> 0
                            FontFamily.ROUNDED_GOTHIC -> 1
                            FontFamily.MINCHO -> 2
                            FontFamily.GOTHIC -> 3
                        }
                    })"
                )
                is Action.SetTextSize -> fragment.evaluateScript("Viewer.setTextSize(${action.textSize.textSize})")
                is Action.SetLineHeight -> fragment.evaluateScript(
                    "Viewer.setLineHeight(${Epub3WebViewFragment.getLineHeight(action.lineHeight)})"
                )
                is Action.SetLayoutModeAlt -> fragment.evaluateScript(
                    Epub3WebViewFragment.setLayoutModeScript(Epub3WebViewFragment.getLayoutModeValue(action.layoutMode))
                )
                is Action.SetPageTurningModeAlt -> fragment.evaluateScript(
                    Epub3WebViewFragment.setPageTurningModeScript(Epub3WebViewFragment.getPageTurningModeValue(action.pageTurningMode))
                )
                is Action.SetLayoutModeOther -> fragment.evaluateScript(
                    Epub3WebViewFragment.setLayoutModeScript(Epub3WebViewFragment.getLayoutModeValue(action.layoutMode))
                )
                is Action.SetPageTurningModeOther -> fragment.evaluateScript(
                    Epub3WebViewFragment.setPageTurningModeScript(Epub3WebViewFragment.getPageTurningModeValue(action.pageTurningMode))
                )
                is Action.SetWritingMode -> fragment.evaluateScript(
                    "Viewer.setWritingMode(${
                        when (action.writingMode) {
                            WritingMode.VERTICAL -> 1
                            WritingMode.VERTICAL_EN -> 2
                            WritingMode.HORIZONTAL -> 0
                        }
                    })"
                )
                is Action.InjectHighlights -> fragment.evaluateScript(
                    "Viewer.injectHighlights(${Epub3WebViewFragment.notesToJson(action.highlights)})"
                )
                is Action.SetCachedPageList -> fragment.evaluateScript("Viewer.setCachedPageList(${action.pageList})")
                is Action.DisplayScriptOnly -> fragment.evaluateScript(Epub3WebViewFragment.displayScript(action.startPos))
                Action.DismissMenu -> fragment.callback?.onDismissMenu()
            }
            // Removes the handled action from the pending list in the state
            fragment.viewModel.actionSent(action)
        }
    }
}
