package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import analytics.AnalyticsLogger as FaService
import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import book.BookRepository
import epub.EpubJumpMode
import epub.EpubLayout
import epub.PageDirection
import io.Injection.getFileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapper.toEpubJumpMode
import reader.ReaderRepository
import setting.SettingRepository
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.model.EpubPageListStateVO
import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO

internal class Epub3ControllerViewModel
    (
    application: Application,
    private val repository: ReaderRepository,
    private val faService: FaService,
    private val bookSource: BookRepository,
    private val pageListSource: SettingRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {

        private const val KEY_BOOK = "Epub3ControllerViewModel.KEY_BOOK"
    }

    private val fileRepository = getFileRepository(application)

    // The initial book must be stored under KEY_BOOK in the SavedStateHandle; the !! throws if it
    // is missing.
    internal val state = MutableStateFlow(
        State(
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
    val stateFlow = state.asStateFlow()

    init {
        viewModelScope.launch {
            launch {
                // Uses the id of the book from saved state; later emissions replace the whole
                // book, and distinctUntilChanged skips updates when the mapped value is equal.
                bookSource
                    .getBook(book.id)
                    .map { dto -> BookVO.fromDto(application, dto) }
                    .distinctUntilChanged()
                    .collect { vo -> state.update { it.copy(book = vo) } }
            }
            launch {
                // the jump mode follows the reader settings
                pageListSource
                    .getSettings()
                    .map { toEpubJumpMode(it) }
                    .distinctUntilChanged()
                    .collect { mode ->
                        state.update { it.copy(epubJumpMode = mode) }
                    }
            }
        }
    }

    val book get() = stateFlow.value.book

    // ----- public methods -----

    fun selectPage(page: EpubPageVO) {
        // Actions are only appended here, never removed.
        state.update { it.copy(actions = it.actions + Action.SelectPage(page)) }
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
        if (!book.isTtsSupported) {
            // isTTSActive stays unchanged when TTS is unsupported.
            state.update { it.copy(actions = it.actions + Action.ShowError(ErrorType.TTS_NOT_SUPPORTED)) }
            return
        }
        state.update { it.copy(actions = it.actions + Action.ToggleTTS(isActive), isTTSActive = isActive) }
    }

    // ----- inner classes -----

    sealed interface Action {

        data class ShowError(val error: ErrorType) : Action
        data class Rollback(val previousCfi: String) : Action
        data class SelectPage(val page: EpubPageVO) : Action
        data class ToggleTTS(val isActive: Boolean) : Action
    }

    data class State(
        val actions: List<Action>,

        val book: BookVO,
        val epubJumpMode: EpubJumpMode?,
        val isThumbnailListVisible: Boolean,
        val isTTSActive: Boolean,

        val pageDirection: PageDirection?,
        val pageListProgress: Int,
        val pageListState: EpubPageListStateVO?,
        val previousCfi: String?,
    ) {
        /**
         * pageNumber is 1-based, so it is shifted to a 0-based index and clamped at 0: page 1
         * gives 0. The index is null while the thumbnail list is hidden or no page list exists.
         */
        val pageListIndex = if (isThumbnailListVisible) pageListState?.let { state -> (state.currentPosition.pageNumber - 1).coerceAtLeast(0) } else null

        val isRightToLeft = pageDirection?.let { it == PageDirection.RIGHT_TO_LEFT } ?: false

        val canRollback = pageListState?.let { it.isLoaded && previousCfi != null } ?: false

        val isFixedLayout = book.layout == EpubLayout.FIXED_LAYOUT

        val isFixedLayoutWithPages = isFixedLayout && pageListState != null

        /**
         * While TTS is active the book is not treated as reflowable, which also turns off spread.
         */
        val isReflowable = book.layout == EpubLayout.REFLOW_ABLE && !isTTSActive

        val isSpreadEnabled = isReflowable && (pageListState?.isLoaded ?: false)

        /**
         * Converts the 1-based pageNumber to an index: page 3 with 5 pages gives pages[2].cfi. The
         * result is null when the page number is past the end of the list.
         */
        val previousPageCfi = pageListState?.let { state ->
            if (state.pages.size > state.currentPosition.pageNumber - 1) state.pages[state.currentPosition.pageNumber - 1].cfi else null
        }
    }
}
