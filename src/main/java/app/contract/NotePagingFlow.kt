package app.contract

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map
import app.book.model2.NoteDO
import app.book2.NoteEntity
import app.dravevo.BookRepository
import app.notes.model.AnnotationType
import app.notes.model.BookSortOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The notes that match the note list's filters, twenty a page: those of one book (or of every book
 * outside the archive and the private bookcase for a null id), whose book name holds the keyword,
 * of the colour code (0 for any colour) and the type (null for any), in the given order
 * (UPDATE_TIME_DESC for null). A new page source is made each time the notes change.
 */
fun AnnotationRepository.getNotePagingFlow(
    bookId: String?,
    keyword: String?,
    colorCode: Int,
    sortOrder: BookSortOrder?,
    type: AnnotationType?
): Flow<PagingData<NoteDO>> {
    val notes = (this as BookRepository).bookService
    return Pager(PagingConfig(20)) {
        @Suppress("UNCHECKED_CAST")
        notes.createNote(bookId, keyword, colorCode, sortOrder ?: BookSortOrder.UPDATE_TIME_DESC, type)
                as PagingSource<Int, NoteEntity>
    }.flow.map { pagingData -> pagingData.map { it.toNoteRecord() } }
}
