package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings

import analytics.AnalyticsLogger
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.epub.EpubSettingsBookSource
import app.epub.EpubSettingsLoader
import app.epub.EpubSettingsObserver
import app.epub.EpubSettingsPageSource
import app.epub.EpubSettingsQuery
import app.epub.EpubSettingsSaver
import app.epub.EpubSettingsStore
import app.epub.EpubSettingsSync
import app.login.SettingsCache
import app.notes.model.ComicTurningMode
import app.notes.model.JumpMode as StoredPageDirection
import app.notes.model.PageMode as PageLayout
import app.notes.model.TopicDisplay
import bookusecase.BookCacheUseCase
import epub.EpubPageDirection
import epub.FontAccessor
import epub.FontSizeAccessor
import epub.PageDirection
import epub.PageSpread
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import observers.ReadingSettingsObserver
import reader.FitMode
import reader.JumpMode
import reader.PageMode
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The fixed-layout settings sheet's state, written from its callers (EpubFixedLayoutSettingsFragment
 * and the toggle listeners) and the arguments that ViewModelFactories passes. The page direction,
 * the page layout and the turning mode (each of comic books and of other books) and the page-number
 * display are kept in the EPUB settings; the turn animation and the fit mode live in the state only.
 */
class EpubFixedLayoutSettingsViewModel(
    application: Application,
    private val analyticsLogger: AnalyticsLogger,
    private val bookUseCase: BookCacheUseCase,
    private val jumpModeSettings: EpubSettingsStore,
    private val comicPageLayoutSettings: EpubSettingsSync,
    private val topicDisplaySettings: EpubSettingsBookSource,
    private val pageLayoutSettings: EpubSettingsObserver,
    private val settingsCache: SettingsCache,
    private val comicTurningModeSettings: EpubSettingsSaver,
    private val turningModeSettings: EpubSettingsLoader,
    private val settingsQuery: EpubSettingsQuery,
    private val readingSettingsObserver: ReadingSettingsObserver,
    private val pageSettings: EpubSettingsPageSource,
    private val fontAccessor: FontAccessor,
    private val settingsSaver: EpubSettingsSaver,
    private val settingsStore: EpubSettingsStore,
    private val fontSizeAccessor: FontSizeAccessor,
    @JvmField val savedState: SavedStateHandle,
) : ViewModel() {

    /** The book whose settings are shown; put into the saved state under KEY_BOOK by the opener. */
    val book: BookVO = savedState.get<BookVO>(KEY_BOOK)!!

    /** The book's own page direction as the reader knows it when the sheet opens (KEY_BOOK_DIRECTION); null while unknown. */
    private val bookDirection: EpubPageDirection? = savedState.get<EpubPageDirection>(KEY_BOOK_DIRECTION)

    /**
     * The nine fields stand in the order that the Java listeners' copy names them: the layout of
     * comic books is the sixth, that of other books the eighth, the turning mode the ninth.
     */
    data class State(
        val actions: List<Action> = emptyList(),
        val jumpMode: JumpMode? = null,
        val pageDirection: PageDirection? = null,
        val fitMode: FitMode? = null,
        val topicDisplay: TopicDisplay? = null,
        val comicPageLayout: PageLayout? = null,
        val preferredFitMode: FitMode? = null,
        val pageLayout: PageLayout? = null,
        val turningMode: ComicTurningMode? = null,
    ) {
        /** Only the layout of the book's own kind is filled (the other stays null). */
        val pageSpread: PageSpread?
            get() = when (comicPageLayout ?: pageLayout) {
                PageLayout.SINGLE -> PageSpread.SINGLE
                PageLayout.SIDE_BY_SIDE -> PageSpread.DOUBLE
                null -> null
            }

        val pageMode: PageMode?
            get() = when (turningMode) {
                ComicTurningMode.SCROLL -> PageMode.SCROLLED
                ComicTurningMode.PAGE -> PageMode.PAGED
                null -> null
            }

        val preferredPageMode: PageMode? get() = pageMode

        sealed interface Action {
            data class SetIsViewActive(val isActive: Boolean) : Action
        }

        companion object {
            /** The listeners' copy: a set bit of mask keeps the field (bit 0 is the first field). */
            @JvmStatic
            fun copy(
                state: State,
                actions: List<Action>?,
                jumpMode: JumpMode?,
                pageDirection: PageDirection?,
                fitMode: FitMode?,
                topicDisplay: TopicDisplay?,
                comicPageLayout: PageLayout?,
                preferredFitMode: FitMode?,
                pageLayout: PageLayout?,
                turningMode: ComicTurningMode?,
                mask: Int,
            ) = State(
                actions = if (mask and 1 != 0) state.actions else actions!!,
                jumpMode = if (mask and 2 != 0) state.jumpMode else jumpMode,
                pageDirection = if (mask and 4 != 0) state.pageDirection else pageDirection,
                fitMode = if (mask and 8 != 0) state.fitMode else fitMode,
                topicDisplay = if (mask and 16 != 0) state.topicDisplay else topicDisplay,
                comicPageLayout = if (mask and 32 != 0) state.comicPageLayout else comicPageLayout,
                preferredFitMode = if (mask and 64 != 0) state.preferredFitMode else preferredFitMode,
                pageLayout = if (mask and 128 != 0) state.pageLayout else pageLayout,
                turningMode = if (mask and 256 != 0) state.turningMode else turningMode,
            )
        }
    }

    @JvmField val stateFlow: MutableStateFlow<State> = MutableStateFlow(State())

    private fun <T> collectInto(flow: Flow<T>, update: (State, T) -> State) {
        viewModelScope.launch {
            flow.distinctUntilChanged().collect { value -> stateFlow.update { update(it, value) } }
        }
    }

    private fun save(block: (Continuation<Unit>) -> Any?) {
        viewModelScope.launch { suspendCoroutineUninterceptedOrReturn<Unit> { block(it) } }
    }

    init {
        val repository = jumpModeSettings.epubSettingsRepository
        collectInto(repository.getJumpModeFlow()) { state, direction ->
            // DEFAULT follows the book's own direction, as the reader's page turns do; unknown, none is marked.
            state.copy(
                pageDirection = when (direction) {
                    StoredPageDirection.NEXT_BY_RIGHT -> PageDirection.LEFT_TO_RIGHT
                    StoredPageDirection.NEXT_BY_LEFT -> PageDirection.RIGHT_TO_LEFT
                    else -> when (bookDirection) {
                        EpubPageDirection.LTR -> PageDirection.LEFT_TO_RIGHT
                        EpubPageDirection.RTL -> PageDirection.RIGHT_TO_LEFT
                        null -> null
                    }
                }
            )
        }
        collectInto(topicDisplaySettings.epubSettingsRepository.getLibraryFlow()) { state, display ->
            state.copy(topicDisplay = display)
        }
        if (book.isComic) {
            collectInto(comicPageLayoutSettings.epubSettingsRepository.getFavoritesFlow()) { state, layout ->
                state.copy(comicPageLayout = layout)
            }
            collectInto(comicTurningModeSettings.epubSettingsRepository.getBookmarks()) { state, mode ->
                state.copy(turningMode = mode)
            }
        } else {
            collectInto(pageLayoutSettings.epubSettingsRepository.getLabelsFlow()) { state, layout ->
                state.copy(pageLayout = layout)
            }
            collectInto(turningModeSettings.epubSettingsRepository.getPagesFlow()) { state, mode ->
                state.copy(turningMode = mode)
            }
        }
    }

    fun setViewActive(isActive: Boolean) {
        stateFlow.update { it.copy(actions = it.actions + State.Action.SetIsViewActive(isActive)) }
    }

    fun onActionConsumed(action: State.Action) {
        stateFlow.update { it.copy(actions = it.actions - action) }
    }

    /** The turn animation is kept for the sheet only (the EPUB settings hold none). */
    fun setJumpMode(jumpMode: JumpMode) {
        stateFlow.update { it.copy(jumpMode = jumpMode) }
    }

    fun setFitMode(fitMode: FitMode) {
        stateFlow.update { it.copy(fitMode = fitMode) }
    }

    fun setPageDirection(pageDirection: PageDirection) {
        stateFlow.update { it.copy(pageDirection = pageDirection) }
        val stored = when (pageDirection) {
            PageDirection.LEFT_TO_RIGHT -> StoredPageDirection.NEXT_BY_RIGHT
            PageDirection.RIGHT_TO_LEFT -> StoredPageDirection.NEXT_BY_LEFT
        }
        save { jumpModeSettings.epubSettingsRepository.saveBookmark(stored, it) }
    }

    /** AUTO has no stored value: the sheet shows it and the book's last layout stays. */
    fun setPageSpread(pageSpread: PageSpread) {
        val layout = when (pageSpread) {
            PageSpread.SINGLE -> PageLayout.SINGLE
            PageSpread.DOUBLE -> PageLayout.SIDE_BY_SIDE
            PageSpread.AUTO -> return
        }
        stateFlow.update { if (book.isComic) it.copy(comicPageLayout = layout) else it.copy(pageLayout = layout) }
        setPageLayout(layout)
    }

    fun setPageMode(pageMode: PageMode) {
        val mode = if (pageMode == PageMode.SCROLLED) ComicTurningMode.SCROLL else ComicTurningMode.PAGE
        stateFlow.update { it.copy(turningMode = mode) }
        setScrollMode(mode)
    }

    private fun setPageLayout(layout: PageLayout) {
        viewModelScope.launch { savePageLayout(layout) }
    }

    private fun setScrollMode(mode: ComicTurningMode) {
        viewModelScope.launch { saveScrollMode(mode) }
    }

    /** Saves the layout of the book's kind (SetPageLayoutCoroutine's work). */
    suspend fun savePageLayout(layout: PageLayout) {
        suspendCoroutineUninterceptedOrReturn<Unit> {
            if (book.isComic) comicPageLayoutSettings.epubSettingsRepository.removeFavorite(layout, it)
            else pageLayoutSettings.epubSettingsRepository.deleteBook(layout, it)
        }
    }

    /** Saves the turning mode of the book's kind (SetScrollModeCoroutine's work). */
    suspend fun saveScrollMode(mode: ComicTurningMode) {
        suspendCoroutineUninterceptedOrReturn<Unit> {
            if (book.isComic) comicTurningModeSettings.epubSettingsRepository.removeBookmark(mode, it)
            else turningModeSettings.epubSettingsRepository.deleteBookmark(mode, it)
        }
    }

    /** Saves whether the page number shows (SetTopicDisplayCoroutine's work). */
    suspend fun saveTopicDisplay(display: TopicDisplay) {
        suspendCoroutineUninterceptedOrReturn<Unit> {
            topicDisplaySettings.epubSettingsRepository.updateLibraryEntry(display, it)
        }
    }

    companion object {
        const val KEY_BOOK = "EpubFixedLayoutSettingsViewModel.KEY_BOOK"
        const val KEY_BOOK_DIRECTION = "EpubFixedLayoutSettingsViewModel.KEY_BOOK_DIRECTION"
    }
}
