/*
 * Holds the state of an EPUB reflowable-settings screen (book, selected tab and pending view
 * actions) and exposes it as a read-only StateFlow. On creation it reads the book and tab position
 * from SavedStateHandle and logs a view event for the current tab. It then observes the book's
 * record, so later changes replace the book in state. Tab changes are saved back to
 * SavedStateHandle, then applied and logged.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings

import analytics.AnalyticsLogger as FaService
import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import bookusecase.BookCacheUseCase as BookRepository
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import kotlinx.coroutines.flow.distinctUntilChanged

class EpubReflowAbleSettingsViewModel(
    private val application: Application,
    private val faService: FaService,
    private val bookRepository: BookRepository,
    private val savedStateHandle: SavedStateHandle
) :
    ViewModel() {
    data class State(val actions: List<ViewAction>, val book: BookVO, val tabPos: Int) {
        sealed interface ViewAction {
            data class SetIsViewActive(val isActive: Boolean) : ViewAction
        }

        /**
         * Computed once per State instance, so any copy with a tabPos other than 0 or 1 throws
         * during construction; copy(tabPos = 2) fails inside update.
         */
        val tab = when (tabPos) {
            0 -> TabPosition.LAYOUT_SETTINGS
            1 -> TabPosition.READ_MODE_SETTINGS
            else -> throw RuntimeException("Unexpected tabPos of $tabPos!")
        }

        enum class TabPosition {
            LAYOUT_SETTINGS,
            READ_MODE_SETTINGS
        }
    }

    private val mutableState: MutableStateFlow<State>
    val state: StateFlow<State>

    init {
        // Both values must be present, since the non-null assertions below throw if either is
        // missing.
        val book = savedStateHandle.get<BookVO>("ReflowAbleSettingsViewModel.KEY_BOOK")
        val tabPos = savedStateHandle.get<Int>("ReflowAbleSettingsViewModel.KEY_TAB_POS")

        mutableState = MutableStateFlow(
            State(
                listOf(),
                book!!,
                tabPos!!
            )
        )
        state = mutableState.asStateFlow()

        // Must run after state is assigned, because logTabEvent reads state.value.
        logTabEvent()
        loadBook()
    }


    /**
     * Logs a book view for the current book, with a content-type label picked from the tab; runs
     * at init and after each tab change.
     */
    fun logTabEvent() {
        faService.logBookView(
            this.state.value.book, bundleOf(
                "event_content" to "A樣式",
                "event_content_type" to when (this.state.value.tab) {
                    EpubReflowAbleSettingsViewModel.State.TabPosition.LAYOUT_SETTINGS -> "版面"
                    EpubReflowAbleSettingsViewModel.State.TabPosition.READ_MODE_SETTINGS -> "閱讀模式"
                }
            )
        )
    }

    /**
     * Keeps the tab the user picked, also in the saved state, and logs its view. Like the saved
     * position, only 0 and 1 are tabs: any other position throws.
     */
    fun setTabPos(tabPos: Int) {
        savedStateHandle["ReflowAbleSettingsViewModel.KEY_TAB_POS"] = tabPos
        mutableState.update { it.copy(tabPos = tabPos) }
        logTabEvent()
    }

    /**
     * The newest action is prepended, so actions[0] is the latest. Nothing here removes entries,
     * so the list grows with each call.
     */
    fun setViewActive(isActive: Boolean) {
        mutableState.update {
            it.copy(
                actions = listOf(State.ViewAction.SetIsViewActive(isActive)) + it.actions
            )
        }
    }

    private fun loadBook() {
        viewModelScope.launch {
            launch {
                val id = state.value.book.id
                // Observes by the id of the saved book. distinctUntilChanged drops a mapped BookVO
                // equal to the previous one, so only real changes replace state.book.
                bookRepository.observeBook(id).map { BookVO.fromRecord(application, it) }.distinctUntilChanged().collect(
                    object : FlowCollector<BookVO> {
                        override suspend fun emit(value: BookVO) {
                            mutableState.update { it.copy(book = value) }
                        }
                    }
                )
            }
        }
    }
}
