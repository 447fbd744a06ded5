package dravevo;

import androidx.annotation.NonNull;

import java.util.List;

import app.dravevo.BookRepository2;
import io.reactivex.rxjava3.functions.Action;

/**
 * When run, sets the bookcase archive flag (BookEntity.bookcaseIsArchive) of the given books to
 * archived, through the local book DAO.
 */
public final class ArchiveFlagTask implements Action {
    public final BookRepository2 repository;
    public final List<String> bookIds;
    public final boolean archived;

    public ArchiveFlagTask(@NonNull final BookRepository2 bookRepository, @NonNull final List<String> bookIds, final boolean archived) {
        this.repository = bookRepository;
        this.bookIds = bookIds;
        this.archived = archived;
    }

    @Override
    public void run() {
        // BookSyncDao.setReadStates runs "UPDATE BookEntity SET bookcaseIsArchive = ? WHERE bookId IN (...)".
        repository.localSource.setReadStates(bookIds, archived);
    }
}
