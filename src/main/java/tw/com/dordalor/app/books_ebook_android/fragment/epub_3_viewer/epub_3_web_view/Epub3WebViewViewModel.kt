/*
 * Keeps the state of an EPUB web-view reader screen in one StateFlow and feeds it from several
 * sources: callbacks from the page bridge, stored reader settings, note-table changes and
 * reading-log writes. One-shot commands for the fragment are queued in State.actions, and the
 * fragment removes each one through actionSent once it has run it. Init starts long-lived
 * collectors in viewModelScope for the book record, settings, topic display, jump mode, topics,
 * display changes and page-list cache reads, and each folds its values into the state.
 * updateDisplay derives the display from the page list and the current cfi and pushes it through
 * displayInfoFlow. Notes are observed with observeForever, so onCleared must detach both
 * observers.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import actionlog.ActionLogRepository
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.notes.model.TopicDisplay as EpubTopicDisplay
import app.util.NoteType
import app.notes.model.EpubBackground
import app.notes.model.FontFamily as EpubFont
import app.notes.model.FontSize as EpubFontSize
import epub.EpubJumpMode
import app.notes.model.LineSpacing as EpubLineSpacing
import epub.EpubPageDirection
import app.notes.model.PageMode as EpubPageMode
import app.util.ReadingDirection
import app.files.FileRepository
import app.dravevo.DatabaseHolder
import app.book.NoteSyncManager
import app.book2.NoteEntity
import app.util.BookLayout
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import holders.RepositoryHolder
import bookusecase.BookCacheUseCase
import app.epub.EpubSettingsAccessor
import epub.FontAccessor
import epub.FontSizeAccessor
import app.epub.EpubSettingsStore
import epub.LineSpacingAccessor
import app.epub.EpubSettingsQuery
import app.epub.EpubSettingsPageSource
import app.epub.EpubSettingsBookSource
import binding.LiveDataBinder
import domain.epub.cache.ReadPageListStrUseCase
import domain.epub.cache.WritePageListCacheUseCase
import epubsettings.DisplayModeSettings
import app.login.SettingsCache
import app.epub.EpubSettingsObserver
import app.epub.EpubSettingsLoader
import app.epub.EpubSettingsSaver
import app.epub.TimedCacheHolder
import app.epub.ToggleEpubTopicDisplayUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import android.content.res.Configuration
import app.notes.model.ComicTurningMode
import app.notes.model.WritingMode
import mapper.toEpubJumpMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.model.EpubDisplayInfoVO
import tw.com.dordalor.app.books_ebook_android.model.EpubPageListStateVO
import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO
import tw.com.dordalor.app.books_ebook_android.model.EpubSearchResultVO
import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO
import tw.com.dordalor.app.books_ebook_android.model.NoteVO

/**
 * Several constructor dependencies are reached only through the private extension functions
 * further down. Each extension gives its receiver type the one operation called here: searchTopics
 * on EpubSettingsAccessor, invoke on EpubSettingsStore, asPageDirFlow on LiveDataBinder and
 * getDefaultChapterEnableStatus on BookCacheUseCase. To see what a call actually does, read the
 * extension, not the parameter name.
 */
class Epub3WebViewViewModel(
    val actionLogRepository: ActionLogRepository,
    val application: Application,
    val bookRepository: RepositoryHolder,
    val settingsRepository: BookCacheUseCase,
    val searchRepository: EpubSettingsAccessor,
    val getBookmarkFlow: FontAccessor,
    val getHighlightFlow: FontSizeAccessor,
    val getTopicFlow: EpubSettingsStore,
    val saveBookmarkUseCase: LineSpacingAccessor,
    val saveHighlightUseCase: EpubSettingsQuery,
    val deleteNoteUseCase: EpubSettingsPageSource,
    private val epubSettingsStore: EpubSettingsBookSource,
    private val epubStateRepository: LiveDataBinder,
    val pageListCacheLoader: ReadPageListStrUseCase,
    internal val savedStateHandle: SavedStateHandle,
    val pageListRepository: WritePageListCacheUseCase,
    val displayModeSettings: DisplayModeSettings,
    val settingsCache: SettingsCache,
    val settingsObserver: EpubSettingsObserver,
    val settingsLoader: EpubSettingsLoader,
    val settingsSaver: EpubSettingsSaver,
    val timedCacheHolder: TimedCacheHolder,
) : ViewModel() {

    /**
     * Exposed unchanged as fileManager; nothing else in this class reads it.
     */
    private val fileRepository: FileRepository = bookRepository.source
    /**
     * Taken from the app-wide database holder. The bookmark and highlight LiveData and the
     * one-shot lookups by uuid all go through this one manager.
     */
    private val noteRepository = DatabaseHolder.getInstance(application).database.noteSyncManager()

    /**
     * The screen must be opened with KEY_BOOK in its saved state, because the initial book is read
     * with !!. KEY_CFI may be absent, and then cfi starts as null. pageStartTime starts at
     * construction, so the first logged reading span begins when the view model is created.
     */
    val stateFlow = MutableStateFlow(
        State(
            actions = emptyList(),
            book = savedStateHandle.get<BookVO>("Epub3WebViewViewModel.KEY_BOOK")!!,
            bridgeVersion = null,
            cfi = savedStateHandle.get<String>("Epub3WebViewViewModel.KEY_CFI"),
            currentBookmark = null,
            display = null,
            epubJumpMode = null,
            epubTopicDisplay = null,
            isOnLastPage = false,
            isPageTextLoaded = false,
            pageDirection = null,
            pageExtra = null,
            pageList = null,
            pageListKey = null,
            pageListProgress = 0,
            pageStartTime = System.currentTimeMillis(),
            searchStatus = State.SearchStatus.IDLE,
            topicList = emptyList(),
        )
    )
    /**
     * Read-only view of stateFlow. The book and pageDirection getters below read its current
     * snapshot on every access.
     */
    val state = stateFlow.asStateFlow()
    /**
     * Starts as the saved-state book. bookFlowLoader replaces it with each emitted record, so
     * later reads of book.id see the latest record.
     */
    val book get() = state.value.book
    /**
     * Null until updateDirection runs; both page-turn methods return early while it is null.
     */
    val pageDirection get() = state.value.pageDirection

    /**
     * Every change to the book's bookmark notes queues a SetBookmarkList carrying the whole list,
     * not a difference. Actions stay queued until actionSent removes them, so several lists can be
     * pending at once.
     */
    private val bookmarkObserver = Observer<List<NoteVO>> { bookmarkList ->
        stateFlow.update { current ->
            current.copy(
                actions = current.actions + State.Action.SetBookmarkList(
                    bookmarkList = bookmarkList,
                ),
            )
        }
    }
    /**
     * Same as the bookmark observer, for the highlight notes of the book.
     */
    private val highlightObserver = Observer<List<NoteVO>> { highlightList ->
        stateFlow.update { current ->
            current.copy(
                actions = current.actions + State.Action.SetHighlightList(
                    highlightList = highlightList,
                ),
            )
        }
    }
    /**
     * Both LiveData references are kept for two reasons: onCleared detaches the forever-observers
     * through them, and layoutFlowLoader reads their latest lists into LoadBook.
     */
    private var bookmarkLiveData: LiveData<List<NoteVO>>? = null
    private var highlightLiveData: LiveData<List<NoteVO>>? = null
    /**
     * Internal so other code in the module can set it; onViewDestroyed cancels it.
     */
    internal var loadJob: Job? = null
    /**
     * Only one page-list job runs at a time, because startPageLoad and requestPageList both cancel
     * the running job before launching theirs.
     */
    private var pageJob: Job? = null
    /**
     * Each new lookup disposes the previous subscription, so only the latest lookup can write
     * state. loadBookmarks owns searchDisposable and loadHighlights owns noteDisposable.
     */
    private var searchDisposable: Disposable? = null
    private var noteDisposable: Disposable? = null
    /**
     * searchBook cancels and replaces this job on every call.
     */
    private var topicJob: Job? = null

    /** The topics (table of contents) that the page reports, which progressFlowJob collects. */
    private val topicFlow = MutableSharedFlow<List<EpubTopicVO>>(replay = 1)
    /** The display (pages shown) that follows each page change, which itemFlowJob collects. */
    private val displayInfoFlow = MutableSharedFlow<EpubDisplayInfoVO>(replay = 1)
    /** Each read of the page-list cache, which flowUpdateCollectorJob collects. */
    private val pageListResultFlow = MutableSharedFlow<Result<String>>(replay = 1)
    /** The display that follows each page change, and the page-list cache reads. */
    private val epubRepository = this
    /**
     * Both aliases are this view model, so calls through them reach the private flows and
     * loadPageList defined in this class.
     */
    private val epubPageRepository = this

    init {
        bookmarkLiveData?.removeObserver(bookmarkObserver)
        // getNotes maps every entity list to NoteVO. observeForever keeps the LiveData active
        // without a lifecycle owner, which is why onCleared has to remove the observer.
        bookmarkLiveData = noteRepository.getNotes(book.id, NoteType.BOOKMARK).map { it.toVoList() }
            .apply { observeForever(bookmarkObserver) }
        highlightLiveData?.removeObserver(highlightObserver)
        highlightLiveData = noteRepository.getNotes(book.id, NoteType.HIGHLIGHT).map { it.toVoList() }
            .apply { observeForever(highlightObserver) }
        // All collectors are children of one launch in viewModelScope. They start concurrently,
        // none is awaited, and all are cancelled when the view model is cleared. Under structured
        // concurrency, a child that throws cancels the parent and its siblings.
        viewModelScope.launch {
            launch { bookFlowLoader() }
            // The five launches from here to NoteFlowCollectorJob hand the view model to code
            // defined outside this class. The launches from layoutSettingsLoader on run the
            // private members below.
            launch { LayoutFlowLoader(this@Epub3WebViewViewModel).load() }
            launch { ChapterFlowLoader(this@Epub3WebViewViewModel).load() }
            launch { tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.chapterFlowJob(this@Epub3WebViewViewModel) }
            launch { tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.itemFlowJob(this@Epub3WebViewViewModel) }
            launch { NoteFlowCollectorJob(this@Epub3WebViewViewModel) }
            launch { layoutSettingsLoader() }
            launch { chapterFlowLoader() }
            launch { chapterFlowJob() }
            launch { progressFlowJob() }
            launch { itemFlowJob() }
            launch { noteFlowCollectorJob() }
            launch { flowUpdateCollectorJob() }
        }
    }

    /**
     * Resets every field that belongs to a computed page list, so the next list starts from
     * nothing. cfi, book, topics and queued actions stay as they are. startPageLoad restores
     * bridgeVersion right after calling this.
     */
    fun clearPageState() {
        stateFlow.update {
            it.copy(
                bridgeVersion = null,
                display = null,
                isPageTextLoaded = false,
                pageExtra = null,
                pageList = null,
                pageListKey = null,
                pageListProgress = 0,
            )
        }
    }

    /**
     * Changes no state field itself; it only queues ClearPageState for the fragment, which is
     * separate from clearPageState above.
     */
    fun clearSelection() {
        stateFlow.update { current ->
            current.copy(
                actions = current.actions + State.Action.ClearPageState,
            )
        }
    }

    /**
     * Coroutine jobs end with viewModelScope. The Rx lookups and the forever-observers are outside
     * that scope, so they are released here.
     */
    override fun onCleared() {
        searchDisposable?.dispose()
        noteDisposable?.dispose()
        bookmarkLiveData?.removeObserver(bookmarkObserver)
        highlightLiveData?.removeObserver(highlightObserver)
    }

    /**
     * Replaces the list whole; an empty list clears the topics.
     */
    fun setTopicList(topicList: List<EpubTopicVO>) {
        stateFlow.update {
            it.copy(
                topicList = topicList,
            )
        }
    }

    /**
     * Stores chapterList as the page list right away, then restarts topic collection. searchTopics
     * ignores all of its arguments and returns topicFlow.take(1). The job therefore sets the
     * latest replayed topic list once and ends, or waits for the first setTopics if no topics were
     * ever emitted.
     */
    fun searchBook(
        cameFromDeepLink: Boolean,
        isAuthenticated: Boolean,
        cfi: String?,
        chapterList: List<EpubPageVO>?,
        foundNoteRangeList: List<EpubSearchResultVO>?,
    ) {
        stateFlow.update {
            it.copy(pageList = chapterList)
        }

        // Cancelling first means only the newest search can write topicList.
        topicJob?.cancel()
        topicJob = viewModelScope.launch {
            searchRepository.searchTopics(
                book = book,
                cameFromDeepLink = cameFromDeepLink,
                isAuthenticated = isAuthenticated,
                cfi = cfi,
                foundRangeList = foundNoteRangeList,
            ).collect { topicList ->
                setTopicList(topicList)
            }
        }
    }

    /**
     * Changes only the field. onCfiChanged calls this and then recomputes the display.
     */
    fun setCfi(cfi: String?) {
        stateFlow.update {
            it.copy(
                cfi = cfi,
            )
        }
    }

    /**
     * Queues the results for the fragment to mark; the state keeps no copy of them.
     */
    fun addSearchResults(searchResultList: List<EpubSearchResultVO>) {
        stateFlow.update { current ->
            current.copy(
                actions = current.actions + State.Action.AddSearchResults(
                    searchResultList = searchResultList,
                ),
            )
        }
    }

    /**
     * Clears only currentBookmark; searchStatus and topicList stay unchanged.
     */
    fun resetSearch() {
        stateFlow.update {
            it.copy(
                currentBookmark = null,
            )
        }
    }

    /**
     * Example: in an RTL book with the DEFAULT jump mode, isNext is false, so a forward turn goes
     * to the previous page. With LEFT_TO_RIGHT it always goes next, whatever the direction. The
     * else branch also covers a null epubJumpMode, which holds until chapterFlowJob delivers the
     * stored mode.
     */
    fun turnPageForward(
        useDefaultJumpMode: Boolean = false,
    ) {
        // Page turns are ignored until updateDirection has set a direction.
        pageDirection.takeIf { it != null } ?: return
        val epubJumpMode = if (useDefaultJumpMode) EpubJumpMode.DEFAULT else state.value.epubJumpMode
        val isNext = when (epubJumpMode) {
            EpubJumpMode.LEFT_TO_RIGHT -> true
            EpubJumpMode.RIGHT_TO_LEFT -> false
            else -> pageDirection != EpubPageDirection.RTL
        }
        if (isNext) {
            goToNextPage()
        } else {
            goToPreviousPage()
        }
    }

    /**
     * On the last page, this queues PreviousPageAction and logs no reading time. Otherwise it logs
     * the finished span first and then queues NextPage.
     */
    fun goToNextPage() {
        if (state.value.isOnLastPage) {
            stateFlow.update { current ->
                current.copy(
                    actions = current.actions + State.Action.PreviousPageAction,
                )
            }
        } else {
            // The span is logged before the turn, so it ends at this page change and the next span
            // starts now.
            saveReadingProgress()
            stateFlow.update { current ->
                current.copy(
                    actions = current.actions + State.Action.NextPage,
                )
            }
        }
    }

    /**
     * Unlike goToNextPage, this always logs and queues, whether or not the reader is on the last
     * page.
     */
    fun goToPreviousPage() {
        saveReadingProgress()
        stateFlow.update { current ->
            current.copy(
                actions = current.actions + State.Action.PreviousPage,
            )
        }
    }

    /**
     * Mirror of turnPageForward, with explicit jump modes inverted. Example: in an LTR book with
     * DEFAULT, pageDirection == RTL is false, so the turn goes to the previous page. In an RTL
     * book with DEFAULT it goes to the next page.
     */
    fun turnPageBackward(
        useDefaultJumpMode: Boolean = false,
    ) {
        pageDirection.takeIf { it != null } ?: return
        val epubJumpMode = if (useDefaultJumpMode) EpubJumpMode.DEFAULT else state.value.epubJumpMode
        val isNext = when (epubJumpMode) {
            EpubJumpMode.LEFT_TO_RIGHT -> false
            EpubJumpMode.RIGHT_TO_LEFT -> true
            else -> pageDirection == EpubPageDirection.RTL
        }
        if (isNext) {
            goToNextPage()
        } else {
            goToPreviousPage()
        }
    }

    /**
     * The named argument cfiEven resolves to the secondary constructor of SelectRange, which
     * forwards it to the primary property cfieven.
     */
    fun selectRange(
        cfi: String,
        cfiEven: String,
        chapterName: String,
        highlightText: String,
        pageValue: String,
    ) {
        stateFlow.update { current ->
            current.copy(
                actions = current.actions + State.Action.SelectRange(
                    cfi = cfi,
                    cfiEven = cfiEven,
                    chapterName = chapterName,
                    highlightText = highlightText,
                    pageValue = pageValue,
                ),
            )
        }
    }

    /**
     * Called by flowUpdateCollectorJob when a cache read fails but a full page-list state exists.
     * Any running page job is cancelled first. The cfi argument reaches loadPageList, which
     * ignores it.
     */
    private fun startPageLoad(
        cfi: String?,
        pageListKey: String?,
        resetPage: Boolean,
    ) {
        pageJob?.cancel()
        pageJob = viewModelScope.launch {
            if (resetPage) {
                // bridgeVersion has to survive the reset, because loadPageList returns without
                // reading anything when no bridge version is set.
                val bridgeVersion = state.value.bridgeVersion
                clearPageState()
                stateFlow.update { it.copy(bridgeVersion = bridgeVersion) }
            }
            // The result is emitted into pageListResultFlow, where flowUpdateCollectorJob picks it
            // up.
            epubPageRepository.loadPageList(
                bookId = book.id,
                cfi = cfi,
                pageListKey = pageListKey,
            )
        }
    }

    /**
     * Logs the span from pageStartTime to now for the current book. The Completable is subscribed
     * without waiting, and pageStartTime moves to the end time at once, so consecutive spans meet
     * with no gap.
     */
    fun saveReadingProgress() {
        val pageEndTime = System.currentTimeMillis()
        actionLogRepository.addReadingLog(
            toBookType(book.type)!!,
            book.id,
            book.version,
            pageEndTime,
            state.value.pageStartTime,
        ).subscribe()

        stateFlow.update {
            it.copy(
                pageStartTime = pageEndTime,
            )
        }
    }

    /**
     * Queued for the fragment, which opens the player; the state keeps no file.
     */
    fun openAudio(audioFile: File) {
        stateFlow.update { current ->
            current.copy(
                actions = current.actions + State.Action.OpenAudio(
                    audioFile = audioFile,
                ),
            )
        }
    }

    /**
     * Same as openAudio, for a video file.
     */
    fun openVideo(videoFile: File) {
        stateFlow.update { current ->
            current.copy(
                actions = current.actions + State.Action.OpenVideo(
                    videoFile = videoFile,
                ),
            )
        }
    }

    /**
     * getNote looks up one note whose uuid equals the id passed in, on the io scheduler, and
     * queues SelectHighlight with it on the main thread. The error callback is empty, so a failed
     * lookup queues nothing. Each call drops the previous lookup.
     */
    fun loadBookmarks(bookId: String) {
        searchDisposable?.dispose()
        searchDisposable = noteRepository.getNote(bookId)
            .map { it.toVo() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                stateFlow.update { current ->
                    current.copy(
                        actions = current.actions + State.Action.SelectHighlight(
                            highlight = it,
                        ),
                    )
                }
            }, { })
    }

    /**
     * A null cfi clears currentBookmark at once. Otherwise the note whose uuid equals cfi becomes
     * currentBookmark, and a failed lookup clears it. Each call disposes the previous lookup.
     */
    fun loadHighlights(cfi: String?) {
        when (cfi) {
            null -> resetSearch()
            else -> {
                noteDisposable?.dispose()
                noteDisposable = noteRepository.getNote(cfi)
                    .map { it.toVo() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        stateFlow.update { current ->
                            current.copy(
                                currentBookmark = it,
                            )
                        }
                    }, { resetSearch() })
            }
        }
    }

    /**
     * Replaces all four detail fields together. readPercentage may be null when the page reports
     * no progress.
     */
    fun setPageExtra(
        chapterName: String,
        pageValue: String,
        previewText: String,
        readPercentage: Int?,
    ) {
        stateFlow.update {
            it.copy(
                pageExtra = State.PageExtra(
                    chapterName = chapterName,
                    pageValue = pageValue,
                    previewText = previewText,
                    readPercentage = readPercentage,
                )
            )
        }
    }

    /**
     * Sets the page direction that turnPageForward and turnPageBackward follow; until it is set,
     * page turns are ignored. The state keeps only the direction, so useAnimation changes nothing
     * here.
     */
    fun updateDirection(
        readingDirection: ReadingDirection,
        @Suppress("UNUSED_PARAMETER") useAnimation: Boolean,
    ) {
        // The when has no else, so it must cover every ReadingDirection; a new value would stop
        // this from compiling.
        stateFlow.update {
            it.copy(
                pageDirection = when (readingDirection) {
                    ReadingDirection.RIGHT_TO_LEFT -> EpubPageDirection.RTL
                    ReadingDirection.LEFT_TO_RIGHT -> EpubPageDirection.LTR
                },
            )
        }
    }

    /** The page's state under the name the fragment's collectors read it by. */
    val uiState get() = state
    /**
     * This and uiStateFlow hand out the mutable flow itself, so callers can update the state
     * directly.
     */
    val mutableUiState get() = stateFlow
    val uiStateFlow get() = stateFlow
    /**
     * Snapshot of the current cfi; it is null until a position is known.
     */
    val cfi get() = state.value.cfi
    /** The book files, under the name the fragment and the asset loader read them by. */
    val fileManager get() = fileRepository
    /** The footer's click in a reflowable book shows or hides the page number (ViewClickDispatcher kind 10). */
    val toggleTopicDisplay = ToggleEpubTopicDisplayUseCase(epubSettingsStore, deleteNoteUseCase)


    /** Drops an action that the fragment has run. */
    fun actionSent(action: State.Action) {
        // List minus removes only the first equal element. Data-class actions compare by value, so
        // if two equal actions are queued, one call removes one of them. Object actions are single
        // instances.
        stateFlow.update { current -> current.copy(actions = current.actions - action) }
    }

    /** The page's detail of the page shown (chapter, page label, preview text, progress). */
    fun onPageChangedDetail(chapter: String, page: String, previewText: String, progress: Int?) {
        setPageExtra(chapterName = chapter, pageValue = page, previewText = previewText, readPercentage = progress)
    }

    /**
     * Only loadJob is cancelled. The collectors keep running until the view model is cleared.
     */
    fun onViewDestroyed() {
        loadJob?.cancel()
    }

    /** Loads the book into the page that has just finished loading, with the stored settings. */
    suspend fun loadBook() {
        // layoutFlowLoader collects asSettingsFlow, which is combine(...).take(1). combine emits
        // only after all eleven setting flows have emitted, so this call suspends until then,
        // queues one LoadBook and returns.
        layoutFlowLoader()
    }

    /**
     * loadStatus changes only here and in onScrollStart; it starts as IDLE.
     */
    fun onBookReady() {
        stateFlow.update { it.copy(loadStatus = State.LoadStatus.READY) }
    }

    fun onScrollStart() {
        stateFlow.update { it.copy(loadStatus = State.LoadStatus.BUSY) }
    }

    /**
     * Progress of the page-list remapping, stored as given.
     */
    fun setRemapProgress(progress: Int) {
        stateFlow.update { it.copy(pageListProgress = progress) }
    }

    /** The page now shows the page at cfi: the display follows from the page list. */
    fun onCfiChanged(cfi: String) {
        // setCfi must run first, because updateDisplay looks up the new cfi in the page list.
        setCfi(cfi)
        updateDisplay()
    }

    /** The display of the page at the current cfi, once the page list holds it. */
    private fun updateDisplay() {
        // If there is no page list yet, nothing is emitted and the old display stays.
        val current = state.value
        val pageList = current.pageList ?: return
        // Example: in a 300-entry list, cfi matches index 41 whose absolutePage is 42, so a
        // display built from (42, 300, 42) is emitted. If there is no match, nothing is emitted.
        val index = pageList.indexOfFirst { it.cfi == current.cfi }
        if (index >= 0) {
            val page = pageList[index].absolutePage
            displayInfoFlow.tryEmit(EpubDisplayInfoVO(page, pageList.size, page))
        }
    }

    /**
     * topicFlow replays the latest list to progressFlowJob and to any searchBook job; TocChanged
     * tells the fragment to redraw the contents.
     */
    fun setTopics(topics: List<EpubTopicVO>) {
        topicFlow.tryEmit(topics)
        stateFlow.update { current -> current.copy(actions = current.actions + State.Action.TocChanged) }
    }

    /**
     * Only prompts the reader; openUrl queues the actual opening after the reader agrees.
     */
    fun onUrlClicked(url: String) {
        stateFlow.update { current -> current.copy(actions = current.actions + State.Action.PromptToOpenUrl(url)) }
    }

    /** The reader agreed to leave the book for the link: the page opens it outside the app. */
    fun openUrl(url: String) {
        stateFlow.update { current -> current.copy(actions = current.actions + State.Action.OpenUrl(url)) }
    }

    /**
     * A continuous book that reaches its end counts as being on the last page.
     */
    fun onContinuousBookFinished() {
        onLastPageLocated(true)
    }

    /**
     * itemFlowJob and progressFlowJob also set this flag; whichever writes last wins.
     */
    fun onLastPageLocated(isLast: Boolean) {
        stateFlow.update { it.copy(isOnLastPage = isLast) }
    }

    /**
     * Queued for the fragment to show the image; nothing is stored.
     */
    fun openImage(imageFile: File) {
        stateFlow.update { current -> current.copy(actions = current.actions + State.Action.OpenImage(imageFile)) }
    }

    /**
     * A touch in the centre of the page queues DismissMenu for the fragment.
     */
    fun onCenterTouch() {
        stateFlow.update { current -> current.copy(actions = current.actions + State.Action.DismissMenu) }
    }

    /**
     * noteFlowCollectorJob moves cfi between displays only while the status is COMPLETE.
     */
    fun onSearchCompleted() {
        stateFlow.update { it.copy(searchStatus = State.SearchStatus.COMPLETE) }
    }

    /**
     * progressFlowJob also sets INTERRUPTED on every topic list it receives.
     */
    fun onSearchInterrupted() {
        stateFlow.update { it.copy(searchStatus = State.SearchStatus.INTERRUPTED) }
    }

    /**
     * Sets the list and its keys together and then recomputes the display for the current cfi.
     */
    fun setPageList(pageList: List<EpubPageVO>, bridgeVersion: String, pageListKey: String) {
        stateFlow.update { it.copy(pageList = pageList, bridgeVersion = bridgeVersion, pageListKey = pageListKey) }
        updateDisplay()
    }

    /** The page list that the page has worked out for one bridge version and page key. */
    fun onPageListLoaded(
        bookFormatVersion: String,
        pageKey: String,
        isLandscape: Boolean,
        isValid: Boolean,
        dataString: String,
        pages: List<EpubPageVO>,
        dataMap: List<String>,
    ) {
        // Same fields as setPageList. dataString, dataMap, isLandscape and isValid are only passed
        // on to caching.
        stateFlow.update {
            it.copy(
                bridgeVersion = bookFormatVersion,
                pageListKey = pageKey,
                pageList = pages,
            )
        }
        updateDisplay()
        // Cached for the next time the page asks (requestPageList); the page texts count as
        // loaded once they are cached.
        viewModelScope.launch {
            setPageListInfo(bookFormatVersion, pageKey, this@Epub3WebViewViewModel, isLandscape, dataString, dataMap, isValid)
        }
    }

    /** The page asks for the cached page list of one bridge version and page key. */
    fun requestPageList(bridgeVersion: String, pageKey: String, isLandscape: Boolean) {
        // Shares pageJob with startPageLoad, so a cache request cancels a pending load and the
        // reverse.
        pageJob?.cancel()
        pageJob = viewModelScope.launch {
            loadPageListCache(this@Epub3WebViewViewModel, bridgeVersion, isLandscape, pageKey)
        }
    }

    /** The page's layout report: spread, page turning and scroll direction as the bridge codes them. */
    fun setDisplayLayout(layoutModeRaw: Int, pageTurningModeRaw: Int, scrollDirectionRaw: Int) {
        // The raw codes are stored as the bridge sends them; nothing here decodes them.
        stateFlow.update {
            it.copy(layoutModeRaw = layoutModeRaw, pageTurningModeRaw = pageTurningModeRaw, scrollDirectionRaw = scrollDirectionRaw)
        }
    }

    /**
     * Null is allowed and stored as null.
     */
    fun setFontSize(fontSizePercent: Int?) {
        stateFlow.update { it.copy(fontSizePercent = fontSizePercent) }
    }

    /**
     * The settings of the paged, webtoon (comic) and fixed-layout books and the writing mode, as
     * they change; each book gets the ones of its kind, as LoadBook chooses them.
     */
    private suspend fun layoutSettingsLoader() = coroutineScope {
        // Example: a book whose contentFormat is not FIXED_LAYOUT collects getTocFlow and
        // getDownloadsFlow, queuing SetPageTurningMode and SetWritingMode. isComic is checked only
        // for fixed-layout books. distinctUntilChanged drops repeated equal values, and
        // coroutineScope keeps this function suspended while both child collectors run.
        val settings = epubSettingsStore.epubSettingsRepository
        val isFixedLayout = book.contentFormat == BookLayout.FIXED_LAYOUT
        if (!isFixedLayout) {
            launch { settings.getTocFlow().distinctUntilChanged().collect { emitAction(State.Action.SetPageTurningMode(it)) } }
            launch { settings.getDownloadsFlow().distinctUntilChanged().collect { emitAction(State.Action.SetWritingMode(it)) } }
        } else if (book.isComic) {
            launch { settings.getFavoritesFlow().distinctUntilChanged().collect { emitAction(State.Action.SetLayoutModeAlt(it)) } }
            launch { settings.getBookmarks().distinctUntilChanged().collect { emitAction(State.Action.SetPageTurningModeAlt(it)) } }
        } else {
            launch { settings.getLabelsFlow().distinctUntilChanged().collect { emitAction(State.Action.SetLayoutModeOther(it)) } }
            launch { settings.getPagesFlow().distinctUntilChanged().collect { emitAction(State.Action.SetPageTurningModeOther(it)) } }
        }
    }

    /**
     * Appends to the queue; the fragment removes the action through actionSent.
     */
    private fun emitAction(action: State.Action) {
        stateFlow.update { current -> current.copy(actions = current.actions + action) }
    }

    /** The book's record as the page's book, from the book use case. */
    private fun RepositoryHolder.getBookFlow(bookId: String): Flow<BookVO> =
        BookFlowMapper(settingsRepository.observeBook(bookId), this@Epub3WebViewViewModel)

    /** The stored settings that the book is loaded with, once, when it is loaded. */
    private fun EpubSettingsBookSource.asSettingsFlow(@Suppress("UNUSED_PARAMETER") bookId: String): Flow<LayoutSettings?> {
        // values[i] follows the order of the list, which must match the LayoutSettings
        // constructor; for example, values[7] from getTocFlow becomes pageTurningPaged. A flow
        // that emits a value of another type makes its cast throw ClassCastException. combine
        // waits for all eleven flows to emit once, and take(1) then completes.
        val settings = epubSettingsRepository
        return combine(
            listOf(
                settings.getAnnotations(), settings.getProfileFlow(), settings.getStatusFlow(),
                settings.getSettingsFlow(), settings.getPageModeFlow(), settings.getFavoritesFlow(),
                settings.getLabelsFlow(), settings.getTocFlow(), settings.getBookmarks(),
                settings.getPagesFlow(), settings.getDownloadsFlow(),
            )
        ) { values ->
            LayoutSettings(
                values[0] as EpubBackground, values[1] as EpubFont, values[2] as EpubFontSize,
                values[3] as EpubLineSpacing, values[4] as EpubPageMode, values[5] as EpubPageMode,
                values[6] as EpubPageMode, values[7] as ComicTurningMode, values[8] as ComicTurningMode,
                values[9] as ComicTurningMode, values[10] as WritingMode,
            )
        }.take(1)
    }

    /** Whether topics show, as stored in the reader's settings. */
    private fun BookCacheUseCase.getDefaultChapterEnableStatus(): Flow<EpubTopicDisplay> =
        epubSettingsStore.epubSettingsRepository.getTopicDisplayFlow()

    /** The topics that the page reports. */
    private operator fun EpubSettingsStore.invoke(
        @Suppress("UNUSED_PARAMETER") bookId: String,
        @Suppress("UNUSED_PARAMETER") isFullPreviewEnabled: Boolean,
        @Suppress("UNUSED_PARAMETER") isPreview: Boolean,
        @Suppress("UNUSED_PARAMETER") epubFontSize: EpubFontSize,
    ): Flow<List<EpubTopicVO>> = topicFlow

    /** The stored font size. */
    private suspend fun EpubSettingsBookSource.getEpubFontSize(): EpubFontSize =
        epubSettingsRepository.getStatusFlow().first()

    /** The stored jump mode, as the page turns follow it. */
    private fun LiveDataBinder.asPageDirFlow(@Suppress("UNUSED_PARAMETER") bookFlow: Flow<BookVO>): Flow<EpubJumpMode> =
        epubSettingsStore.epubSettingsRepository.getJumpModeFlow().map { toEpubJumpMode(it) }

    /** The topics found for a search: the page's topics (the search itself runs in the page). */
    private fun EpubSettingsAccessor.searchTopics(
        @Suppress("UNUSED_PARAMETER") book: BookVO,
        @Suppress("UNUSED_PARAMETER") cameFromDeepLink: Boolean,
        @Suppress("UNUSED_PARAMETER") isAuthenticated: Boolean,
        @Suppress("UNUSED_PARAMETER") cfi: String?,
        @Suppress("UNUSED_PARAMETER") foundRangeList: List<EpubSearchResultVO>?,
    ): Flow<List<EpubTopicVO>> = topicFlow.take(1)

    /**
     * bookId is ignored. The shared flow replays its last display to each new collector and then
     * delivers every new one.
     */
    private fun getDisplayInfoFlow(@Suppress("UNUSED_PARAMETER") bookId: String): Flow<EpubDisplayInfoVO> = displayInfoFlow
    /**
     * bookId is ignored; collectors get the last replayed cache result and every later one.
     */
    private fun getPageListFlow(@Suppress("UNUSED_PARAMETER") bookId: String): Flow<Result<String>> = pageListResultFlow
    /**
     * Returns without emitting when there is no bridge version or no pageListKey. The Elvis return
     * runs before the loader is called, so nothing is read in that case. Orientation is taken from
     * the current configuration.
     */
    private suspend fun loadPageList(bookId: String, @Suppress("UNUSED_PARAMETER") cfi: String?, pageListKey: String?) {
        val bridgeVersion = state.value.bridgeVersion ?: return
        val isLandscape = application.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        pageListResultFlow.emit(pageListCacheLoader(bookId, bridgeVersion, isLandscape, pageListKey ?: return))
    }

    /** The display's fields under the names that the page's jobs read. */
    private val EpubDisplayInfoVO.pageValueStr get() = startPage.toString()
    /**
     * Null when there is no page list or when startPageIndex falls outside it.
     */
    private val EpubDisplayInfoVO.lastCfi get() = state.value.pageList?.getOrNull(startPageIndex)?.cfi
    /** A topic's page, for the last-page check: the book's last page. */
    private val EpubTopicVO.page get() = state.value.display?.lastPage ?: Int.MAX_VALUE
    /**
     * Full preview follows the purchase flag.
     */
    private val BookVO.fullPreviewEnabled get() = isPurchased
    /**
     * Always null, so in chapterFlowLoader the stored default always decides topic display.
     */
    private val BookVO.chapterEnabledStatusFlag: EpubTopicDisplay? get() = null
    /**
     * A bookmark's title stands for its page value. itemFlowJob compares it with the display's
     * start page as a string.
     */
    private val NoteVO.pageValue get() = title

    /**
     * Collects for the life of the scope. The id used to start it is the saved-state book's id.
     */
    private suspend fun Epub3WebViewViewModel.bookFlowLoader() {
        bookRepository.getBookFlow(book.id).collect { book ->
            stateFlow.update { current ->
                current.copy(
                    book = book,
                )
            }
        }
    }

    /**
     * Reads KEY_CFI again rather than state.cfi, so later setCfi calls do not change where
     * LoadBook starts. The note lists are whatever the LiveData holds at that moment, or empty if
     * it has not emitted yet.
     */
    private suspend fun Epub3WebViewViewModel.layoutFlowLoader() {
        epubSettingsStore.asSettingsFlow(book.id)
            .filterNotNull()
            .collect { settings ->
                stateFlow.update { current ->
                    current.copy(
                        actions = current.actions + State.Action.LoadBook(
                            cfi = savedStateHandle.get<String>("Epub3WebViewViewModel.KEY_CFI"),
                            bookmarkList = bookmarkLiveData?.value ?: emptyList(),
                            epubBackground = settings.epubColor,
                            epubFont = settings.epubFont,
                            epubFontSize = settings.epubFontSize,
                            epubLineSpacing = settings.epubLineSpacing,
                            epubPageMode = settings.epubPageMode,
                            highlightList = highlightLiveData?.value ?: emptyList(),
                            spreadWebtoon = settings.spreadWebtoon,
                            spreadFixed = settings.spreadFixed,
                            pageTurningPaged = settings.pageTurningPaged,
                            pageTurningWebtoon = settings.pageTurningWebtoon,
                            pageTurningFixed = settings.pageTurningFixed,
                            writingMode = settings.writingMode,
                        ),
                    )
                }
            }
    }

    /**
     * The result lands in state.epubTopicDisplay, which drives isTopicVisible, isPageListLoading
     * and isPageListReady.
     */
    private suspend fun Epub3WebViewViewModel.chapterFlowLoader() {
        // Each stored setting or book emission takes the other's latest. A per-book flag,
        // when non-null, overrides the default.
        settingsRepository.getDefaultChapterEnableStatus()
            .combine(
                bookRepository.getBookFlow(book.id)
                    .map { it.chapterEnabledStatusFlag },
            ) { defaultValue, chapterEnabledStatusFlag ->
                (chapterEnabledStatusFlag ?: defaultValue)
            }.collect { epubTopicDisplay ->
                stateFlow.update { current ->
                    current.copy(
                        epubTopicDisplay = epubTopicDisplay,
                    )
                }
            }
    }

    /**
     * getTopicFlow(...) is the invoke extension and returns topicFlow. The stored font size is
     * read once, and this suspends until that setting emits. Example: display startPage 120 and
     * lastPage 120 with a non-empty topic list gives 120 >= 120, so the reader is on the last
     * page. Each list also sets searchStatus to INTERRUPTED.
     */
    private suspend fun Epub3WebViewViewModel.progressFlowJob() {
        getTopicFlow(
            bookId = book.id,
            isFullPreviewEnabled = book.fullPreviewEnabled,
            isPreview = book.isPreview,
            epubFontSize = epubSettingsStore.getEpubFontSize(),
        ).collect { topicList ->
            stateFlow.update { current ->
                current.copy(
                    isOnLastPage = current.display?.currentPage.let { pageIndex ->
                        when (pageIndex) {
                            // With no display yet, the reader is never on the last page.
                            null -> false
                            else -> pageIndex >= (topicList.lastOrNull()?.page ?: current.display?.pageCount ?: Int.MAX_VALUE)
                        }
                    },
                    searchStatus = State.SearchStatus.INTERRUPTED,
                    topicList = topicList,
                )
            }
        }
    }

    /**
     * Follows the stored jump mode, mapped by toEpubJumpMode. asPageDirFlow ignores the book flow
     * passed to it.
     */
    private suspend fun Epub3WebViewViewModel.chapterFlowJob() {
        epubStateRepository.asPageDirFlow(bookRepository.getBookFlow(book.id))
            .collect { epubJumpMode ->
                stateFlow.update { current ->
                    current.copy(
                        epubJumpMode = epubJumpMode,
                    )
                }
            }
    }

    /**
     * With no topics, the new start page is compared with the new display's lastPage. With topics,
     * topic.page reads the display still in the state, which is the previous one. Example:
     * previous lastPage 50 and new startPage 51 give true.
     */
    private suspend fun Epub3WebViewViewModel.itemFlowJob() {
        epubRepository.getDisplayInfoFlow(bookId = book.id).collect { displayInfo ->
            val isOnLastPage = displayInfo.currentPage >= state.value.topicList
                .lastOrNull()
                ?.page
                ?: displayInfo.pageCount

            // A bookmark stays current only if its title equals the new start page as a string;
            // for example, title "42" with startPage 42 keeps it. Any other bookmark is cleared.
            stateFlow.update { current ->
                current.copy(
                    display = displayInfo,
                    currentBookmark = current.currentBookmark
                        .takeIf { it?.pageValue == displayInfo.pageValueStr },
                    isOnLastPage = isOnLastPage,
                )
            }
        }
    }

    /**
     * Pairs each display with the next one. cfi is set to the new display's lastCfi only when
     * searchStatus is COMPLETE, lastCfi differs between the pair, and the current cfi is non-null
     * and differs from it. In every other case cfi becomes null.
     */
    private suspend fun Epub3WebViewViewModel.noteFlowCollectorJob() {
        val displayInfoFlow = epubRepository.getDisplayInfoFlow(bookId = book.id)
        // Pairs each display info with the one emitted after it
        displayInfoFlow.zip(displayInfoFlow.drop(1)) { old, new -> old to new }
            .collect { zip ->
                stateFlow.update { current ->
                    current.copy(
                        cfi = zip.takeUnless { current.searchStatus != State.SearchStatus.COMPLETE }
                            ?.second
                            ?.lastCfi
                            ?.takeIf { cfi ->
                                current.searchStatus == State.SearchStatus.COMPLETE &&
                                        zip.first.lastCfi != zip.second.lastCfi &&
                                        current.cfi?.takeIf { it != cfi } != null
                            },
                    )
                }

                // Example: while the status is IDLE, every pair nulls cfi, so a note lookup by the
                // book id follows each display change.
                if (state.value.cfi == null) {
                    loadBookmarks(bookId = book.id)
                }
            }
    }

    /**
     * A successful read queues its string as SetPageListStr. A failure with a full pageListState
     * restarts the load with resetPage. Because that reset nulls the page list, pageListState is
     * null when the restarted load's result arrives, so a second failure starts nothing. A failure
     * without that state is ignored.
     */
    private suspend fun Epub3WebViewViewModel.flowUpdateCollectorJob() {
        epubPageRepository.getPageListFlow(bookId = book.id)
            .collect { result ->
                val pageList = state.value.pageListState
                when {
                    result.isSuccess -> {
                        // This branch runs only on success, so the "" default is never used here.
                        val output = result.getOrDefault("")
                        stateFlow.update { current ->
                            current.copy(
                                actions = current.actions + State.Action.SetPageListStr(
                                    pageListStr = output,
                                ),
                            )
                        }
                    }

                    pageList != null -> {
                        stateFlow.update { current ->
                            current.copy(
                                pageListKey = pageList.pageListKey
                                    .takeIf { current.pageListKey == null }
                                    ?: pageList.pageListKey,
                            )
                        }

                        // Uses the key from before the reset, because clearPageState nulls
                        // state.pageListKey.
                        startPageLoad(
                            cfi = null,
                            pageListKey = pageList.pageListKey,
                            resetPage = true,
                        )
                    }
                }
            }
    }

    /**
     * Every change goes through copy inside stateFlow.update, which retries on conflict, so
     * concurrent collectors do not overwrite each other. Body vals without get() are recomputed on
     * each copy. Only primary-constructor properties take part in equals and copy.
     */
    data class State(
        val actions: List<Action>,
        val book: BookVO,
        val bridgeVersion: String?,
        val cfi: String?,
        val currentBookmark: NoteVO?,
        val display: EpubDisplayInfoVO?,
        val epubJumpMode: EpubJumpMode?,
        val epubTopicDisplay: EpubTopicDisplay?,
        val isOnLastPage: Boolean,
        val isPageTextLoaded: Boolean,
        val pageDirection: EpubPageDirection?,
        val pageExtra: PageExtra?,
        val pageList: List<EpubPageVO>?,
        val pageListKey: String?,
        val pageListProgress: Int,
        val pageStartTime: Long,
        val searchStatus: SearchStatus,
        val topicList: List<EpubTopicVO>,
        val loadStatus: LoadStatus = LoadStatus.IDLE,
        val layoutModeRaw: Int? = null,
        val pageTurningModeRaw: Int? = null,
        val scrollDirectionRaw: Int? = null,
        val fontSizePercent: Int? = null,
        val copyText: String? = null,
    ) {
        /**
         * Computed once per copy from epubTopicDisplay.
         */
        val isTopicVisible = epubTopicDisplay == EpubTopicDisplay.VISIBLE
        val isRightToLeft get() = pageDirection == EpubPageDirection.RTL
        /** The reading direction that the page reports, as the activity takes it. */
        val direction get() = when (pageDirection) {
            EpubPageDirection.RTL -> ReadingDirection.RIGHT_TO_LEFT
            EpubPageDirection.LTR -> ReadingDirection.LEFT_TO_RIGHT
            null -> null
        }
        /** The chapter of the page shown, for the caption. */
        val title get() = pageExtra?.chapterName ?: ""
        /** The first page shown, for the page label. */
        val pageIndex get() = display?.startPage ?: 0
        /** The page label shows once the page list is ready. */
        val pageLabelVisible get() = isPageListReady

        /** The page's load events: ready once the book is shown, busy while it scrolls. */
        enum class LoadStatus {
            IDLE, READY, BUSY
        }
        /**
         * Non-null only when bridgeVersion, display, pageList and pageListKey are all set;
         * clearPageState makes it null.
         */
        val pageListState = if (bridgeVersion != null && display != null && pageList != null && pageListKey != null) {
            EpubPageListStateVO(
                bridgeVersion,
                display,
                isPageTextLoaded,
                pageList,
                pageListKey,
            )
        } else {
            null
        }
        /**
         * pageCount is the display's lastPage. Example: a list of 300 entries and a display with
         * start 42 and last 43 gives 300 > 42, so the cfi of entry 41 is used. A startPage of 0
         * gives index -1, and getOrNull returns null.
         */
        val firstPageCfi = if (display != null && pageList != null && pageList.size > display.pageCount - 1) {
            pageList.getOrNull(display.currentPage - 1)?.cfi
        } else {
            null
        }
        /**
         * When topics are hidden, both flags are false, whatever the page list holds.
         */
        val isPageListLoading = epubTopicDisplay == EpubTopicDisplay.VISIBLE && firstPageCfi == null
        val isPageListReady = epubTopicDisplay == EpubTopicDisplay.VISIBLE && firstPageCfi != null

        /**
         * Commands queued in State.actions until the fragment reports them through actionSent.
         */
        sealed interface Action {
            data class AddSearchResults(
                val searchResultList: List<EpubSearchResultVO>,
            ) : Action

            object ClearSearchResults : Action
            data class GoToCfi(
                val cfi: String,
            ) : Action

            data class GoToHref(
                val href: String,
            ) : Action

            object NextPage : Action
            object PreviousPage : Action
            /**
             * Carries the same settings as LayoutSettings, plus the start cfi and the note lists
             * held when it was built.
             */
            data class LoadBook(
                val cfi: String?,
                val bookmarkList: List<NoteVO>,
                val epubBackground: EpubBackground,
                val epubFont: EpubFont,
                val epubFontSize: EpubFontSize,
                val epubLineSpacing: EpubLineSpacing,
                val epubPageMode: EpubPageMode,
                val highlightList: List<NoteVO>,
                val spreadWebtoon: EpubPageMode,
                val spreadFixed: EpubPageMode,
                val pageTurningPaged: ComicTurningMode,
                val pageTurningWebtoon: ComicTurningMode,
                val pageTurningFixed: ComicTurningMode,
                val writingMode: WritingMode,
            ) : Action

            data class OpenAudio(
                val audioFile: File,
            ) : Action

            data class OpenImage(
                val imageFile: File,
            ) : Action

            data class OpenUrl(
                val url: String,
            ) : Action

            data class OpenVideo(
                val videoFile: File,
            ) : Action

            /**
             * Queued by goToNextPage instead of NextPage while isOnLastPage is true.
             */
            object PreviousPageAction : Action
            data class PromptToOpenUrl(
                val url: String,
            ) : Action

            data class SearchContent(
                val keyword: String,
            ) : Action

            data class SelectHighlight(
                val highlight: NoteVO,
            ) : Action

            /**
             * The stored property is cfieven. The secondary constructor takes cfiEven, and its
             * default Unit parameter keeps the two JVM signatures apart.
             */
            data class SelectRange(
                val cfi: String,
                val cfieven: String,
                val chapterName: String,
                val highlightText: String,
                val pageValue: String,
            ) : Action {
                constructor(
                    cfi: String,
                    cfiEven: String,
                    chapterName: String,
                    highlightText: String,
                    pageValue: String,
                    @Suppress("UNUSED_PARAMETER") unused: Unit = Unit,
                ) : this(cfi, cfiEven, chapterName, highlightText, pageValue)
            }

            data class SetBookmarkList(
                val bookmarkList: List<NoteVO>,
            ) : Action

            data class SetEpubBackground(
                val epubBackground: EpubBackground,
            ) : Action

            data class SetEpubFont(
                val epubFont: EpubFont,
            ) : Action

            data class SetEpubFontSize(
                val epubFontSize: EpubFontSize,
            ) : Action {
                /**
                 * Lets the settings collectors pass the value as the named argument eventType;
                 * the Unit parameter keeps this JVM signature apart from the primary one.
                 */
                constructor(
                    eventType: EpubFontSize,
                    @Suppress("UNUSED_PARAMETER") unused: Unit = Unit,
                ) : this(eventType)
            }

            data class SetEpubLineSpacing(
                val epubLineSpacing: EpubLineSpacing,
            ) : Action {
                /**
                 * Lets the settings collectors pass the value as the named argument eventType;
                 * the Unit parameter keeps this JVM signature apart from the primary one.
                 */
                constructor(
                    eventType: EpubLineSpacing,
                    @Suppress("UNUSED_PARAMETER") unused: Unit = Unit,
                ) : this(eventType)
            }

            data class SetEpubPageMode(
                val epubPageMode: EpubPageMode,
            ) : Action {
                /**
                 * Lets the settings collectors pass the value as the named argument eventType;
                 * the Unit parameter keeps this JVM signature apart from the primary one.
                 */
                constructor(
                    eventType: EpubPageMode,
                    @Suppress("UNUSED_PARAMETER") unused: Unit = Unit,
                ) : this(eventType)
            }

            data class SetHighlightList(
                val highlightList: List<NoteVO>,
            ) : Action

            /**
             * The raw page-list text read from the cache, as flowUpdateCollectorJob queues it.
             */
            data class SetPageListStr(
                val pageListStr: String,
            ) : Action

            /**
             * Queued by clearSelection; it is separate from the clearPageState function, which
             * resets fields.
             */
            object ClearPageState : Action
            object TocChanged : Action
            object DismissMenu : Action
            /**
             * The actions from here to SetWritingMode are queued by layoutSettingsLoader. The Alt
             * ones are for fixed-layout comics, the Other ones for other fixed-layout books, and
             * SetPageTurningMode and SetWritingMode for every book that is not fixed layout.
             */
            data class SetPageTurningMode(val pageTurningMode: ComicTurningMode) : Action
            data class SetLayoutModeAlt(val layoutMode: EpubPageMode) : Action
            data class SetPageTurningModeAlt(val pageTurningMode: ComicTurningMode) : Action
            data class SetLayoutModeOther(val layoutMode: EpubPageMode) : Action
            data class SetPageTurningModeOther(val pageTurningMode: ComicTurningMode) : Action
            data class SetWritingMode(val writingMode: WritingMode) : Action
        }

        /**
         * Details of the page shown, set through setPageExtra; title reads chapterName from here.
         */
        data class PageExtra(
            val chapterName: String,
            val pageValue: String,
            val previewText: String,
            val readPercentage: Int?,
        )

        /**
         * Starts as IDLE. The completed and interrupted callbacks set it, and progressFlowJob sets
         * INTERRUPTED.
         */
        enum class SearchStatus {
            COMPLETE, IDLE, INTERRUPTED
        }
    }
}

/** The notes of one book and type in the note table, as the page's note lists observe them. */
@Suppress("UNCHECKED_CAST")
private fun NoteSyncManager.getNotes(bookId: String, type: NoteType): LiveData<List<NoteEntity>> =
    queryNotesCursor(bookId, type.annotationType) as LiveData<List<NoteEntity>>

/** One note of the note table by its uuid, read on the io scheduler. */
private fun NoteSyncManager.getNote(uuid: String): Single<NoteEntity> =
    Single.fromCallable { findNoteByUuid(uuid) }.subscribeOn(Schedulers.io())

/**
 * Keeps list order; an empty list maps to an empty list.
 */
private fun List<NoteEntity>.toVoList(): List<NoteVO> = map { it.toVo() }

/**
 * Converts through the note record form into the view object.
 */
private fun NoteEntity.toVo(): NoteVO = NoteVO.fromDO(toNoteRecord())

/** The book type code of the reading log: its layout's code, as the other readers log it. */
private fun toBookType(layout: BookLayout?): Int? = BookLayout.layoutToInt(layout)

/**
 * The layout is what toBookType turns into the reading-log code.
 */
private val BookVO.type: BookLayout? get() = contentFormat

/** The book's version, as the reading log takes it: its edition. */
private val BookVO.version: String? get() = edition

/** The reading log of one page's span, in logReadingTime's order. */
private fun ActionLogRepository.addReadingLog(
    bookType: Int,
    bookId: String,
    version: String?,
    endTime: Long,
    startTime: Long,
): Completable = logReadingTime(bookType, endTime, startTime, bookId, version)

/** The display's first and last page under the names that the page's state reads. */
private val EpubDisplayInfoVO.currentPage get() = startPage
/**
 * pageCount is the last page shown, not the size of the page list, wherever the state compares
 * against it.
 */
private val EpubDisplayInfoVO.pageCount get() = lastPage

/** The stored settings that the book is loaded with. */
private data class LayoutSettings(
    val epubColor: EpubBackground,
    val epubFont: EpubFont,
    val epubFontSize: EpubFontSize,
    val epubLineSpacing: EpubLineSpacing,
    val epubPageMode: EpubPageMode,
    val spreadWebtoon: EpubPageMode,
    val spreadFixed: EpubPageMode,
    val pageTurningPaged: ComicTurningMode,
    val pageTurningWebtoon: ComicTurningMode,
    val pageTurningFixed: ComicTurningMode,
    val writingMode: WritingMode,
)
