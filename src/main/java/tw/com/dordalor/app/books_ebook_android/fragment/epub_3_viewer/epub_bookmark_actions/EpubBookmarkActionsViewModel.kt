package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions

import actionlog.ActionLogRepository
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.UriRepository
import di.Injection.getNoteService
import di.Injection.getUriRepository
import enums.BookType
import enums.NoteType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.BookRepository
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.model.NoteVO
import work.WorkService

class EpubBookmarkActionsViewModel(
    private val actionLogRepository: ActionLogRepository,
    application: Application,
    private val bookRepository: BookRepository,
    internal val savedStateHandle: SavedStateHandle,
    private val workService: WorkService
) : ViewModel() {
    private val noteService = getNoteService(application)
    private val uriRepository: UriRepository = getUriRepository(application)
    /**
     * Every key except KEY_BOOKMARK must be present in the saved state, or the `!!` throws when
     * this ViewModel is built. The bookmark alone may be absent, giving null.
     */
    private val mutableState = MutableStateFlow(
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
                bookRepository.observeBook(book.id).map { BookVO.fromEntity(application, it) }.distinctUntilChanged()
                    .collect { updatedBook -> mutableState.update { state -> state.copy(book = updatedBook) } }
            }
        }
    }

    /**
     * Builds the note from the current state's position fields and the latest book. Both
     * `toEntity(...)!!` calls run before `createNote`, so a null mapping throws right here rather
     * than inside the chain.
     */
    fun saveNote(content: NoteType, updateState: Boolean) {
        noteService
            .createNote(
                book.id,
                book.itemId,
                book.fileId,
                state.value.cfi,
                state.value.chapterName,
                book.versionId,
                state.value.pageValue,
                state.value.previewText,
                BookType.toEntity(book.bookType)!!,
                NoteType.toEntity(content)!!,
                book.isTrial,
            )
            .flatMap { noteService.getNote(it) }
            .map { NoteVO.fromEntity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : SingleObserver<NoteVO> {
                    override fun onError(e: Throwable) = Unit
                    override fun onSubscribe(d: Disposable) = Unit
                    override fun onSuccess(noteVO: NoteVO) {
                        // Sync is scheduled only after the new note has been read back, and
                        // whether or not `updateState` is set.
                        workService.scheduleSync()
                        if (updateState) {
                            // Actions are appended, so an identical action emitted twice still
                            // appears twice. This ViewModel never removes entries from `actions`.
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
    }
}
