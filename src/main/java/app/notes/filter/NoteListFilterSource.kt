/*
 * Declares the stored note list filters behind NoteListSettingsRepository, which picks one of
 * these setters or flows by the list's layout key and falls back to the general ones for any other
 * key. Each setter is expected to change what the matching flow emits, so the note list sees a new
 * choice by collecting the flow rather than re-reading it.
 */
package app.notes.filter

import app.notes.model.AnnotationType
import app.notes.model.BookSortOrder
import app.notes.model.ColorFilter
import kotlinx.coroutines.flow.Flow

/**
 * The note list filters (sort order, color, note type) kept per kind of note list: general, fixed
 * layout, reflowable, audio, video and search. Each setter stores one choice; each flow emits the
 * stored choice of one list.
 */
interface NoteListFilterSource {
    suspend fun setGeneralNoteListOrder(bookSortOrder: BookSortOrder)
    suspend fun setFixedLayoutNoteListOrder(bookSortOrder: BookSortOrder)
    suspend fun setReflowAbleNoteListOrder(bookSortOrder: BookSortOrder)
    suspend fun setAudioNoteListOrder(bookSortOrder: BookSortOrder)
    suspend fun setVideoNoteListOrder(bookSortOrder: BookSortOrder)

    suspend fun setGeneralNoteListColor(colorFilter: ColorFilter)
    suspend fun setFixedLayoutNoteListColor(colorFilter: ColorFilter)
    suspend fun setReflowAbleNoteListColor(colorFilter: ColorFilter)
    suspend fun setAudioNoteListColor(colorFilter: ColorFilter)
    suspend fun setVideoNoteListColor(colorFilter: ColorFilter)

    /**
     * There is no general note type setter: NoteListSettingsRepository keeps the general list's
     * note type in memory, so it is lost when the program stops.
     */
    suspend fun setFixedLayoutNoteListNoteType(noteTypeFilter: AnnotationType)
    suspend fun setReflowAbleNoteListNoteType(noteTypeFilter: AnnotationType)
    suspend fun setAudioNoteListNoteType(noteTypeFilter: AnnotationType)
    suspend fun setVideoNoteListNoteType(noteTypeFilter: AnnotationType)
    suspend fun setSearchNoteListNoteType(noteTypeFilter: AnnotationType)

    /**
     * Search has no order or colour flows here; only its note type is stored.
     */
    val generalOrderFlow: Flow<BookSortOrder>
    val fixedLayoutOrderFlow: Flow<BookSortOrder>
    val reflowAbleOrderFlow: Flow<BookSortOrder>
    val audioOrderFlow: Flow<BookSortOrder>
    val videoOrderFlow: Flow<BookSortOrder>

    val generalColorFlow: Flow<ColorFilter>
    val fixedLayoutColorFlow: Flow<ColorFilter>
    val reflowAbleColorFlow: Flow<ColorFilter>
    val audioColorFlow: Flow<ColorFilter>
    val videoColorFlow: Flow<ColorFilter>

    /**
     * With no general note type flow, observeTypes returns the in-memory general choice for the
     * general list or any unknown layout key.
     */
    val fixedLayoutNoteTypeFlow: Flow<AnnotationType>
    val reflowAbleNoteTypeFlow: Flow<AnnotationType>
    val audioNoteTypeFlow: Flow<AnnotationType>
    val videoNoteTypeFlow: Flow<AnnotationType>
    val searchNoteTypeFlow: Flow<AnnotationType>
}
