/*
 * Holds the state for an EPUB video player screen: the book, a temp file obtained for the book's
 * id, and a list of queued actions. The initial book comes from the saved state. The init block
 * then keeps that book current by collecting the repository's observed records, mapped to BookVO
 * and deduplicated, into the same flow. setViewActive and the exposed mutable flow both write to
 * it.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player

import kotlinx.coroutines.flow.distinctUntilChanged
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.NotificationParams
import app.files.FileRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import bookusecase.BookCacheUseCase as BookRepository
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import java.io.File

class EpubVideoPlayerViewModel(
    application: Application,
    private val repository: BookRepository,
    fileRepository: NotificationParams,
    internal val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    data class State(val actions: List<Action>, val book: BookVO, val bookCoverFile: File) {
        sealed interface Action {
            object Reset : Action
            data class SetIsViewActive(val isActive: Boolean) : Action
            object Stop : Action
        }
    }

    /**
     * Construction throws if KEY_BOOK is missing from the saved state, or if fileRepository.value
     * is not a FileRepository.
     */
    internal val state = MutableStateFlow(
        savedStateHandle.get<BookVO>(KEY_BOOK)!!.let { book ->
            State(emptyList(), book, (fileRepository.value as FileRepository).getTempFile(book.bookId))
        }
    )
    val stateFlow = state.asStateFlow()
    /** The writable state, for the Java click hubs. */
    val mutableStateFlow: MutableStateFlow<State> get() = state

    init {
        viewModelScope.launch {
            launch { observeBookJob(application) }
        }
    }

    private suspend fun observeBookJob(application: Application) {
        // The id is read once at start, so later book updates never change which book is observed.
        // distinctUntilChanged skips equal consecutive BookVOs.
        repository.observeBook(stateFlow.value.book.bookId)
                .map { BookVO.fromRecord(application, it) }.distinctUntilChanged().collect(BookUpdater())
    }

    fun setViewActive(isActive: Boolean) {
        // Appends rather than replaces, so repeated calls queue up in call order.
        state.update { it.copy(actions = it.actions + State.Action.SetIsViewActive(isActive)) }
    }

    private inner class BookUpdater : FlowCollector<BookVO> {
        override suspend fun emit(value: BookVO) {
            // Replaces only the book, leaving queued actions and the cover file untouched.
            state.update { it.copy(book = value) }
        }
    }

    companion object {
        const val KEY_BOOK = "EpubMediaPlayerViewModel.KEY_BOOK"
    }
}
