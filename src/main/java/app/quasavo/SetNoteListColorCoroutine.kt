package app.quasavo

import app.notes.model.ColorFilter
import app.util.BookLayout
import app.util.NoteListColor
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoViewModel

suspend fun QuasaVoViewModel.setNoteListColorCoroutine(color: NoteListColor) {
    // With no current book the format is null, and the shared All filter is written.
    val bookFormat = currentBook?.contentFormat

    // Maps the option by its declaration order to the stored color filter
    val colorFilter = when (color.ordinal) {
        // Reordering NoteListColor changes this mapping, and any ordinal past 4 throws
        // NoWhenBranchMatchedException.
        0 -> ColorFilter.ALL
        1 -> ColorFilter.BLUE
        2 -> ColorFilter.GREEN
        3 -> ColorFilter.RED
        4 -> ColorFilter.YELLOW
        else -> throw NoWhenBranchMatchedException()
    }

    // Each listed layout stores its own color filter; every other layout writes the shared All
    // filter.
    when (bookFormat) {
        BookLayout.REFLOW_ABLE -> {
            noteListColorUseCase.repository.setReflowAbleNoteListColor(colorFilter)
        }
        BookLayout.FIXED_LAYOUT -> {
            noteListColorUseCase.repository.setFixedLayoutNoteListColor(colorFilter)
        }
        BookLayout.AUDIO -> {
            noteListColorUseCase.repository.setAudioNoteListColor(colorFilter)
        }
        BookLayout.VIDEO -> {
            noteListColorUseCase.repository.setVideoNoteListColor(colorFilter)
        }
        else -> {
            noteListColorUseCase.repository.setGeneralNoteListColor(colorFilter)
        }
    }
}
