package datasource;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.book.ListingSourceFactory;
import app.book.model2.BookNoteCrossCount;
import app.book2.BookNoteCrossCountEntity;
import app.notes.model.AnnotationType;
import repository.BookNoteCountRepository;

/**
 * Reads the note counts from the database's listing source (NoteStatsDao).
 */
public final class BookNoteCountRepositoryImpl implements BookNoteCountRepository {
    public final ListingSourceFactory noteStatsDao;

    public BookNoteCountRepositoryImpl(ListingSourceFactory noteStatsDao) {
        this.noteStatsDao = noteStatsDao;
    }

    /**
     * The count of notes and of books with notes, for one book (bookId) or all books outside the
     * archive and the private shelf, narrowed by a book name keyword, a color and a type (each
     * null or 0 for any). Updates whenever the notes or the books change.
     */
    public LiveData<BookNoteCrossCount> fetchLiveData(String bookId, String keyword, Integer color, AnnotationType annotationType) {
        LiveData<BookNoteCrossCountEntity> source =
                noteStatsDao.createListingSource(bookId, keyword, color == null ? 0 : color, annotationType);
        return Transformations.map(source, entity -> entity == null
                ? new BookNoteCrossCount()
                : new BookNoteCrossCount(entity.bookCount, entity.noteCount));
    }
}
