/*
 * Holds the state of an EPUB topic list screen, which is a book, its topics and pending UI
 * actions, seeded from SavedStateHandle when the view model is built. The state lives in a
 * MutableStateFlow that is exposed read-only as uiState. updateTopicList replaces the topics. A
 * coroutine in viewModelScope maps each repository record for the book into a BookVO and copies it
 * into the state.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_topic_list

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import kotlinx.coroutines.flow.distinctUntilChanged
import bookusecase.BookCacheUseCase as BookRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO

class EpubTopicListViewModel(
    application: Application,
    val faService: AnalyticsLogger,
    val repository: BookRepository,
    val savedStateHandle: SavedStateHandle
): ViewModel() {
    companion object {
        /**
         * Both keys must be set in the SavedStateHandle before construction, since init reads them
         * with !!.
         */
        const val KEY_BOOK: String = "EpubTopicListViewModel.KEY_BOOK"

        const val KEY_TOPIC_LIST: String = "EpubTopicListViewModel.KEY_TOPIC_LIST"
    }

    data class State(
        val actions: List<Action>,
        val book: BookVO,
        val topicList: List<EpubTopicVO>
    ) {
        sealed interface Action {
            data class GoToTopic(val topic: EpubTopicVO): Action
        }
    }

    internal val stateFlow: MutableStateFlow<State>
    val uiState: StateFlow<State>

    /** Replaces the shown topic list, e.g. when the book's table of contents finishes loading. */
    fun updateTopicList(topicList: List<EpubTopicVO>) {
        stateFlow.update { it.copy(topicList = topicList) }
    }

    init {
        // A missing entry throws NullPointerException here, so the view model cannot be created.
        val book = savedStateHandle.get<BookVO>(KEY_BOOK)!!
        val topicList = savedStateHandle.get<List<EpubTopicVO>>(KEY_TOPIC_LIST)!!
        // Actions start empty. Afterwards the topic list changes only through updateTopicList.
        stateFlow = MutableStateFlow(State(listOf(), book, topicList))
        uiState = stateFlow.asStateFlow()

            viewModelScope.launch {
                launch {
                        // The id is read once, when the flow is built, so later book updates do
                        // not change which record is observed.
                        repository.observeBook(uiState.value.book.id).map {
                                BookVO.fromRecord(application, it)
                            }.distinctUntilChanged().collect { updatedBook ->
                            stateFlow.update {
                                it.copy(
                                    book = updatedBook
                                )
                            }
                        }
                }
            }
    }
}
