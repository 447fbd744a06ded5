package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions

import actionlog.ActionLogRepository
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.model2.Book
import app.book2.NoteEntity
import app.contract.AnnotationRepository
import app.dravevo.BookDataParser
import app.dravevo.ServiceLocator
import app.dravevo.ShareUrlBuilder
import app.notes.model.AnnotationType
import app.util.HighlightColor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import bookusecase.BookCacheUseCase as BookRepository
import app.dravevo.BookRepository as NoteService
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.model.ActionVO
import tw.com.dordalor.app.books_ebook_android.model.NoteVO
import app.background.WorkerController as WorkService
import java.util.UUID

class EpubBookmarkActionsViewModel(
    private val actionLogRepository: ActionLogRepository,
    application: Application,
    private val bookRepository: BookRepository,
    internal val savedStateHandle: SavedStateHandle,
    private val workService: WorkService
) : ViewModel() {
    /** The note store (notes, bookmarks and highlights); the Java listeners read it as [repository]. */
    @JvmField
    val repository: AnnotationRepository = ServiceLocator.getPaymentStore(application)
    private val noteService get() = repository as NoteService
    private val uriRepository = ServiceLocator.getUriRepository(application)
    /** The stored record of the book, for the note row's book fields. */
    private var record: Book? = null
    /**
     * Every key except KEY_BOOKMARK must be present in the saved state, or the `!!` throws when
     * this ViewModel is built. The bookmark alone may be absent, giving null.
     */
    @JvmField
    val mutableStateFlow = MutableStateFlow(
        State(
            actions = emptyList(),
            book = savedStateHandle.get<BookVO>(KEY_BOOK)!!,
            bookmark = savedStateHandle.get<NoteVO>(KEY_BOOKMARK),
            cfi = savedStateHandle.get<String>(KEY_CFI)!!,
            chapterName = savedStateHandle.get<String>(KEY_CHAPTER_NAME)!!,
            pageValue = savedStateHandle.get<String>(KEY_PAGE_VALUE)!!,
            previewText = savedStateHandle.get<String>(KEY_PREVIEW_TEXT)!!,
        )
    )
    private val mutableState get() = mutableStateFlow
    /** The state's flow, under the name the Java click listeners read it by. */
    @JvmField
    val stateFlow = mutableStateFlow
    val state: StateFlow<State> = mutableState.asStateFlow()
    val book: BookVO
        get() = state.value.book
    /**
     * Null when the sheet was opened without an existing bookmark in saved state.
     */
    val bookmark: NoteVO?
        get() = state.value.bookmark

    init {
        viewModelScope.launch {
            // Keep the book in the state in sync with the stored one.
            launch {
                // The id is read once, when collection starts. Later book updates replace the
                // state's book but never change which id is observed.
                bookRepository.observeBook(book.id).map { record = it; BookVO.fromRecord(application, it) }.distinctUntilChanged()
                    .collect { updatedBook -> mutableState.update { state -> state.copy(book = updatedBook) } }
            }
        }
    }

    /**
     * Builds the note from the current state's position fields and the latest book, in the given
     * colour, and stores it; the stored note becomes the sheet's bookmark.
     */
    fun saveNote(content: HighlightColor, updateState: Boolean) {
        createNote(content)
            .flatMap { noteService.getNote(it) }
            .map { NoteVO.fromDO(it as app.book.model2.NoteDO) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : SingleObserver<NoteVO> {
                    override fun onError(e: Throwable) = Unit
                    override fun onSubscribe(d: Disposable) = Unit
                    override fun onSuccess(noteVO: NoteVO) {
                        // Sync is scheduled only after the new note has been read back, and
                        // whether or not `updateState` is set.
                        workService.begin()
                        mutableState.update { state -> state.copy(bookmark = noteVO) }
                        if (updateState) {
                            // Actions are appended, so an identical action emitted twice still
                            // appears twice; the fragment removes each one it handles.
                            mutableState.update { state ->
                                val action = State.Action.EditBookmark(noteVO)
                                state.copy(actions = state.actions + action)
                            }
                        }
                    }

                },
            )
    }

    /** 設定 view 視窗是否顯示中。 */
    fun setIsViewActive(isViewActive: Boolean) {
        mutableState.update { state ->
            val action = State.Action.SetIsViewActive(isViewActive)
            state.copy(actions = state.actions + action)
        }
    }

    /** The bookmark, under the name the Java listeners read it by. */
    val note: NoteVO?
        get() = bookmark

    /** Runs after a write to the stored bookmark (the colour or the delete): reads it back. */
    @JvmField
    val actionCompleted = ActionCompleted {
        workService.begin()
        val noteId = bookmark?.bookId ?: return@ActionCompleted
        Single.fromCallable { noteService.bookService.findNoteByUuid(noteId)?.takeIf { it.queryAction != 2 }?.toNoteRecord() ?: NO_NOTE }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ found ->
                mutableState.update { state -> state.copy(bookmark = if (found === NO_NOTE) null else NoteVO.fromDO(found as app.book.model2.NoteDO)) }
            }, { })
    }

    fun interface ActionCompleted {
        fun call()
    }

    /** saveNote, under the name the colour toggle's Java listener calls it by. */
    fun applyColor(color: HighlightColor, updateState: Boolean) = saveNote(color, updateState)

    /** A colour chosen: the stored bookmark takes it, or the page gets a bookmark in it. */
    fun onNoteColorSelected(color: HighlightColor) {
        val note = bookmark
        if (note == null) {
            saveNote(color, false)
        } else if (note.color != color) {
            noteService.loadNotesPage(HighlightColor.toCode(color), note.bookId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ actionCompleted.call() }, { })
        }
    }

    /** Delete: asks first (the answer comes to [onDialogAction]). */
    fun onCancelButtonClicked() = addAction(State.Action.DeleteBookmark)

    /** Edit the bookmark's note; a page without a bookmark gets one first (yellow). */
    fun onOkButtonClicked() {
        val note = bookmark
        if (note == null) saveNote(HighlightColor.YELLOW, true) else addAction(State.Action.EditBookmark(note))
    }

    /** Share the bookmark's link, if the book allows sharing notes. */
    fun onCloseButtonClicked() {
        if (record?.allowShareNote != true) {
            addAction(State.Action.ShareError.NOT_ALLOWED_TO_SHARE_BOOKMARK)
        } else {
            val note = bookmark ?: return
            addAction(State.Action.ShareBookmark((uriRepository as ShareUrlBuilder).buildBookmarkUri(note.bookId, note.startOffset).toString()))
        }
    }

    /** The delete prompt's answer. */
    fun onDialogAction(action: ActionVO) {
        val note = bookmark ?: return
        if (action.text == ACTION_CONFIRM_DELETE_BOOKMARK) {
            noteService.saveNotes(listOf(note.bookId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ actionCompleted.call(); addAction(State.Action.Dismiss) }, { })
        }
    }

    /** Closes the sheet (after the delete prompt's answer, as its Java observer asks). */
    fun dismiss() = addAction(State.Action.Dismiss)

    fun consumeAction(action: State.Action) {
        mutableState.update { state -> state.copy(actions = state.actions - action) }
    }

    private fun addAction(action: State.Action) {
        mutableState.update { state -> state.copy(actions = state.actions + action) }
    }

    /** Writes the page's bookmark into the note table, marked for upload; its note id. */
    private fun createNote(color: HighlightColor): Single<String> {
        val value = state.value
        val book = record
        return Single.fromCallable {
            val noteId = UUID.randomUUID().toString()
            noteService.bookService.saveNote(NoteEntity(0, value.book.bookId, noteId, book?.allowShareNote ?: false, null,
                book?.bookName, book?.bookFormat ?: 0, book?.bookVersion, value.cfi, null,
                BookDataParser.parseIntBeforeSlash(value.pageValue), value.chapterName, BookDataParser.parseRatio(value.pageValue),
                HighlightColor.toCode(color), "", true, book?.itemId, System.currentTimeMillis(), book?.bookVersion,
                value.pageValue, 1, value.previewText, AnnotationType.BOOKMARK))
            noteId
        }.subscribeOn(Schedulers.io())
    }

    /**
     * One immutable snapshot of the sheet. `actions` is a growing queue of one-off events, and the
     * remaining fields locate the bookmark's position in the book.
     */
    data class State(
        val actions: List<Action>,
        val book: BookVO,
        val bookmark: NoteVO?,
        val cfi: String,
        val chapterName: String,
        val pageValue: String,
        val previewText: String
    ) {

        sealed interface Action {

            /** 關閉視窗。 */
            object Dismiss : Action

            /** 確認刪除書籤。 */
            object DeleteBookmark : Action

            /** 編輯書籤。 */
            data class EditBookmark(val bookmark: NoteVO) : Action

            /** 重試分享書籤。 */
            object Retry : Action

            /** 設定 view 視窗是否顯示中。 */
            data class SetIsViewActive(val isActive: Boolean) : Action

            /** 分享書籤。 */
            data class ShareBookmark(val shareUrl: String) : Action

            /** 分享書籤錯誤訊息定義。 */
            enum class ShareError : Action {

                /** 尚未取得是否允許分享書籤資訊。 */
                NOT_ALLOWED_TO_SHARE_BOOKMARK
            }
        }
    }

    companion object {
        const val KEY_BOOK: String = "EpubBookmarkActionsViewModel.KEY_BOOK"
        const val KEY_BOOKMARK: String = "EpubBookmarkActionsViewModel.KEY_BOOKMARK"
        const val KEY_CFI: String = "EpubBookmarkActionsViewModel.KEY_CFI"
        const val KEY_CHAPTER_NAME: String = "EpubBookmarkActionsViewModel.KEY_CHAPTER_NAME"
        const val KEY_PAGE_VALUE: String = "EpubBookmarkActionsViewModel.KEY_PAGE_VALUE"
        const val KEY_PREVIEW_TEXT: String = "EpubBookmarkActionsViewModel.KEY_PREVIEW_TEXT"
        /** The delete prompt's confirm action (the fragment's ACTION_CONFIRM_DELETE_BOOKMARK). */
        const val ACTION_CONFIRM_DELETE_BOOKMARK = "EpubBookmarkActionsFragment.ACTION_CONFIRM_DELETE_BOOKMARK"
        private val NO_NOTE = Any()
    }
}
