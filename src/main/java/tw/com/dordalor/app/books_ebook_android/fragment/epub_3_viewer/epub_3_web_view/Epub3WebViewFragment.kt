/*
 * Hosts the book viewer page in a WebView and relays traffic in both directions. Scripts built by
 * the companion helpers go in through evaluateScript. The page posts JSON messages back through a
 * JavaScript interface; handleEpub3Message parses them and turns each one into a call on
 * Epub3WebViewViewModel. onViewCreated enables JavaScript, attaches the bridge, and installs a
 * client that serves /assets/ and /book/ requests from local handlers under one fixed https host;
 * once index.html has finished loading, it starts the view model's book load. The binding field is
 * set in onCreateView and cleared in onDestroyView, so every method that dereferences it must run
 * between those two calls.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.databinding.WebViewPanelBinding
import app.util.BookLayout
import app.util.HighlightColor
import app.notes.model.PageMode as LayoutMode
import app.notes.model.LineSpacing as LineHeight
import app.notes.model.ComicTurningMode as PageTurningMode
import app.util.ReadingDirection
import app.dispatch.ViewClickDispatcher
import app.fragment.base.PanelAttachListener
import metrics.ResultLogger
import app.common.GsonHolder
import app.cms.DateCryptoUtils as DateFormats
import datetime.DateConverters
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewer.ConsumeLongClickListener
import app.viewer.HiltFragmentBase
import app.viewer.ResourceInterceptor
import app.viewer.TouchRecoveryTask
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.js_model.Epub3MessageJS
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.js_model.Epub3PageJS
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.js_model.Epub3SearchResultJS
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.js_model.Epub3TopicJS
import tw.com.dordalor.app.books_ebook_android.model.EpubPageListStateVO
import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO
import tw.com.dordalor.app.books_ebook_android.model.EpubSearchResultVO
import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO
import tw.com.dordalor.app.books_ebook_android.model.NoteVO

/**
 * EPUB3 WebView 檢視器 ：負責將 EPUB3 Bridge 包裝成 WebView 並與外部溝通
 *
 * @see Epub3WebViewViewModel
 */
@AndroidEntryPoint
class Epub3WebViewFragment : HiltFragmentBase() {

    /** JSBridge：送出的 JS script */
    fun evaluateScript(script: String) {
        // The result callback is null, so any value the script returns is discarded. binding must
        // be non-null, so calls are only valid while the view exists.
        binding!!.webView.evaluateJavascript(script, null)

    }

    /** JSBridge 指令的回呼事件 ： 發出至外部 */
    var callback: Epub3WebViewCallback? = null

    /** 電子書檔案路徑 解構路徑 解至正確結果 */
    fun resolveBookFile(uriString: String): File {
        val book = viewModel.book
        val bookId = book.bookId
        val bookDirectory = viewModel.fileManager.getFile(bookId)
        // Builds the page-side prefix for book resources, <base>/book, which is the same /book/
        // path the WebView client routes to ResourceInterceptor.
        val currentBasePath = Epub3WebViewHelper.baseUriBuilder().appendPath("book").build().toString()
        val resolvedPath = bookDirectory.path
        // This is a plain text replace of the prefix. For example, <base>/book/OEBPS/a.png with a
        // book directory of /files/b1 gives /files/b1/OEBPS/a.png. A string without the prefix
        // passes through unchanged and is used as a path as it stands.
        val correctedUriString = uriString.replace(currentBasePath, resolvedPath)
        return File(correctedUriString)
    }

    /** VM : [Epub3WebViewViewModel] */
    val viewModel by viewModels<Epub3WebViewViewModel>()

    /** 將要被塞入的 ViewBinding 設定, 在此 Fragment onDestroyView 時設為 null */
    @JvmField var binding: WebViewPanelBinding? = null

    // MARK: - Life Cycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach, before any child fragment can be added, so the listener is
        // called for every child attached to this fragment's child manager.
        childFragmentManager.addFragmentOnAttachListener(PanelAttachListener(this, 1))
    }

    /** Return the views that receive the cutout insets. */
    override fun getCutoutViews(): List<View> {
        return listOf(binding!!.rootLayout, binding!!.container)
    }

    /**
     * Horizontal insets are switched off whatever value is requested.
     */
    override fun isHorizontalInsetsEnabled(requested: Boolean): Boolean = false

    /** Return the top-level views that should receive insets. */
    override fun getTopViews(): List<View> {
        return listOf(binding!!.rootLayout)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = WebViewPanelBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Order matters here. The WebView is destroyed while the binding still holds it, then the
        // binding is cleared, and only then is the view model told the view is gone.
        binding!!.webView.destroy()
        binding = null
        viewModel.onViewDestroyed()
    }

    override fun onPause() {
        super.onPause()
        // The container's click listener is removed while paused and reinstalled in onResume, so
        // the footer dispatcher only gets clicks while the fragment is resumed. webView.onPause
        // pauses page work such as animations until webView.onResume.
        binding!!.container.setOnClickListener(null)
        binding!!.webView.onPause()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val direction = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            "橫屏" else "豎屏"
        // Only prints the landscape or portrait label to standard output; nothing else here reacts
        // to rotation.
        println(direction)
    }

    override fun onResume() {
        super.onResume()
        binding!!.container.setOnClickListener(footerClickListener)
        binding!!.webView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val book = viewModel.book
        val savedStateHandle = viewModel.savedStateHandle
        // The current book and cfi are stored in the view model's SavedStateHandle under these
        // literal keys, and outState itself is left untouched. Any code reading them back must use
        // the same strings.
        savedStateHandle["Epub3WebViewViewModel.KEY_BOOK"] = book
        savedStateHandle["Epub3WebViewViewModel.KEY_CFI"] = viewModel.cfi
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Created once per fragment instance and reused on every resume.
     */
    private val footerClickListener = ViewClickDispatcher(10, this)

    /** JSBridge：處理收到的 JS 訊息 */
    suspend fun handleEpub3Message(jsMessage: String): Result<Any?> {
        // Any parse or cast failure inside the block, such as a missing key or a wrong JSON type,
        // is caught and returned as a failed Result rather than thrown. On success the value is
        // Unit. The exceptions are onOpenMedia without a mediaUrl, which yields null, and
        // onWakedSelection, which returns its own inner Result.
        return runCatching {
            // Read once per message, but only the page-list branches use it, passing it on to the
            // view model.
            val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val gson = GsonHolder.getGson()
            // The message carries an event name and a data payload whose JSON shape depends on the
            // event; each branch below reads data in the shape its event sends.
            val data = gson.fromJson(jsMessage, Epub3MessageJS::class.java)
            when (data.event) {
                "consoleLog" -> { data.data.asString }

                "onBookReady" -> viewModel.onBookReady()
                "onBookRendered" -> Unit

                "onChangeDirection" -> {
                    val dataObject = data.data.asJsonObject
                    // direction is a boolean, not a name: true maps to RIGHT_TO_LEFT. isFromMeta
                    // is passed through unchanged.
                    val isRtl = dataObject.get("direction").asBoolean
                    val isFromMeta = dataObject.get("isFromMeta").asBoolean
                    val direction = if (isRtl) ReadingDirection.RIGHT_TO_LEFT else ReadingDirection.LEFT_TO_RIGHT
                    viewModel.updateDirection(direction, isFromMeta)
                }

                "onChangeRemapProgress" -> { // 重新映射進度
                    val progress = data.data.asInt
                    viewModel.setRemapProgress(progress)
                }

                "onChangePage" -> { // 頁面改變
                    val dataObject = data.data.asJsonObject

                    /* 頁面 cfi */
                    val cfi = dataObject["cfi"].asString

                    /* 章節標題 */
                    val chapter = dataObject["chapter"]?.asString ?: ""
                    /* 當前第幾頁 */
                    val page = dataObject["page"].asString
                    /* 文字摘要 */
                    val previewText = dataObject["previewText"]?.asString ?: ""

                    /* 進度 百分比 */
                    val progressPercent: Int? = dataObject["progress"]?.asFloat?.let { it * 100 }?.let { progress ->
                        when {
                            // The page sends progress as a fraction, which is scaled by 100 and
                            // clamped. For example, 0.256 gives 25.6 and then 25 because toInt
                            // truncates, 1.2 gives 100, and a negative value such as -0.1 gives
                            // null. A missing progress key also gives null.
                            progress < 0f -> null
                            progress > 100f -> 100
                            else -> progress.toInt()
                        }
                    }

                    // The cfi is handed over before the details. cfi and page are required, so a
                    // missing one fails the whole message, while chapter and previewText fall back
                    // to empty strings.
                    viewModel.onCfiChanged(cfi)

                    viewModel.onPageChangedDetail(
                        chapter = chapter,
                        page = page,
                        previewText = previewText,
                        progress = progressPercent
                    )
                }

                "onChangeTOC" -> { // 目錄 TOC 根據當前 Bridge 取得 目錄
                    // Gson needs a TypeToken subclass to keep the list's element type at runtime.
                    val type = TopicListType().getType()
                    val list = gson.fromJson<List<Epub3TopicJS>>(data.data, type)
                    val linearList = ArrayList<Epub3TopicJS>()
                    // Only entries whose linear flag is not false are kept, so both true and a
                    // missing (null) flag count as linear.
                    list.forEach { state -> if (state.linear != false) linearList.add(state) }
                    val pageContentStates = ArrayList<EpubTopicVO>()
                    linearList.forEach { state ->
                        val states = EpubTopicVO.TopicTreeBuilder.buildTree(state, 0)
                        // buildTree returns a collection for each kept root entry, built from
                        // depth 0. These are appended in root order, so setTopics receives one
                        // flat list.
                        pageContentStates.addAll(states)
                    }
                    viewModel.setTopics(pageContentStates)
                }

                "onClickUrl" -> {// 點擊 Url 連結
                    // The URL is passed on as a raw string; unlike images and media, it is not
                    // mapped to the book directory.
                    val url = data.data.asString
                    viewModel.onUrlClicked(url)
                }

                "onContinuousBookFinished" -> {
                    viewModel.onContinuousBookFinished()
                }

                "onDisplayBookmark" -> { // 顯示書籤
                    val dataObject = data.data.asJsonObject
                    // A missing uuid passes null to loadHighlights.
                    val bookmarkId = dataObject["uuid"]?.asString
                    viewModel.loadHighlights(bookmarkId)
                }

                "onDoubleTapImage" -> {// 雙擊 image 觸發, data.data = uri string
                    val uriString = data.data.asString
                    // The page reports images by their /book/ URL, and resolveBookFile maps that
                    // to a file under the book's directory before it is opened.
                    val uri = resolveBookFile(uriString)
                    viewModel.openImage(uri)
                }

                "onLocatedLastPage" -> { // 是否位於最後一頁
                    val isLast = data.data.asBoolean
                    viewModel.onLastPageLocated(isLast)
                }

                "onPageListChanged" -> { // 頁碼變更
                    // Only the nested pageList object is used. It is keyed first by a bridge
                    // version and then by a page-list key, and each key leads to an array of page
                    // entries.
                    val pageListObject = data.data.asJsonObject["pageList"].asJsonObject

                    // The book's content format from the current UI state decides which payload
                    // layout is parsed. A null format, or any ordinal other than 1 or 2, leaves
                    // the message unhandled.
                    val book = viewModel.uiState.value.book
                    val bookFormat = book.contentFormat

                    // 依 BookLayout 的序數區分兩種 pageList 結構
                    when (bookFormat?.ordinal) {
                        2 -> {
                            // Ordinal 2: the version and key come from UI state and must already
                            // be set, because !! on a null fails the message. They select one
                            // array, pageList[version][key].
                            val bookVersion = viewModel.uiState.value.bridgeVersion!!
                            val pageKey = viewModel.uiState.value.pageListKey!!

                            val dataArray = pageListObject
                                .get(bookVersion).asJsonObject
                                .get(pageKey).asJsonArray

                            val type = PageListType().getType()
                            // The same array is read twice: once into typed page entries, and once
                            // scanned for contentText, which does not end up in EpubPageVO.
                            val list = gson.fromJson<List<Epub3PageJS>>(dataArray, type)
                            val contentTexts = ArrayList<String>()
                            dataArray.forEach {
                                val content = it.asJsonObject.get("contentText")
                                // Entries without contentText are skipped, so contentTexts can be
                                // shorter than the page list. If it ends up empty, the list is
                                // reported with isValid = false.
                                if (content != null) {
                                    val string = content.asString
                                    contentTexts.add(string)
                                }
                            }

                            val states = ArrayList<EpubPageVO>()
                            // Each label is trimmed, and a null label becomes an empty string.
                            list.forEach { state ->
                                val page = EpubPageVO(
                                    state.absolutePage,
                                    state.cfi,
                                    state.label?.trim()?.toString() ?: "", // label
                                    state.originalPage,
                                    state.imgFileName,
                                )
                                states.add(page)
                            }

                            // dataString carries the whole pageList object, with every version and
                            // key in it, not just the array that was parsed.
                            viewModel.onPageListLoaded(
                                bookFormatVersion = bookVersion,
                                pageKey = pageKey,
                                isLandscape = isLandscape,
                                isValid = contentTexts.isNotEmpty(),
                                dataString = pageListObject.toString(),
                                pages = states,
                                /* String */
                                dataMap = contentTexts

                            )


                        }


                        1 -> {
                            // Ordinal 1: the payload itself supplies the version and key, and the
                            // first key at each level is taken. Gson's JsonObject keeps insertion
                            // order. An empty object makes first() throw, which fails the message.
                            val bridgeVersion = pageListObject.keySet().first()
                            val versionObject = pageListObject[bridgeVersion].asJsonObject
                            val pageListKey = versionObject.keySet().first()
                            val dataArray = versionObject.get(pageListKey).asJsonArray
                            val pages = ArrayList<Epub3PageJS>()
                            dataArray.forEach {
                                val state = it.asJsonObject

                                // Every entry must carry thumbnailInfo, absolutePage, cfi and
                                // title, or the whole message fails.
                                val thumbnailInfo = state["thumbnailInfo"].asJsonObject // { imgFileName itemrefIndex }
                                val absolutePage = state["absolutePage"].asInt
                                val cfi = state["cfi"].asString
                                // absolutePage also fills Displayed (both arguments), index and
                                // originalPage, href reuses cfi, and the third constructor
                                // argument is left empty.
                                val displayed = Epub3PageJS.Displayed(state["absolutePage"].asInt, state["absolutePage"].asInt)
                                val href = state["cfi"].asString
                                val index = state["absolutePage"].asInt // 沒給 回退成 absPage
                                val label = state["title"].asString
                                val originalPage: Int? = state["absolutePage"].asInt // 沒給 回退成 absPage
                                val imgFileName = thumbnailInfo["imgFileName"].asString

                                val page = Epub3PageJS(
                                    absolutePage,
                                    cfi,
                                    "",
                                    displayed,
                                    href,
                                    index,
                                    label,
                                    originalPage,
                                    imgFileName,
                                )
                                pages.add(page)
                            }
                            // The entries are mapped to EpubPageVO the same way as in the ordinal
                            // 2 branch. This branch then calls setPageList with the version and
                            // key it found, passing no content texts and no orientation.
                            val states = ArrayList<EpubPageVO>()
                            pages.forEach { state ->
                                val page = EpubPageVO(
                                    state.absolutePage,
                                    state.cfi,
                                    state.label?.trim()?.toString() ?: "", // label
                                    state.originalPage,
                                    state.imgFileName,
                                )
                                states.add(page)
                            }
                            viewModel.setPageList(states, bridgeVersion, pageListKey)
                        }


                        else -> {}
                    }
                }

                "onRequestPageList" -> { // 請求 pageList
                    val dataArray = data.data.asJsonArray
                    // The payload is a two-element array: [0] is the version and [1] is the
                    // page-list key. Both are sent along with the current orientation.
                    val bookVersion = dataArray[0].asString
                    val pageKey = dataArray[1].asString
                    viewModel.requestPageList(bookVersion, pageKey, isLandscape)
                }

                "onSelectedHighlight" -> {
                    val dataObject = data.data.asJsonObject
                    // The uuid sits inside a nested highlight object and is required.
                    val uuid = dataObject["highlight"].asJsonObject["uuid"].asString
                    viewModel.loadBookmarks(uuid)
                }

                "onSelectedRange" -> {// 選字
                    // The selection lives under cfiRange. cfi, cfieven and page are required;
                    // chapter and highlight_text default to empty strings.
                    val dataObject = data.data.asJsonObject["cfiRange"].asJsonObject

                    val cfi = dataObject["cfi"].asString
                    val cfiEven = dataObject["cfieven"].asString
                    val chapter = dataObject["chapter"]?.asString ?: ""
                    val highlight = dataObject["highlight_text"]?.asString ?: ""
                    val page = dataObject["page"].asString
                    viewModel.selectRange(cfi, cfiEven, chapter, highlight, page)

                }

                "onSearchCompleted" -> { // 搜尋結果 完成
                    viewModel.onSearchCompleted()
                }

                "onSearchIterrupted" -> { // 搜尋中斷
                    viewModel.onSearchInterrupted()
                }

                "onSearchResultDidChanged" -> { // 搜尋結果 改變
                    val resultTypeToken = SearchResultListType().getType()
                    // Each result keeps only cfi and text, and each message's batch is passed to
                    // addSearchResults separately.
                    val list = gson.fromJson<List<Epub3SearchResultJS>>(data.data, resultTypeToken)
                    val results = ArrayList<EpubSearchResultVO>()
                    list.forEach { state ->
                        val states = EpubSearchResultVO(state.cfi, state.text)
                        results.add(states)
                    }

                    viewModel.addSearchResults(results)
                }

                "onStartScroll" -> { // 開始滾動
                    viewModel.onScrollStart()
                }

                "onSwipe" -> { // 滑動書籍頁面時 data.data: Bool
                    // true turns backward and false turns forward. Both calls pass true, whereas
                    // the tap handling in onTouch calls the same methods without an argument.
                    if (data.data.asBoolean) {
                        viewModel.turnPageBackward(true)
                    } else {
                        viewModel.turnPageForward(true)
                    }
                }

                "onTouch" -> {// 點擊事件 data.data: [x,y]
                    // Only the x coordinate is read. The WebView width is passed through
                    // ResultLogger.convertWidth before it is compared with x.
                    val x = data.data.asJsonArray[0].asInt // Int
                    val xWidth = binding!!.webView.width.let { ResultLogger.convertWidth(requireContext(), it).toFloat() } // Float
                    // The width is split into three zones: the left 30% turns backward, the right
                    // 30% turns forward, and the middle counts as a center touch. For example,
                    // with a converted width of 400 the bounds are 120 and 280: x = 100 turns
                    // back, x = 300 turns forward, and x = 200, 120 or 280 is a center touch.
                    val left: Float? = xWidth.times(0.3f) // Float
                    val right: Float? = xWidth.times(0.7f) // Float
                    if (x < left!!) {
                        viewModel.turnPageBackward()
                    } else {
                        if (x > right!!) {
                            viewModel.turnPageForward()
                        } else {
                            viewModel.onCenterTouch()
                        }
                    }
                }

                "onWakedSelection" -> { // 喚起選字：延遲後於指定位置觸發
                    // This branch returns from handleEpub3Message directly with its own Result, so
                    // the final Unit is skipped. A payload with fewer than two entries does
                    // nothing.
                    return runCatching {
                        val dictionary = data.data.asJsonObject.takeIf { it.size() >= 2 }
                        dictionary?.let {
                            val dpX = it["positionX"].asFloat
                            // Positions arrive in dp and are converted to pixels with the display
                            // density. For example, 100 dp at density 2.75 gives 275 px.
                            val positionX = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                dpX,
                                requireContext().resources.displayMetrics
                            )
                            val dpY = it["positionY"].asFloat
                            val positionY = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                dpY,
                                requireContext().resources.displayMetrics
                            )
                            val delayMillisecond = it["delayMillisecond"].asLong
                            // positionX, positionY and delayMillisecond must all be present. The
                            // task is posted to the WebView's UI-thread queue and runs after the
                            // delay.
                            binding!!.webView.postDelayed(
                                TouchRecoveryTask(
                                    positionX,
                                    positionY,
                                    this@Epub3WebViewFragment
                                ), delayMillisecond
                            )
                        }
                    }
                }

                "onOpenMedia" -> { // 當媒體被點擊時 打開媒體
                    val dataObject = data.data.asJsonObject
                    // isVideo is required, but mediaUrl is optional; without it the block ends
                    // with a null value.
                    val isVideo = dataObject["isVideo"].asBoolean
                    val mediaUrl = dataObject["mediaUrl"]?.asString
                    if (mediaUrl != null) {
                        // Media URLs are mapped from /book/ to the local book directory, as images
                        // are. isVideo picks openVideo; otherwise openAudio is used.
                        val url = resolveBookFile(mediaUrl)
                        if (isVideo) {
                            viewModel.openVideo(url)
                        } else {
                            viewModel.openAudio(url)
                        }
                    } else {
                        return@runCatching null
                    }
                }

                "onChangeDisplay" -> { // 改變 顯示
                    // The payload is a positional array: [1] direction, [2] spread count, [3]
                    // layout mode and [4] font-size fraction; [0] is not read. Note that the names
                    // change on the way out: spreadCount goes to layoutModeRaw, layoutMode to
                    // pageTurningModeRaw, and direction to scrollDirectionRaw.
                    val dataArray = data.data.asJsonArray
                    val spreadCount = dataArray[2].asInt
                    val layoutMode = dataArray[3].asInt
                    val direction = dataArray[1].asInt
                    // Font size is scaled and clamped the same way as page progress. For example,
                    // 0.9 gives 90, 1.5 gives 100, and a negative value gives null.
                    val fontSize = dataArray[4].asFloat * 100f
                    val fontSizePercent: Int? = when {
                        fontSize < 0f -> null
                        fontSize > 100f -> 100
                        else -> fontSize.toInt()
                    }
                    viewModel.setDisplayLayout(layoutModeRaw = spreadCount, pageTurningModeRaw = layoutMode, scrollDirectionRaw = direction)
                    viewModel.setFontSize(fontSizePercent)
                }

                else -> {
                    // Unknown events are ignored and still return success.
                    Unit
                }
            }
            Unit
        }
    }

    // MARK: - Web View Callback API

    /**
     * Epub3WebView 開啟結果 對外的通知們
     */
    interface Epub3WebViewCallback {
        /** 顯示 EPUB3 選字 Native Menu */
        fun onSelectionChanged(cfi: String, cfiEven: String, chapter: String, highlightText: String, page: String)

        /** 頁面改變的詳細資訊 */
        fun onPageChangedDetail(chapter: String, page: String, previewText: String, progress: Int?)

        /** 通知起始搜尋 */
        fun onSearchStart()

        /** 通知結束搜尋 */
        fun onSearchEnd()

        /** 通知目錄變更 */
        fun onTocChanged()

        /** 返回頁碼 */
        fun onPageChanged(pageIndex: Int)

        /** 打開 EPUB3 搜尋結果 */
        fun onSearchResults(results: ArrayList<EpubSearchResultVO>)

        /** 顯示 EPUB3 Bookmark Native Menu [Bookmark] */
        fun onNoteSelected(note: NoteVO)

        /** 返回此 調整筆記 觸發會刷新 */
        fun onNoteChanged(note: NoteVO?)

        /** 請求複製文字 觸發 Menu Copy */
        fun onCopyText(text: String)

        fun onDismissMenu()

        /** 更新目錄 { @param 目錄內容 } 觸發刷新 */
        fun onTopicsChanged(topics: List<EpubTopicVO>)

        /** 書被準備好了 */
        fun onBookReady()

        /** 方向改變了 */
        fun onDirectionChanged(direction: ReadingDirection)

        /** 頁碼狀態回傳 */
        fun onPageListState(pageListState: EpubPageListStateVO)

        /** 滑動開始 */
        fun onScrollStart()

        /** 滑動結束 */
        fun onSwipeEnd()

        /** 重新編排進度改變 */
        fun onRemapProgress(progress: Int?)

        /** 使用外部播放器打開已下載檔案 */
        fun onOpenFile(uri: File)

        /** 使用外部播放器打開圖片 */
        fun onOpenImage(uri: File)

        /** 使用外部播放器打開影片 */
        fun onOpenMediaFile(uri: File)

        /** A page turn forward on the book's last page: the reader shows its last-page prompt. */
        fun onLastPageTurned()
    }

    /** Gson 解析清單用的型別 */
    private class PageListType : TypeToken<MutableList<Epub3PageJS>>()
    /** Gson 解析清單用的型別 */
    private class TopicListType : TypeToken<MutableList<Epub3TopicJS>>()
    /** Gson 解析清單用的型別 */
    private class SearchResultListType : TypeToken<MutableList<Epub3SearchResultJS>>()

    /**
     * The object exposed to the page's JavaScript in onViewCreated; every message the page posts
     * through it ends up in handleEpub3Message.
     */
    private class JavascriptBridge(
        private val fragment: Epub3WebViewFragment,
        private val webView: WebView
    ) {
        @JavascriptInterface
        @Keep // 外部呼叫
        // 接收 JSBridge 回傳訊息
        fun postMessage(responseText: String) {
            // The WebView calls interface methods on a background thread, so the message is handed
            // to the main thread on the view lifecycle scope, and the coroutine is cancelled along
            // with the view. Main.immediate skips an extra dispatch when the call is already on
            // main. The returned Result is not used.
            val impl = fragment.viewLifecycleOwner.lifecycleScope
            impl.launch(Dispatchers.Main.immediate) {
                fragment.handleEpub3Message(responseText)
            }
        }
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val view = binding!!
        view.webView.apply {
            val clickListener = ConsumeLongClickListener()

            setOnLongClickListener(clickListener)
            // Registered before loadUrl below because an added interface only becomes visible to
            // pages loaded afterward.
            addJavascriptInterface(JavascriptBridge(this@Epub3WebViewFragment, this), "BooksComJsBridge")
            settings.apply {
                // Pinch zoom stays enabled while the on-screen zoom buttons are hidden, and
                // textZoom is pinned at 100 percent.
                setBuiltInZoomControls(true)
                setDisplayZoomControls(false)
                javaScriptEnabled = true
                textZoom = 100
            }
            webViewClient = object: WebViewClientCompat() {

                // The loader only answers requests for the helper's https host. /assets/ is served
                // from the app's bundled assets and /book/ from ResourceInterceptor. Any other
                // request gets null and is left to the WebView's normal loading.
                private var assetLoader = setOf(
                    "/assets/" to WebViewAssetLoader.AssetsPathHandler(requireContext()),
                    "/book/" to ResourceInterceptor(this@Epub3WebViewFragment),
                ).fold(WebViewAssetLoader.Builder().setDomain(Epub3WebViewHelper.baseUriBuilder().build().authority!!)) { builder, pair ->
                    builder.run {
                        addPathHandler(pair.first, pair.second)
                    }
                }.build()

                override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                    // Both overloads go through the same loader, so the older String-URL callback
                    // behaves like the request-based one.
                    return assetLoader.shouldInterceptRequest(request.url)
                }
                override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                    return assetLoader.shouldInterceptRequest(Uri.parse(url))
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    // The book is loaded only after the viewer's index.html has finished loading.
                    // Any earlier load job is cancelled first, so a reload never leaves two loads
                    // running.
                    if (url != null && Uri.parse(url).lastPathSegment == "index.html") {
                        // load book
                        with(this@Epub3WebViewFragment) {
                            with(viewModel) {
                                loadJob?.cancel()
                                // Runs in viewModelScope, so the load outlives the view but not
                                // the view model.
                                loadJob = viewModelScope.launch {
                                    loadBook()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Loads <base>/assets/epub3/index.html, which the asset loader serves from
        // epub3/index.html in the app's assets.
        view.webView.loadUrl(
            Epub3WebViewHelper.baseUriBuilder()
                .appendPath("assets")
                .appendPath("epub3")
                .appendPath("index.html")
                .toString()
        )

        // launchViewCreatedJobs restarts each time the view reaches STARTED and is cancelled
        // whenever it drops below, until the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchViewCreatedJobs(this@Epub3WebViewFragment)
            }
        }

        // For fixed-layout books, the container that carries the footer click listener is hidden.
        if (viewModel.uiState.value.book.contentFormat == BookLayout.FIXED_LAYOUT) {
            binding!!.container.visibility = View.GONE
        }

    }

    companion object Epub3WebViewHelper {
        /**
         * The cfi is put inside double quotes without escaping, so it must not contain a quote or
         * a backslash.
         */
        fun displayScript(cfi: String): String = "Viewer.display(\"$cfi\")"

        fun setLayoutModeScript(mode: Int): String = "Viewer.setLayoutMode($mode)"

        fun setPageTurningModeScript(mode: Int): String = "Viewer.setPageTurningMode($mode)"

        /** 行高設定對應的倍數，依列舉序數 */
        fun lineHeightValue(lineHeight: LineHeight): Double {
            // The mapping goes by ordinal, not by name, so reordering LineHeight changes the
            // result. Ordinal 1 and any ordinal above 14 fall back to 1.4; for example, ordinal 3
            // gives 1.6.
            return when (lineHeight.ordinal) {
                0 -> 1.1
                2 -> 1.5
                3 -> 1.6
                4 -> 1.7
                5 -> 1.8
                6 -> 1.9
                7 -> 2.0
                8 -> 2.1
                9 -> 2.2
                10 -> 2.3
                11 -> 2.4
                12 -> 2.5
                13 -> 2.7
                14 -> 3.0
                else -> 1.4
            }
        }

        /** 第一個列舉值對應 2，其餘為 1 */
        fun layoutModeValue(layoutMode: LayoutMode): Int {
            // Ordinal based: reordering the enum changes which mode maps to 2.
            return when (layoutMode.ordinal) {
                0 -> 2
                else -> 1
            }
        }

        /** 第二個列舉值對應 0，其餘為 1 */
        fun pageTurningModeValue(pageTurningMode: PageTurningMode): Int {
            // Ordinal based: reordering the enum changes which mode maps to 0.
            return when (pageTurningMode.ordinal) {
                1 -> 0
                else -> 1
            }
        }

        fun baseUriBuilder(): Uri.Builder {
            // Every bridge URL is built from this https base, and its authority is the only domain
            // the asset loader intercepts.
            return Uri.Builder().scheme("https").authority("app.reader.example")
        }

        /** 將筆記轉成 Bridge 使用的 JSON 陣列 */
        fun notesToJson(notes: List<NoteVO>): JsonArray {
            // Builds one JSON object per note, in list order, using the keys the page reads.
            val array = JsonArray()
            for (note in notes) {
                val noteJson = JsonObject()
                noteJson.addProperty("cfi", note.cfi)
                noteJson.addProperty("cfieven", note.cfiEven)
                val color: HighlightColor = note.color
                noteJson.addProperty(
                    "color",
                    when (color.ordinal) {
                        1 -> "blue"
                        2 -> "green"
                        3 -> "red"
                        else -> "yellow"
                    }
                )
                noteJson.addProperty("highlight_text", note.highlightText)
                val jotting = note.jotting
                // A null or empty jotting becomes an empty string under jotting, while text
                // carries the raw value, which can be null.
                noteJson.addProperty("jotting", if (jotting != null && jotting.length != 0) jotting else "")
                noteJson.addProperty("text", jotting)
                noteJson.addProperty("page", note.page)
                // The numeric timestamp is converted to a date-time and then formatted with the
                // shared formatter.
                noteJson.addProperty("updatedTime", DateFormats.dateFormatter.format(DateConverters.toDateTime(note.updatedTime)))
                noteJson.addProperty("uuid", note.uuid)
                array.add(noteJson)
            }
            return array
        }
    }


}

/** A note's fields under the names that the page's bridge takes (as NoteEntity.toNoteRecord fills them). */
private val NoteVO.cfi: String? get() = selectedText
/**
 * Like cfi above, each of these reads the NoteVO property that holds the bridge field. notesToJson
 * reads only through them, so changing a mapping changes what the page receives.
 */
private val NoteVO.cfiEven: String? get() = memo
private val NoteVO.highlightText: String? get() = tags
private val NoteVO.jotting: String? get() = contentText
private val NoteVO.page: String? get() = title
/**
 * This raw timestamp is what notesToJson passes to DateConverters.toDateTime.
 */
private val NoteVO.updatedTime: Long get() = timestamp
private val NoteVO.uuid: String? get() = bookId
