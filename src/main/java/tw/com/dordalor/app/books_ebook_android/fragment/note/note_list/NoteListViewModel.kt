package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import actionlog.ActionLogRepository
import analytics.AnalyticsLogger
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import app.background.WorkerController
import app.contract.getNotePagingFlow
import app.dravevo.ServiceLocator
import app.notelist.setNoteTypeByIndexCoroutine
import app.util.BookLayout
import app.util.HighlightColor
import app.util.NoteListColor
import app.util.NoteListMode
import app.util.NoteType
import app.util.ReadingState
import bookusecase.BookCacheUseCase as BookFlowSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notesettings.NoteColorRepository
import notesettings.NoteOrderRepository
import notesettings.NoteSettingsRepository
import notesettings.NoteTypeRepository
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.model.NoteVO
import viewer.settings.ViewerFragmentFactory

const val KEY_BOOK = "NoteListViewModelKt.KEY_BOOK"

const val KEY_KEYWORD = "NoteListViewModelKt.KEY_KEYWORD"

const val KEY_NOTE_LIST_TYPE = "NoteListViewModelKt.KEY_NOTE_LIST_TYPE"

/** The color filter that a list opened from the search screen starts with. */
const val KEY_NOTE_LIST_COLOR = "NoteListViewModelKt.KEY_NOTE_LIST_COLOR"

/** The note type (tab), the chosen notes and the order that a list can start with. */
const val KEY_NOTE_TYPE = "NoteListViewModelKt.KEY_NOTE_TYPE"

const val KEY_SELECTED_IDS = "NoteListViewModelKt.KEY_SELECTED_IDS"

const val KEY_NOTE_LIST_ORDER = "NoteListViewModelKt.KEY_NOTE_LIST_ORDER"

class NoteListViewModel(
    val actionLogRepository: ActionLogRepository,
    application: Application,
    val faService: AnalyticsLogger,
    val bookFlowSource: BookFlowSource,
    val noteColorRepository: NoteColorRepository,
    val noteTypeRepository: NoteTypeRepository,
    val noteOrderRepository: NoteOrderRepository,
    val noteSettingsRepository: NoteSettingsRepository,
    savedStateHandle: SavedStateHandle,
    val workService: WorkerController
) : ViewModel() {
    data class State(
        val actions: List<NoteListAction>,
        val book: BookVO?,
        val keyword: String?,
        val isQueryChanged: Boolean,
        val isRefreshing: Boolean,
        val isSelectingToDelete: Boolean,
        val noteListColor: NoteListColor?,
        val noteListOrder: ReadingState?,
        val noteListType: NoteListMode,
        val noteType: NoteType?,
        val selectedIds: Set<String>
    ) {
        /**
         * Insertion order gives tab order: BOOKMARK, HIGHLIGHT, FEEDBACK. In a mode with note
         * types, a video drops BOOKMARK and anything not reflowable (or no book) drops HIGHLIGHT,
         * so a fixed-page book gives [BOOKMARK, FEEDBACK]. Without note types, all three are kept.
         */
        val noteTypes = linkedSetOf<NoteType>().apply {
            if (!(book?.contentFormat == BookLayout.VIDEO && noteListType.hasNoteTypes())) {
                add(NoteType.BOOKMARK)
            }

            if (!(book?.contentFormat != BookLayout.REFLOW_ABLE && noteListType.hasNoteTypes())) {
                add(NoteType.HIGHLIGHT)
            }

            add(NoteType.FEEDBACK)
        }

        /**
         * Adding is blocked on the FEEDBACK tab of a type-based list and always while selecting
         * notes to delete.
         */
        val isAddEnabled = (!noteListType.hasNoteTypes() || noteType != NoteType.FEEDBACK) && !isSelectingToDelete

        val highlightColor = when(noteListColor) {
            NoteListColor.BLUE -> HighlightColor.BLUE
            NoteListColor.GREEN -> HighlightColor.GREEN
            NoteListColor.RED -> HighlightColor.RED
            NoteListColor.YELLOW -> HighlightColor.YELLOW
            else -> null
        }

        /**
         * -1 while the note type is still null or is not one of the tabs offered for this book.
         */
        val noteTypeIndex = noteTypes.indexOfFirst { it == noteType }

        /** The fragment's names for the fields above. */
        val isSelecting get() = isSelectingToDelete

        /**
         * The list's toolbar shows the colour filter, order and note type it offers once all three
         * have loaded (the condition the note query waits for too); until then it stays hidden.
         */
        val isToolbarVisible get() = noteListColor != null && noteListOrder != null && noteType != null

        val loadState get() = noteListType

        val searchText get() = keyword.orEmpty()

        val selectedTab get() = noteTypeIndex

        /** This state with other pending actions, for the Java callbacks (they can't use copy's defaults). */
        fun withActions(actions: List<NoteListAction>) = copy(actions = actions)

        sealed interface NoteListAction {
            data class NotifyNotAllowedToShareNote(val note: NoteVO) : NoteListAction

            object CloseAction : NoteListAction

            object ReloadAction : NoteListAction

            data class OpenNote(val note: NoteVO) : NoteListAction

            data class OpenNoteDetails(val note: NoteVO) : NoteListAction

            data class OpenNoteEditor(val note: NoteVO) : NoteListAction

            data class PromptToDeleteNotes(val currentNoteType: NoteType, val noteIdList: List<String>) : NoteListAction

            object SyncAction : NoteListAction

            data class SearchNote(val noteListColor: NoteListColor, val noteType: NoteType) : NoteListAction

            data class SetIsSelectingToDelete(val isSelecting: Boolean = false) : NoteListAction

            data class ShareNote(val shareUrl: String) : NoteListAction

            object NotifyEnable : NoteListAction

            object NotifyToSelectNote : NoteListAction

            object ResetList : NoteListAction
        }
    }

    private val annotationRepository = ServiceLocator.getPaymentStore(application)

    /** The note storage, under the name the delete prompt's observer (EventObserver2) marks the chosen notes deleted with. */
    @JvmField val noteRepository = annotationRepository

    private val linkProvider = ServiceLocator.getUriRepository(application)

    /** The share addresses, under the name the note picker's observer (DispatchObserver) builds a note's link with. */
    @JvmField val shareLinkProvider = linkProvider

    private val mutableState = MutableStateFlow(
        State(
            actions = emptyList(),
            book = savedStateHandle[KEY_BOOK],
            keyword = savedStateHandle[KEY_KEYWORD],
            isQueryChanged = false,
            isRefreshing = false,
            isSelectingToDelete = false,
            noteListColor = null,
            noteListOrder = null,
            noteListType = savedStateHandle[KEY_NOTE_LIST_TYPE]!!,
            noteType = null,
            selectedIds = emptySet()
        ))

    val stateFlow = mutableState.asStateFlow()

    /** The state as the Java callbacks update it (compare and set). */
    @JvmField val uiState = mutableState

    /** The state as the fragment updates it and collects it. */
    val state = NoteListStateFlow(mutableState)

    /**
     * The list's order, color filter and note type under the names the main screen reads and sets
     * them by: they follow the state, and applyFilter hands values set on them to the list.
     */
    @JvmField var sortOrder: ReadingState? = null
    @JvmField var filter: NoteListColor? = null
    @JvmField var categoryFilter: NoteType? = null

    /** The search screen's keyword: reload queries the notes again with it. */
    @JvmField var keyword: String? = null

    init {
        savedStateHandle.get<NoteListColor>(KEY_NOTE_LIST_COLOR)?.let { color -> mutableState.update { it.copy(noteListColor = color) } }
        savedStateHandle.get<NoteType>(KEY_NOTE_TYPE)?.let { type -> mutableState.update { it.copy(noteType = type) } }
        savedStateHandle.get<ArrayList<String>>(KEY_SELECTED_IDS)?.let { ids -> mutableState.update { it.copy(selectedIds = ids.toSet()) } }
        savedStateHandle.get<ReadingState>(KEY_NOTE_LIST_ORDER)?.let { order -> mutableState.update { it.copy(noteListOrder = order) } }
        viewModelScope.launch {
            stateFlow.collect {
                sortOrder = it.noteListOrder
                filter = it.noteListColor
                categoryFilter = it.noteType
            }
        }
    }

    /** The list queries its notes again with keyword. */
    fun reload() = mutableState.update { it.copy(keyword = keyword) }

    /**
     * The list queries its notes again with sortOrder, filter and categoryFilter; the note type is
     * stored as a tab's is (setNoteTypeByIndexCoroutine), where the toolbar's counts read it.
     */
    fun applyFilter() {
        mutableState.update { it.copy(noteListOrder = sortOrder, noteListColor = filter, noteType = categoryFilter) }
        categoryFilter?.let { viewModelScope.launch { setNoteTypeByIndexCoroutine(it) } }
    }

    val selection: StateFlow<State> get() = stateFlow

    val isSelecting: StateFlow<Boolean> = stateFlow
        .map { it.isSelectingToDelete }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val bookLayout get() = currentBookLayout()

    val analytics get() = faService

    fun noteType() = currentNoteType()

    /** The note type repository under the name the tab's write uses. */
    val noteTypeUseCase get() = noteTypeRepository

    fun currentBook() = mutableState.value.book

    fun currentBookLayout() = currentBook()?.contentFormat

    fun currentNoteListType() = mutableState.value.noteListType

    fun currentNoteType() = mutableState.value.noteType

    // Reloads the notes whenever the book, keyword, color, order or note type changes.
    val notePagingDataFlow = stateFlow
        .distinctUntilChanged { old, new ->
            old.book == new.book &&
            old.keyword == new.keyword &&
            old.noteListColor == new.noteListColor &&
            old.noteListOrder == new.noteListOrder &&
            old.noteType == new.noteType
        }
        .filter {
            // Null means that repository has not emitted yet, so no query runs until color, order
            // and note type have all loaded.
            it.noteListColor != null &&
            it.noteListOrder != null &&
            it.noteType != null
        }
        .transformLatest {
            // Set before the new paging flow is emitted, so observers see the flag before the new
            // pages arrive.
            mutableState.update {
                it.copy(isQueryChanged = true)
            }

            val bookId = currentBook()?.id

            val keyword = mutableState.value.keyword

            // These values are read from the current state when the query starts, not from the
            // emitted item; a later change triggers a new query anyway.
            val code = HighlightColor.toCode(mutableState.value.highlightColor)

            val sortOrder = ReadingState.toSortOrder(mutableState.value.noteListOrder)

            val type = NoteType.toAnnotationType(currentNoteType())

            emitAll(
                annotationRepository
                    .getNotePagingFlow(bookId, keyword, code, sortOrder, type)
                    .map { pagingData -> pagingData.map { NoteVO.fromDO(it) } }
            )
        }
        .cachedIn(viewModelScope)

    private val workStatus = workService.getStatus()

    private val workStatusObserver = ViewerFragmentFactory(1, this)

    /**
     * observeForever has no lifecycle owner, so the observer must be removed here or it keeps this
     * view model reachable.
     */
    override fun onCleared() = workStatus.removeObserver(workStatusObserver)

    fun resetSelection() = mutableState.update {
        // Appended rather than replaced, so actions still pending are kept.
        val presenterPointerActions = it.actions + State.NoteListAction.SetIsSelectingToDelete()

        it.copy(
            actions = presenterPointerActions,
            isSelectingToDelete = false,
            selectedIds = emptySet()
        )
    }

    /** Called by the work status observer: the list refreshes while the update work runs. */
    fun setRefreshing(isRefreshing: Boolean) = mutableState.update { it.copy(isRefreshing = isRefreshing) }

    init {
        workStatus.observeForever(workStatusObserver)

        viewModelScope.launch {
            // The book is observed only if one was passed in at creation; a null book is never
            // filled in later.
            currentBook()
                ?.let { book ->
                    launch {
                        bookFlowSource
                            .observeBook(book.id)
                            .map { BookVO.fromRecord(application, it) }
                            .distinctUntilChanged()
                            .collect { book -> mutableState.update { it.copy(book = book) } }
                    }
                }

            launch {
                noteColorRepository
                    .observeColor(BookLayout.toLayoutKey(currentBookLayout()))
                    .map { NoteListColor.fromColorFilter(it) }
                    .distinctUntilChanged()
                    .collect { mutableState.update { state -> state.copy(noteListColor = it) } }
            }

            launch {
                noteTypeRepository
                    .observeTypes(BookLayout.toLayoutKey(currentBookLayout()), currentNoteListType() == NoteListMode.SEARCH)
                    .map { NoteType.fromAnnotationType(it) }
                    .distinctUntilChanged()
                    .collect {
                        // A stored type that maps to null falls back to BOOKMARK, so the filter
                        // above can pass.
                        mutableState.update { state ->
                            state.copy(noteType = it ?: NoteType.BOOKMARK)
                        }
                    }
            }

            launch {
                noteOrderRepository
                    .observeOrder(BookLayout.toLayoutKey(currentBookLayout()))
                    .map { ReadingState.fromSortOrder(it) }
                    .distinctUntilChanged()
                    .collect {
                        mutableState.update { state ->
                            state.copy(noteListOrder = it)
                        }
                    }
            }
        }
    }

    companion object {
        fun bookLayoutLabel(bookLayout: BookLayout) = when (bookLayout) {
            BookLayout.AUDIO -> "\u6709\u8072"
            BookLayout.FIXED_LAYOUT -> "\u56fa\u5b9a"
            BookLayout.REFLOW_ABLE -> "\u6d41\u52d5"
            BookLayout.VIDEO -> "\u5f71\u7247"
        }

        /** The part after "viewer操作_" of a viewer operation's event name. */
        fun eventNameForViewerOp(bookLayout: BookLayout) = bookLayoutLabel(bookLayout)

        fun noteTypeLabel(noteType: NoteType) = when(noteType) {
            NoteType.BOOKMARK -> "\u66f8\u7c64"
            NoteType.FEEDBACK -> "\u95b1\u8b80\u5fc3\u5f97"
            NoteType.HIGHLIGHT -> "\u5283\u7dda"
        }
    }
}
