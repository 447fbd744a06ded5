/*
 * Holds the state of a note list's toolbar and keeps a live count of matching books and notes in
 * step with its filters. The state starts from saved-state entries and is filled in by coroutines
 * that follow the book record and the stored colour, note type and order for the book's content
 * format. Every change goes through updateState into one MutableStateFlow, and actions queued
 * there stay until the toolbar drops them with removeAction. When the book, keyword, colour, order
 * or note type changes, the count source in the mediator is swapped for one fetched with the new
 * filters.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import bookusecase.BookCacheUseCase as BookRepository
import datasource.BookNoteCountRepositoryImpl
import datasource.Injection
import domain.ContentFormatConverter
import app.util.HighlightColor
import app.util.NoteListColor
import app.util.NoteListMode
import app.util.ReadingState as NoteListOrder
import app.quasavo.setNoteListOrderCoroutine
import app.util.NoteType
import common.Mode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapper.NoteListColorMapper
import repository.BookNoteCountRepository
import settings.NoteListColorRepository
import settings.NoteListOrderRepository
import settings.NoteRepository
import settings.NoteTypeRepository
import settings.SyncRepository
import tw.com.dordalor.app.books_ebook_android.model.BookNoteCrossCountVO
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoViewModel.ViewState.Action

class QuasaVoViewModel(
    application: Application,
    private val bookRepository: BookRepository,
    private val colorRepository: NoteListColorRepository,
    private val noteTypeRepository: NoteTypeRepository,
    private val noteOrderRepository: NoteListOrderRepository,
    savedStateHandle: SavedStateHandle,
    private val noteRepository: NoteRepository,
    private val syncRepository: SyncRepository
) : ViewModel() {
    companion object {
        private const val KEY_BOOK = "QuasaVoViewModel.KEY_BOOK"
        private const val KEY_KEYWORD = "QuasaVoViewModel.KEY_KEYWORD"
        private const val KEY_NOTE_LIST_TYPE = "QuasaVoViewModel.KEY_NOTE_LIST_TYPE"
    }

    /**
     * Taken from Injection rather than the constructor; it is read only when the count source is
     * rebuilt.
     */
    private val crossCountRepository: BookNoteCountRepository = Injection.getBookNoteCountRepository(application)

    /**
     * The saved state must hold a NoteListMode under KEY_NOTE_LIST_TYPE, or the `!!` throws. Book
     * and keyword may be absent and stay null. Colour, order and note type start null until their
     * preference flows emit.
     */
    private val mutableState = MutableStateFlow(
        ViewState(
            actions = emptyList(),
            book = savedStateHandle.get<BookVO>(KEY_BOOK),
            keyword = savedStateHandle.get<String>(KEY_KEYWORD),
            isSelectingToDelete = false,
            noteListColor = null,
            noteListOrder = null,
            noteListType = savedStateHandle.get<NoteListMode>(KEY_NOTE_LIST_TYPE)!!,
            noteType = null
        )
    )
    val state: StateFlow<ViewState> = mutableState.asStateFlow()

    /** The state as the toolbar and the click hub read and update it. */
    @JvmField
    val stateFlow: MutableStateFlow<ViewState> = mutableState

    /**
     * Count values reach the UI only through this mediator. crossCountLiveData remembers its one
     * current source so that source can be removed before the next one is added.
     */
    private val crossCountMediator = MediatorLiveData<BookNoteCrossCountVO>()
    /** The same mediator, for CrossCountConsumer, which stores each count in it. */
    @JvmField
    val crossCounts: MediatorLiveData<BookNoteCrossCountVO> = crossCountMediator
    val crossCount: LiveData<BookNoteCrossCountVO> = crossCountMediator
    private var crossCountLiveData: LiveData<BookNoteCrossCountVO>? = null

    /**
     * Reads the latest state, so after the book collector runs it gives the refreshed record.
     */
    val currentBook: BookVO? get() = state.value.book

    /** The colour and order repositories under the names the toolbar's writes use. */
    val noteListColorUseCase get() = colorRepository

    val noteListOrderUseCase get() = noteOrderRepository

    /** The order picked in the toolbar's picker is stored for this kind of list. */
    suspend fun setNoteListOrder(order: NoteListOrder) = setNoteListOrderCoroutine(order)

    /**
     * Sets the flag and also queues a matching action, which stays in the list until removeAction
     * drops it.
     */
    fun setSelectingToDelete(isSelecting: Boolean) {
        updateState { copy(actions = actions + Action.SetIsSelectingToDelete(isSelecting), isSelectingToDelete = isSelecting) }
    }

    init {
        viewModelScope.launch {
            // Taken once from the saved state. Without a book, no record is observed and the
            // preferences are looked up with a null content format.
            val book = currentBook
            if (book != null) {
                launch {
                    bookRepository.observeBook(book.id)
                        .map { BookVO.fromRecord(application, it) }
                        .distinctUntilChanged()
                        .collect { updateState { copy(book = it) } }
                }
            }
            launch {
                // The content format is read once when this coroutine starts. If the book's format
                // changes later, the colour keeps following the preference chosen then; the type
                // and order collectors below work the same way.
                colorRepository.getNoteListColor(ContentFormatConverter.convert(currentBook?.contentFormat))
                    .map { NoteListColorMapper.fromPreference(it) }
                    .distinctUntilChanged()
                    .collect { updateState { copy(noteListColor = it) } }
            }
            launch {
                // The second argument is true only for the search list. A null mapped type is
                // stored as BOOKMARK, so noteType is never null once this flow has emitted.
                noteTypeRepository.getNoteType(
                    ContentFormatConverter.convert(currentBook?.contentFormat),
                    state.value.noteListType == NoteListMode.SEARCH
                )
                    .map { NoteType.fromPreference(it) }
                    .distinctUntilChanged()
                    .collect { updateState { copy(noteType = it ?: NoteType.BOOKMARK) } }
            }
            launch {
                noteOrderRepository.getNoteListOrder(ContentFormatConverter.convert(currentBook?.contentFormat))
                    .map { NoteListOrder.fromPreference(it) }
                    .distinctUntilChanged()
                    .collect { updateState { copy(noteListOrder = it) } }
            }
            launch {
                // Because the comparator ignores actions, isSelectingToDelete and noteListType,
                // toggling delete selection emits a state without rebuilding the count source. The
                // first state always passes through.
                state.distinctUntilChanged(StateComparator).collect {
                    // Swap the previous count source for one built from the current filters.
                    crossCountLiveData?.let { crossCountMediator.removeSource(it) }
                    val source = (crossCountRepository as BookNoteCountRepositoryImpl).fetchLiveData(
                        currentBook?.id,
                        state.value.keyword,
                        HighlightColor.toColorValue(state.value.highlightColor),
                        NoteType.toPreference(state.value.noteType)
                    ).map { BookNoteCrossCountVO(it) }
                    crossCountLiveData = source
                    // Removing the old source first matters: without it, every earlier source
                    // would keep writing its count into the mediator.
                    crossCountMediator.addSource(source) { crossCountMediator.value = it }
                }
            }
        }
    }

    /** Drops an action that the toolbar has carried out. */
    fun removeAction(action: Action) = updateState { copy(actions = actions - action) }

    /**
     * MutableStateFlow.update retries the transform if another writer changed the value in
     * between, so the concurrent collectors above do not overwrite each other's fields.
     */
    private fun updateState(transform: ViewState.() -> ViewState) {
        mutableState.update { transform(it) }
    }

    /**
     * An immutable snapshot changed only through copy. Its derived fields below are set at
     * construction, so each copy computes them again from the new values.
     */
    data class ViewState(
        val actions: List<Action>,
        val book: BookVO?,
        val keyword: String?,
        val isSelectingToDelete: Boolean,
        val noteListColor: NoteListColor?,
        val noteListOrder: NoteListOrder?,
        val noteListType: NoteListMode,
        val noteType: NoteType?
    ) {
        /** The note list filter's names for the color filter and the sort order. */
        val colorFilter get() = noteListColor

        val sortOrder get() = noteListOrder

        /**
         * The toolbar's layout for the kind of list: the main list (Default) and the search
         * (Mark, without the delete and sort buttons) take the full layout with both counts, the
         * readers' lists the compact one: Flash for the EPUB reader, Theme for the media viewer.
         */
        val mode: Mode get() = when (noteListType) {
            NoteListMode.MAIN -> Mode.Default
            NoteListMode.SEARCH -> Mode.Mark
            NoteListMode.VIEWER -> Mode.Flash
            NoteListMode.MEDIA_VIEWER -> Mode.Theme
        }

        /**
         * Only the four colour values map to a highlight colour. Any other value, or a null
         * noteListColor, gives null.
         */
        val highlightColor: HighlightColor? = when (noteListColor) {
            NoteListColor.BLUE -> HighlightColor.BLUE
            NoteListColor.GREEN -> HighlightColor.GREEN
            NoteListColor.RED -> HighlightColor.RED
            NoteListColor.YELLOW -> HighlightColor.YELLOW
            else -> null
        }

        /**
         * For a list where isSingleBook is true, this gives four orders: UPDATE_TIME_DESC,
         * UPDATE_TIME_ASC, ORDER_IN_BOOK_ASC, ORDER_IN_BOOK_DESC. Any other list gets three,
         * ending in BOOK_NAME.
         */
        val noteListOrderList: List<NoteListOrder> =
            mutableListOf(NoteListOrder.UPDATE_TIME_DESC, NoteListOrder.UPDATE_TIME_ASC).apply {
                if (noteListType.isSingleBook()) {
                    add(NoteListOrder.ORDER_IN_BOOK_ASC)
                    add(NoteListOrder.ORDER_IN_BOOK_DESC)
                } else {
                    add(NoteListOrder.BOOK_NAME)
                }
            }.toList()

        /**
         * The one-shot commands for the toolbar, kept in ViewState.actions until removed.
         */
        sealed interface Action {
            data class SetIsSelectingToDelete(val isSelecting: Boolean) : Action

            // Carries the current order and the offered list as they stood when the action was
            // built, so the picker shows that snapshot.
            data class ShowNoteListOrderPicker(
                val currentNoteListOrder: NoteListOrder?,
                val noteListOrderList: List<NoteListOrder>
            ) : Action {
                /** The offered orders and the current one under the toolbar's names. */
                val options get() = noteListOrderList

                val current get() = currentNoteListOrder
            }
        }
    }

    /**
     * Returns true when the five fields that feed the count query or its trigger are equal, which
     * tells distinctUntilChanged to skip the new state.
     */
    private object StateComparator : (ViewState, ViewState) -> Boolean {
        override fun invoke(previous: ViewState, value: ViewState): Boolean {
            return previous.book == value.book &&
                    previous.keyword == value.keyword &&
                    previous.noteListColor == value.noteListColor &&
                    previous.noteListOrder == value.noteListOrder &&
                    previous.noteType == value.noteType
        }
    }
}

/** The toolbar's names for the counts: the books that hold matching notes, and the notes. */
val BookNoteCrossCountVO.totalCount get() = noteCount

val BookNoteCrossCountVO.myCount get() = crossCount
