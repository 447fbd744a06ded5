package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions

import actionlog.ActionLogRepository
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.HighlightRepositoryImpl
import io.Repositories
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notes.NoteRepository
import app.util.HighlightColor
import reader.fileCode
import repository.HighlightRepository
import repository.UriRepository
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.model.NoteVO
import work.WorkService

class EpubHighlightActionsViewModel(
    private val actionLogRepository: ActionLogRepository,
    application: Application,
    private val noteRepository: NoteRepository,
    private val savedStateHandle: SavedStateHandle,
    private val workService: WorkService,
) : ViewModel() {

    /**
     * Only book is required. The selection fields may be null, and highlight is set only when an
     * existing note was opened.
     */
    data class State(
        val actions: List<Action>,

        val book: BookVO,
        val cfi: String?,
        val cfieven: String?,
        val chapterName: String?,
        val highlight: NoteVO?,

        val highlightText: String?,

        val pageValue: String?,
    ) {
        sealed interface Action {
            object Back : Action
            
            data class EditHighlight(
                val highlight: NoteVO
            ) : Action
            
            object Clear : Action

            data class SearchContent(
                val keyword: String
            ) : Action

            data class SearchWeb(
                val keyword: String
            ) : Action

            data class ShareHighlight(
                val shareUrl: String
            ) : Action

            enum class ShareNotAllowed : Action {
                NOT_ALLOWED_TO_SHARE_HIGHLIGHT
            }
        }

        // The saved highlight's own text wins over the text passed in.
        val displayHighlightText = highlight?.text ?: highlightText
    }

    private val highlightRepository: HighlightRepository = Repositories.getHighlightRepository(application)
    private val uriRepository: UriRepository = Repositories.getUriRepository(application)

    internal val mutableState =
        MutableStateFlow(
            State(
                actions = listOf(),

                book = savedStateHandle.get(KEY_BOOK)!!,
                cfi = savedStateHandle.get(KEY_CFI),
                cfieven = savedStateHandle.get(KEY_CFI_EVEN),
                chapterName = savedStateHandle.get(KEY_CHAPTER_NAME),
                highlight = savedStateHandle.get(KEY_HIGHLIGHT),
                highlightText = savedStateHandle.get(KEY_HIGHLIGHT_TEXT),
                pageValue = savedStateHandle.get(KEY_PAGE_VALUE),
            )
        )

    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // Keeps the book in the state in step with the stored copy.
            launch {
                (
                    noteRepository.observeBook(book().id)
                        .map { BookVO.from(application, it) }
                ).distinctUntilChanged().collect { book ->
                    mutableState.update { it.copy(book = book) }
                }
            }
        }
    }

    /**
     * The save goes through the concrete repository class, so the repository from Repositories
     * must be a HighlightRepositoryImpl or the cast throws.
     */
    fun saveHighlight(
        color: HighlightColor,
        update: Boolean
    ) {
        // Copying these into locals lets the null check below smart-cast them, since the state can
        // be replaced between reads.
        val cfi = state.value.cfi
        val cfieven = state.value.cfieven
        val chapterName = state.value.chapterName
        val highlightText = state.value.highlightText
        val pageValue = state.value.pageValue
        // Saving needs all five selection values; if any is null the call returns without saving
        // or emitting anything.
        if (cfi != null && cfieven != null && chapterName != null && highlightText != null && pageValue != null) {
            val isTrial = book().isTrial
            val bookId = book().id
            val fileId = book().fileId
            // Throws if the book's file format has no file code.
            val fileType = book().fileFormat.fileCode!!
            val chapterNo = book().chapterNo
            // The stored colour code of the highlight (HighlightColor.toCode).
            val highlightColorSet = HighlightColor.toCode(color)
            val ownerId = book().ownerId
            (highlightRepository as HighlightRepositoryImpl)
                .addHighlight(
                    bookId,
                    fileId,
                    chapterNo,
                    cfi,
                    cfieven,
                    chapterName,
                    ownerId,
                    pageValue,
                    highlightText,
                    fileType,
                    highlightColorSet,
                    isTrial,
                )
                .flatMap {
                    (highlightRepository as
                            HighlightRepositoryImpl)
                        .getHighlight(it)
                }
                .map { NoteVO.from(it) }
                .observeOn(
                    AndroidSchedulers
                        .mainThread()
                )
                .subscribe(
                    object : SingleObserver<NoteVO> {
                        override fun onError(e: Throwable) {
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        // Runs on the main thread after the new highlight has been stored and read
                        // back. The scheduled work runs whether or not update is set.
                        override fun onSuccess(noteVO: NoteVO) {
                            workService.schedule()
                            // Only when update is true is the saved note handed to the screen for
                            // editing; otherwise the save happens silently.
                            if (update) {
                                mutableState.update {
                                    // The new action is put in front of any pending ones, so the
                                    // latest save comes first.
                                    it.copy(
                                        actions =
                                        listOf(
                                            State
                                                .Action
                                                .EditHighlight(
                                                    noteVO
                                                )
                                        ) +
                                                it.actions
                                    )
                                }
                            }
                        }
                    }
                )
        }
    }

    /**
     * Reads the current state, so it returns the latest copy collected from noteRepository rather
     * than the one passed in.
     */
    fun book() = state.value.book

    fun highlight() = state.value.highlight

    companion object {
        /**
         * The key values carry the class name so they stay apart from other entries in the same
         * saved state.
         */
        const val KEY_BOOK = "EpubHighlightActionsViewModel.KEY_BOOK"
        const val KEY_CFI = "EpubHighlightActionsViewModel.KEY_CFI"
        const val KEY_CFI_EVEN = "EpubHighlightActionsViewModel.KEY_CFI_EVEN"
        const val KEY_CHAPTER_NAME = "EpubHighlightActionsViewModel.KEY_CHAPTER_NAME"
        const val KEY_HIGHLIGHT = "EpubHighlightActionsViewModel.KEY_HIGHLIGHT"
        const val KEY_HIGHLIGHT_TEXT = "EpubHighlightActionsViewModel.KEY_HIGHLIGHT_TEXT"
        const val KEY_PAGE_VALUE = "EpubHighlightActionsViewModel.KEY_PAGE_VALUE"
    }
}
