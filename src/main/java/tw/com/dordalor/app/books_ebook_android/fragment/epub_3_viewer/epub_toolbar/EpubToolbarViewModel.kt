/*
 * Holds the EPUB toolbar's UI state in one MutableStateFlow: the book, pending actions and two
 * active flags. The book starts from the saved-state handle. It is replaced whenever the
 * repository's record for that id maps to a different BookVO, until viewModelScope is cancelled.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar

import analytics.AnalyticsLogger
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import bookusecase.BookCacheUseCase as BookRepository
import tw.com.dordalor.app.books_ebook_android.model.BookVO

class EpubToolbarViewModel(
    application: Application,
    val faService: AnalyticsLogger,
    val repository: BookRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    @JvmField val mutableState = MutableStateFlow(
        State(
            actions = emptyList(),
            book = savedStateHandle.get<BookVO>("EpubToolbarViewModel.KEY_BOOK")!!,
            isBookmarkActionsActive = false,
            isSettingsActive = false,
        )
    )
    val state = mutableState.asStateFlow()
    /** The holder itself, under the name a click handler appends its action by. */
    @JvmField val stateFlow: MutableStateFlow<State> = mutableState
    init {
        viewModelScope.launch {
            // Keep the toolbar's book in sync with the stored record
            launch {
                // The id is read once from the initial book, so the observed record never changes.
                getBook().id
                    .let {
                        repository.observeBook(it)
                            .map { BookVO.fromRecord(application, it) }
                    }
                    .distinctUntilChanged()
                    .collect {
                        // update applies atomically, so concurrent changes to actions or flags
                        // survive the book swap.
                        mutableState.update { state ->
                            state.copy(book = it)
                        }
                    }
            }
        }
    }

    /**
     * Reads the latest snapshot, including any book the collector has applied.
     */
    fun getBook(): BookVO = state.value.book

    data class State(
        val actions: List<Action>,
        val book: BookVO,
        val isBookmarkActionsActive: Boolean,
        val isSettingsActive: Boolean,
    ) {
        sealed interface Action {
            object CommentClick : Action
            object BookmarkClick : Action
            object MarkerClick : Action
            object SettingsToggle : Action
            object BookmarkToggle : Action
            object SearchClick : Action
        }
    }

}
