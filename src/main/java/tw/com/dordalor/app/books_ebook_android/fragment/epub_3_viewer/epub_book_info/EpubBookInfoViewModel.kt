/*
 * Keeps the state of a book-info screen with two tabs, a book, a tab position and a topic list, in
 * one MutableStateFlow exposed read-only as uiState. The init block rebuilds that state from the
 * SavedStateHandle, logs a view event, and then follows stored book records so the shown book
 * stays current. Tab changes and handled actions replace the state through copy.
 * onSaveInstanceState writes the three values back under the same keys init reads.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_info

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import bookusecase.BookCacheUseCase as BookRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO
import util.eventBundleOf

class EpubBookInfoViewModel(
    application: Application,
    private val faService: AnalyticsLogger,
    private val bookRepo: BookRepository,
    private val savedStateHandle: SavedStateHandle
): ViewModel() {

    companion object {
        private const val KEY_BOOK = "EpubBookInfoViewModel.KEY_BOOK"
        private const val KEY_TAB_POS = "EpubBookInfoViewModel.KEY_TAB_POS"
        private const val KEY_TOPIC_LIST = "EpubBookInfoViewModel.KEY_TOPIC_LIST"
    }

    data class State(
        val actions: List<Action>,
        val book: BookVO,
        val tabPos: Int,
        val topicList: List<EpubTopicVO>
    ) {

        sealed interface Action {
            data class GoToTopic(val topic: EpubTopicVO) : Action
        }
    }

    internal val state: MutableStateFlow<State>
    val uiState: StateFlow<State>

    /** The same state, writable, for the topic clicks that queue a GoToTopic action. */
    internal val _uiState: MutableStateFlow<State> get() = state

    /** Follows the tab the user selected; the fragment moves the pager to it. */
    fun handleOnTabSelected(tabPos: Int) {
        state.update { it.copy(tabPos = tabPos) }
    }

    /** Keeps the shown book, tab and topic list in the saved state for a recreated screen. */
    fun onSaveInstanceState() {
        val current = uiState.value
        savedStateHandle[KEY_BOOK] = current.book
        savedStateHandle[KEY_TAB_POS] = current.tabPos
        // Stored as an ArrayList copy, so the saved value is a concrete list that later state
        // updates cannot change.
        savedStateHandle[KEY_TOPIC_LIST] = ArrayList(current.topicList)
    }

    /** Removes a handled action, so a re-collected state does not run it again. */
    fun handleAction(action: State.Action) {
        // List minus drops only the first equal element, so of two identical queued GoToTopic
        // actions only one is removed.
        state.update { it.copy(actions = it.actions - action) }
    }

    fun logEvent() {
        val book = uiState.value.book
        val bundle = eventBundleOf("event_content", "書籍介紹").apply {
            putString(
                "event_content_type",
                when (uiState.value.tabPos) {
                    0 -> "書籍章節"
                    1 -> "簡介"
                    else -> throw RuntimeException("Unexpected tabPos of ${uiState.value.tabPos}!")
                }
            )
        }
        faService.logBookView(book, bundle)
    }

    init {
        // Book and tab position must already be in the handle, or the non-null assertions throw,
        // whereas a missing topic list falls back to an empty list.
        val book = savedStateHandle.get<BookVO>(KEY_BOOK)!!
        val tabPos = savedStateHandle.get<Int>(KEY_TAB_POS)!!
        val topicList = (savedStateHandle.get<List<EpubTopicVO>>(KEY_TOPIC_LIST)) ?: emptyList()
        state = MutableStateFlow(State(emptyList(), book, tabPos, topicList))
        uiState = state.asStateFlow()

        // Runs only after state and uiState are assigned, because logEvent reads uiState.
        logEvent()

        viewModelScope.launch {
            // Keep the shown book in sync with the stored record
            launch {
                // The id is read once, so the collector stays on the first book, and
                // distinctUntilChanged skips records that map to an equal BookVO.
                bookRepo.observeBook(uiState.value.book.id)
                    .map { record -> BookVO.fromRecord(application, record) }
                    .distinctUntilChanged()
                    .collect { book ->
                        state.update { it.copy(book = book) }
                    }
            }
        }
    }
}
