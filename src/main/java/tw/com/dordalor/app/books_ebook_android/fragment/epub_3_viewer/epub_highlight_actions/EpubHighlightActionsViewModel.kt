package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions

import actionlog.ActionLogRepository
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.model2.Book
import app.book.model2.NoteDO
import app.book2.NoteEntity
import app.dravevo.BookDataParser
import app.dravevo.BookRepository
import app.dravevo.ServiceLocator
import app.dravevo.ShareUrlBuilder
import app.notes.model.AnnotationType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import bookusecase.BookCacheUseCase as NoteRepository
import app.util.HighlightColor
import app.contract.AnnotationRepository as HighlightRepository
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.model.ActionVO
import tw.com.dordalor.app.books_ebook_android.model.NoteVO
import app.background.WorkerController as WorkService
import java.util.UUID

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
        val displayHighlightText = highlight?.tags ?: highlightText
    }

    private val highlightRepository: HighlightRepository = ServiceLocator.getPaymentStore(application)
    private val uriRepository = ServiceLocator.getUriRepository(application)
    /** The note store, under the name the colour toggle's Java listener reads it by. */
    @JvmField
    val bookRepository: HighlightRepository = highlightRepository
    /** The stored record of the book, for the note row's book fields. */
    private var record: Book? = null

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
                        .map { record = it; BookVO.fromRecord(application, it) }
                ).distinctUntilChanged().collect { book ->
                    mutableState.update { it.copy(book = book) }
                }
            }
        }
    }

    /**
     * The save goes through the concrete repository class, so the repository from Repositories
     * must be a BookRepository or the cast throws.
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
            val bookId = book().id
            // The stored colour code of the highlight (HighlightColor.toCode).
            val highlightColorSet = HighlightColor.toCode(color)
            (highlightRepository as BookRepository)
                .addHighlight(
                    bookId,
                    record,
                    cfi,
                    cfieven,
                    chapterName,
                    pageValue,
                    highlightText,
                    highlightColorSet,
                )
                .flatMap {
                    (highlightRepository as
                            BookRepository)
                        .getHighlight(it)
                }
                .map { NoteVO.from(it as NoteDO) }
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
                            workService.begin()
                            mutableState.update { it.copy(highlight = noteVO) }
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

    /** The book, the saved state and the highlight under the names the fragment and the Java listeners read. */
    val book: BookVO get() = book()
    val savedState: SavedStateHandle get() = savedStateHandle
    val note: NoteVO? get() = highlight()
    val selectedNote: NoteVO? get() = highlight()
    @JvmField
    val stateFlow = mutableState
    /** The subscriptions that end with the view model (NotificationParams.dispose clears them). */
    @JvmField
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    /** saveHighlight, under the name the colour toggle's Java listener calls it by. */
    fun updateColor(color: HighlightColor, update: Boolean) = saveHighlight(color, update)

    /** A colour chosen: the stored highlight takes it, or the selection is highlighted in it. */
    fun onColorSelected(color: HighlightColor) {
        val note = highlight()
        if (note == null) {
            saveHighlight(color, false)
        } else if (note.color != color) {
            (highlightRepository as BookRepository).loadNotesPage(HighlightColor.toCode(color), note.bookId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ reload() }, { })
        }
    }

    /** The delete prompt's answer: the confirm deletes the highlight and closes the sheet. */
    fun onDialogAction(action: ActionVO) {
        val note = highlight() ?: return
        if (action.text == ACTION_CONFIRM_DELETE_HIGHLIGHT) {
            (highlightRepository as BookRepository).saveNotes(listOf(note.bookId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ reload() }, { })
            addAction(State.Action.Back)
        }
    }

    /** Reads the highlight back after a write (gone once deleted), and starts the upload. */
    fun reload() {
        workService.begin()
        val noteId = highlight()?.bookId ?: return
        val repository = highlightRepository as BookRepository
        Single.fromCallable { repository.bookService.findNoteByUuid(noteId)?.takeIf { it.queryAction != 2 }?.toNoteRecord() ?: Unit }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ found -> mutableState.update { it.copy(highlight = (found as? NoteDO)?.let { NoteVO.from(it) }) } }, { })
    }

    /** saveHighlight, under the name the note button's Java listener calls it by. */
    fun applyHighlight(color: HighlightColor, update: Boolean) = saveHighlight(color, update)

    /** The note button: the highlight's note opens; a selection is highlighted (yellow) first. */
    fun openNote() {
        val note = highlight()
        if (note == null) saveHighlight(HighlightColor.YELLOW, true) else addAction(State.Action.EditHighlight(note))
    }

    /** The delete button: asks first (the answer comes to [onDialogAction]). */
    fun requestDelete() = addAction(State.Action.Clear)

    /** The search button: the book is searched for the highlighted text. */
    fun searchContent() {
        state.value.displayHighlightText?.let { addAction(State.Action.SearchContent(it)) }
    }

    /** The web search button: the highlighted text is looked up on the web. */
    fun searchWeb() {
        state.value.displayHighlightText?.let { addAction(State.Action.SearchWeb(it)) }
    }

    /** The share button: the highlight's link, if the note may be shared. */
    fun share() {
        val note = highlight()
        if (note == null || !note.pinned) {
            addAction(State.Action.ShareNotAllowed.NOT_ALLOWED_TO_SHARE_HIGHLIGHT)
        } else {
            addAction(State.Action.ShareHighlight((uriRepository as ShareUrlBuilder).buildAnnotationUri(note.bookId, note.startOffset).toString()))
        }
    }

    fun addAction(action: State.Action) {
        mutableState.update { it.copy(actions = it.actions + action) }
    }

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
        /** The delete prompt's confirm action (as the fragment names it). */
        const val ACTION_CONFIRM_DELETE_HIGHLIGHT = "EpubHighlightActionsFragment.ACTION_CONFIRM_DELETE_HIGHLIGHT"
    }
}

/** Writes a highlight of the selection into the note table, marked for upload; its note id. */
private fun BookRepository.addHighlight(
    bookId: String, book: Book?, cfi: String, cfieven: String, chapterName: String, pageValue: String,
    highlightText: String, color: Int,
): Single<String> = Single.fromCallable {
    val noteId = UUID.randomUUID().toString()
    bookService.saveNote(NoteEntity(0, bookId, noteId, book?.allowShareNote ?: false, null, book?.bookName,
        book?.bookFormat ?: 0, book?.bookVersion, cfi, cfieven, BookDataParser.parseIntBeforeSlash(pageValue), chapterName,
        BookDataParser.parseRatio(pageValue), color, "", true, book?.itemId, System.currentTimeMillis(), book?.bookVersion,
        pageValue, 1, highlightText, AnnotationType.HIGHLIGHT))
    noteId
}.subscribeOn(Schedulers.io())

/** The stored highlight, read back by its note id. */
private fun BookRepository.getHighlight(noteId: String): Single<*> = getNote(noteId)
