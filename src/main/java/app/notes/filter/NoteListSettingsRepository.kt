package app.notes.filter

import app.notes.model.AnnotationType
import app.notes.model.BookSortOrder
import app.notes.model.ColorFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import notesettings.NoteColorRepository
import notesettings.NoteOrderRepository
import notesettings.NoteTypeRepository

/**
 * The note list filters of one kind of list ("general", "fixedLayout", "reflowAble", "audio",
 * "video": see [app.util.BookLayout.toLayoutKey]) read from the stored [NoteListFilterSource],
 * for the note list and its toolbar (which also hold it as their note, sync and settings
 * repositories).
 */
class NoteListSettingsRepository(private val source: NoteListFilterSource) :
    NoteColorRepository, NoteTypeRepository, NoteOrderRepository,
    settings.NoteListColorRepository, settings.NoteTypeRepository, settings.NoteListOrderRepository,
    settings.NoteRepository, settings.SyncRepository, notesettings.NoteSettingsRepository {

    override fun observeColor(layoutKey: String): Flow<ColorFilter> = when (layoutKey) {
        "fixedLayout" -> source.fixedLayoutColorFlow
        "reflowAble" -> source.reflowAbleColorFlow
        "audio" -> source.audioColorFlow
        "video" -> source.videoColorFlow
        else -> source.generalColorFlow
    }

    /** The search keeps its own choice; the general list's (the main screen's) is kept while the program runs. */
    override fun observeTypes(layoutKey: String, isSearch: Boolean): Flow<AnnotationType> = when {
        isSearch -> source.searchNoteTypeFlow
        layoutKey == "fixedLayout" -> source.fixedLayoutNoteTypeFlow
        layoutKey == "reflowAble" -> source.reflowAbleNoteTypeFlow
        layoutKey == "audio" -> source.audioNoteTypeFlow
        layoutKey == "video" -> source.videoNoteTypeFlow
        else -> generalNoteType
    }

    override fun observeOrder(layoutKey: String): Flow<BookSortOrder> = when (layoutKey) {
        "fixedLayout" -> source.fixedLayoutOrderFlow
        "reflowAble" -> source.reflowAbleOrderFlow
        "audio" -> source.audioOrderFlow
        "video" -> source.videoOrderFlow
        else -> source.generalOrderFlow
    }

    override fun getNoteListColor(listKind: String) = observeColor(listKind)

    override val repository: NoteListFilterSource get() = source

    /** The general list (no book) has no tabs: the main screen's choice is kept in generalNoteType. */
    override suspend fun saveNoteType(bookLayout: app.util.BookLayout?, noteType: AnnotationType, isSearch: Boolean) {
        when {
            isSearch -> source.setSearchNoteListNoteType(noteType)
            bookLayout == app.util.BookLayout.FIXED_LAYOUT -> source.setFixedLayoutNoteListNoteType(noteType)
            bookLayout == app.util.BookLayout.REFLOW_ABLE -> source.setReflowAbleNoteListNoteType(noteType)
            bookLayout == app.util.BookLayout.AUDIO -> source.setAudioNoteListNoteType(noteType)
            bookLayout == app.util.BookLayout.VIDEO -> source.setVideoNoteListNoteType(noteType)
            else -> generalNoteType.value = noteType
        }
    }

    override fun getNoteType(listKind: String, isSearch: Boolean) = observeTypes(listKind, isSearch)

    override fun getNoteListOrder(listKind: String) = observeOrder(listKind)

    private companion object {
        /** The main screen's note type: the store holds none for the general list; bookmarks first. */
        val generalNoteType = MutableStateFlow(AnnotationType.BOOKMARK)
    }
}
