package app.quasavo

import app.util.BookLayout
import app.util.ReadingState
import app.util.contentFormatFromDbValue
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoViewModel

suspend fun QuasaVoViewModel.setNoteListOrderCoroutine(order: ReadingState) {
    val bookFormat = currentBook()?.contentFormat.contentFormatFromDbValue()
    // !! throws when the reading state has no book sort order, before anything is saved.
    val sortOrder = order.toBookSortOrder()!!

    // As with the color filter, each listed layout keeps its own order and others use All.
    when (bookFormat) {
        BookLayout.EBOOK_REFLOW -> {
            noteListOrderUseCase.repository.setFilterOrderFromEbookReflow(sortOrder)
        }
        BookLayout.EBOOK_FIXED -> {
            noteListOrderUseCase.repository.setFilterOrderFromEbookFixed(sortOrder)
        }
        BookLayout.AUDIOBOOK -> {
            noteListOrderUseCase.repository.setFilterOrderFromAudiobook(sortOrder)
        }
        BookLayout.COMIC -> {
            noteListOrderUseCase.repository.setFilterOrderFromComic(sortOrder)
        }
        else -> {
            noteListOrderUseCase.repository.setFilterOrderFromAll(sortOrder)
        }
    }
}
