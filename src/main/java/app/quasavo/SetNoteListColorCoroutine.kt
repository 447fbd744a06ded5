package app.quasavo

import app.notes.model.ColorFilter
import app.util.BookLayout
import app.util.ColorOption
import app.util.contentFormatFromDbValue
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoViewModel

suspend fun QuasaVoViewModel.setNoteListColorCoroutine(color: ColorOption) {
    // With no current book, a null content format is passed on to contentFormatFromDbValue.
    val bookFormat = currentBook()?.contentFormat.contentFormatFromDbValue()

    // Maps the option by its declaration order to the stored color filter
    val colorFilter = when (color.ordinal) {
        // Reordering ColorOption changes this mapping, and any ordinal past 4 throws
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
        BookLayout.EBOOK_REFLOW -> {
            noteListColorUseCase.repository.setFilterColorFromEbookReflow(colorFilter)
        }
        BookLayout.EBOOK_FIXED -> {
            noteListColorUseCase.repository.setFilterColorFromEbookFixed(colorFilter)
        }
        BookLayout.AUDIOBOOK -> {
            noteListColorUseCase.repository.setFilterColorFromAudiobook(colorFilter)
        }
        BookLayout.COMIC -> {
            noteListColorUseCase.repository.setFilterColorFromComic(colorFilter)
        }
        else -> {
            noteListColorUseCase.repository.setFilterColorFromAll(colorFilter)
        }
    }
}
