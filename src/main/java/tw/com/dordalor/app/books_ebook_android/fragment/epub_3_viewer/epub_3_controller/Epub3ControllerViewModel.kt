package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import analytics.AnalyticsLogger as FaService
import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bookusecase.BookCacheUseCase as BookRepository
import epub.EpubJumpMode
import app.util.BookLayout as EpubLayout
import epub.PageDirection
import app.epub.TimedCacheHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapper.toEpubJumpMode
import app.notes.model.JumpMode
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerViewModel.ControllerState.ViewAction as Action
import holders.RepositoryHolder as ReaderRepository
import app.epub.EpubSettingsStore as SettingRepository
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.model.EpubPageListStateVO
import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO

class Epub3ControllerViewModel
    (
    application: Application,
    private val repository: ReaderRepository,
    private val faService: FaService,
    private val bookSource: BookRepository,
    private val pageListSource: SettingRepository,
    private val pageDirectionSource: TimedCacheHolder,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {

        const val KEY_BOOK = "Epub3ControllerViewModel.KEY_BOOK"
    }

    private val fileRepository = repository.source

    // The initial book must be stored under KEY_BOOK in the SavedStateHandle; the !! throws if it
    // is missing.
    @JvmField val state = MutableStateFlow(
        ControllerState(
            actions = emptyList(),
            book = savedStateHandle.get<BookVO>(KEY_BOOK)!!,
            epubJumpMode = null,
            isThumbnailListVisible = false,
            isTTSActive = false,
            pageDirection = null,
            pageListProgress = 0,
            pageListState = null,
            previousCfi = null,
        )
    )

    init {
        viewModelScope.launch {
            launch {
                // Uses the id of the book from saved state; later emissions replace the whole
                // book, and distinctUntilChanged skips updates when the mapped value is equal.
                bookSource
                    .observeBook(state.value.book.bookId)
                    .map { dto -> BookVO.fromRecord(application, dto) }
                    .distinctUntilChanged()
                    .collect { vo -> state.update { it.copy(book = vo) } }
            }
            launch {
                // the jump mode follows the reader settings
                pageListSource
                    .epubSettingsRepository.getJumpModeFlow()
                    .map { toEpubJumpMode(it) }
                    .distinctUntilChanged()
                    .collect { mode ->
                        state.update { it.copy(epubJumpMode = mode) }
                    }
            }
        }
    }

    val book get() = stateFlow.value.book

    /** The holder itself, for the listeners that update it; uiState is the fragment's name for it. */
    @JvmField val stateFlow = state
    val uiState get() = stateFlow.asStateFlow()
    @JvmField val savedState = savedStateHandle

    val analytics: FaService get() = faService
    @JvmField val eventLogger: FaService = faService

    /** The book's files and the decrypting stream over them, for the page thumbnails. */
    val imageDecoder get() = repository
    val bookFiles get() = fileRepository

    fun currentBook() = book

    fun currentPageList() = stateFlow.value.pageListState

    fun requestClearAction(action: Action) {
        state.update { it.copy(actions = it.actions - action) }
    }

    /** Goes back to the page before the last jump (the left button); nothing while there is none. */
    fun requestPrevious() {
        val current = stateFlow.value
        if (!current.canRollback) return
        val page = current.pageListState?.pageList?.firstOrNull { it.cfi == current.previousCfi } ?: return
        selectPage(page)
    }

    /** The centre button turns read aloud on and off (toggleTts, which nothing else calls). */
    fun requestNext() = toggleTts(!stateFlow.value.isTTSActive)

    // ----- public methods -----

    fun selectPage(page: EpubPageVO) {
        // Actions are only appended here, never removed.
        state.update { it.copy(actions = it.actions + Action.PageSelectedAction(page)) }
    }

    fun toggleTts(isActive: Boolean) {
        // Requesting the current state does nothing, so no duplicate log event or ToggleTTS action
        // is produced.
        if (stateFlow.value.isTTSActive == isActive) return
        // The event is logged before the support check, so switching on is logged even when TTS is
        // unsupported and only an error is emitted.
        if (isActive) {
            // log the event when TTS is switched on
            faService.logBookView(this@Epub3ControllerViewModel.book, bundleOf("event_content" to "TTS", "event_content_type" to "開"))
        }
        if (!book.isPurchased) {
            // isTTSActive stays unchanged when TTS is unsupported.
            state.update { it.copy(actions = it.actions + Action.NotAllowedTtsAction) }
            return
        }
        state.update { it.copy(actions = it.actions + Action.PlayingChangedAction(isActive), isTTSActive = isActive) }
    }

    // ----- inner classes -----

    data class ControllerState(
        val actions: List<Action>,

        val book: BookVO,
        val epubJumpMode: EpubJumpMode?,
        val isThumbnailListVisible: Boolean,
        val isTTSActive: Boolean,

        val pageDirection: PageDirection?,
        val pageListProgress: Int,
        val pageListState: EpubPageListStateVO?,
        val previousCfi: String?,
        val selectedText: String? = null,
    ) {
        /**
         * pageNumber is 1-based, so it is shifted to a 0-based index and clamped at 0: page 1
         * gives 0. The index is null while the thumbnail list is hidden or no page list exists.
         */
        val pageListIndex = if (isThumbnailListVisible) pageListState?.let { state -> (state.displayInfo.startPage - 1).coerceAtLeast(0) } else null

        val isRightToLeft = pageDirection?.let { it == PageDirection.RIGHT_TO_LEFT } ?: false

        val canRollback = pageListState?.let { it.isPageTextLoaded && previousCfi != null } ?: false

        val isFixedLayout = book.contentFormat == EpubLayout.FIXED_LAYOUT

        val isFixedLayoutWithPages = isFixedLayout && pageListState != null

        /**
         * While TTS is active the book is not treated as reflowable, which also turns off spread.
         */
        val isReflowable = book.contentFormat == EpubLayout.REFLOW_ABLE && !isTTSActive

        val isSpreadEnabled = isReflowable && (pageListState?.isPageTextLoaded ?: false)

        /**
         * Converts the 1-based pageNumber to an index: page 3 with 5 pages gives pages[2].cfi. The
         * result is null when the page number is past the end of the list.
         */
        val previousPageCfi = pageListState?.let { state ->
            if (state.pageList.size > state.displayInfo.startPage - 1) state.pageList[state.displayInfo.startPage - 1].cfi else null
        }

        /** The thumbnail list's shown flag and its toggle's checked state are one (isThumbnailListVisible). */
        val thumbnailToggled get() = isThumbnailListVisible

        val position get() = pageListIndex

        val isRtl get() = isRightToLeft

        /** The left (previous) button goes back to the position before the last jump. */
        val leftButtonEnabled get() = canRollback

        /** The centre (read-aloud) button: shown and enabled while a page list is there, whose pages it reads. */
        val visible get() = pageListState != null

        val enabled get() = visible

        /** Thumbnails are made for fixed-layout books; their toggle works once the page list is there. */
        val thumbnailsExist get() = isFixedLayout

        val rightButtonEnabled get() = isFixedLayoutWithPages

        /** The page list's loading progress, shown as "Loading… n" (startPageIndex and pageIndex name it both). */
        val startPageIndex get() = pageListProgress

        val pageIndex get() = pageListProgress

        /** The spine label of the first page shown; null (the loading text shows) until the page list is there. */
        val title get() = pageListState?.let { it.pageList.getOrNull(it.displayInfo.startPageIndex)?.spineLabel }

        /** The actions that the fragment and its listeners carry out, each cleared once handled. */
        sealed interface ViewAction {
            object NotAllowedTtsAction : ViewAction
            data class ThumbnailVisibilityAction(val visible: Boolean) : ViewAction
            data class PlayingChangedAction(val playing: Boolean) : ViewAction
            data class PageSelectedAction(val page: EpubPageVO) : ViewAction
            data class SpeechTextAction(val text: String) : ViewAction
        }

        companion object {
            /** The Java listeners' copy: a set bit of mask keeps the field (bit 0 is the first field). */
            @JvmStatic
            fun copy(
                state: ControllerState, actions: List<Action>?, book: BookVO?, epubJumpMode: EpubJumpMode?,
                isThumbnailListVisible: Boolean, isTTSActive: Boolean, pageDirection: PageDirection?,
                pageListProgress: Int, pageListState: EpubPageListStateVO?, previousCfi: String?,
                selectedText: String?, mask: Int,
            ) = ControllerState(
                actions = if (mask and 1 != 0) state.actions else actions!!,
                book = if (mask and 2 != 0) state.book else book!!,
                epubJumpMode = if (mask and 4 != 0) state.epubJumpMode else epubJumpMode,
                isThumbnailListVisible = if (mask and 8 != 0) state.isThumbnailListVisible else isThumbnailListVisible,
                isTTSActive = if (mask and 16 != 0) state.isTTSActive else isTTSActive,
                pageDirection = if (mask and 32 != 0) state.pageDirection else pageDirection,
                pageListProgress = if (mask and 64 != 0) state.pageListProgress else pageListProgress,
                pageListState = if (mask and 128 != 0) state.pageListState else pageListState,
                previousCfi = if (mask and 256 != 0) state.previousCfi else previousCfi,
                selectedText = if (mask and 512 != 0) state.selectedText else selectedText,
            )
        }
    }
}
