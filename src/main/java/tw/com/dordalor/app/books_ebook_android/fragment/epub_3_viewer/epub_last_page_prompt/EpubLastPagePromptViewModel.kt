package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_last_page_prompt

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import bookusecase.BookCacheUseCase as BookRepository
import tw.com.dordalor.app.books_ebook_android.model.BookVO

class EpubLastPagePromptViewModel(
    application: Application,
    private val bookRepository: BookRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

  data class State(
      val actions: List<Action>,
      val book: BookVO
  ) {

    sealed interface Action {
      object Dismiss : Action
    }
  }

  private val mutableState: MutableStateFlow<State> = run {
    // The book must be in saved state under KEY_BOOK before creation; a missing entry throws here.
    val book = savedStateHandle.get<BookVO>(KEY_BOOK)!!

    MutableStateFlow(State(emptyList(), book))
  }
  internal val state: StateFlow<State> = mutableState.asStateFlow()
  /** The writable state, for the Java click hub. */
  val mutableStateFlow: MutableStateFlow<State> get() = mutableState

  init {
    viewModelScope.launch {
      launch {
        // Keep the shown book in sync with the stored record.
        val bookId = state.value.book.id
        // The id is read once at start, so this flow keeps observing that same id.
        bookRepository.observeBook(bookId)
            .map { book -> BookVO.fromRecord(application, book) }
            .distinctUntilChanged()
            .collect { book ->
              mutableState.update { it.copy(book = book) }
            }
      }
    }
  }

  /** The book kept in saved state, so it outlives process recreation. */
  internal var book: BookVO
    get() = savedStateHandle.get<BookVO>(KEY_BOOK)!!
    set(value) {
      savedStateHandle[KEY_BOOK] = value
    }

  /** Removes a handled action from the state, so a re-collected state does not run it again. */
  fun onActionHandled(action: State.Action) {
    mutableState.update { it.copy(actions = it.actions - action) }
  }

  companion object {
    private const val KEY_BOOK = "EpubLastPagePromptViewModel.KEY_BOOK"
  }
}
