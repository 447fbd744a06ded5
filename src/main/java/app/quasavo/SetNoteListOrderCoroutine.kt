package app.quasavo

import app.util.BookLayout
import app.util.ReadingState
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoViewModel

/**
 * Stores the chosen sort order in the repository slot for the current book's content format. Any
 * other format uses the general slot.
 */
suspend fun QuasaVoViewModel.setNoteListOrderCoroutine(order: ReadingState) {
    // With no current book the format is null, so the general order is written.
    val bookFormat = currentBook?.contentFormat
    // Throws NullPointerException when this reading state has no book sort order.
    val sortOrder = order.toBookSortOrder()!!

    when (bookFormat) {
        BookLayout.REFLOW_ABLE -> {
            noteListOrderUseCase.repository.setReflowAbleNoteListOrder(sortOrder)
        }
        BookLayout.FIXED_LAYOUT -> {
            noteListOrderUseCase.repository.setFixedLayoutNoteListOrder(sortOrder)
        }
        BookLayout.AUDIO -> {
            noteListOrderUseCase.repository.setAudioNoteListOrder(sortOrder)
        }
        BookLayout.VIDEO -> {
            noteListOrderUseCase.repository.setVideoNoteListOrder(sortOrder)
        }
        else -> {
            // Reached for a null format or any layout not listed above.
            noteListOrderUseCase.repository.setGeneralNoteListOrder(sortOrder)
        }
    }
}
