package dravevo;

import androidx.annotation.NonNull;

import java.util.List;

import app.dravevo.BookRepository2;
import io.reactivex.rxjava3.functions.Action;

/**
 * When run, sets the bookcase private flag (BookEntity.bookcaseIsPrivate) of the given books to
 * isPrivate, through the local book DAO.
 */
public final class PrivateFlagTask implements Action {
    public final BookRepository2 repository;
    public final List<String> bookIds;
    public final boolean isPrivate;

    public PrivateFlagTask(@NonNull final BookRepository2 bookRepository, @NonNull final List<String> bookIds, final boolean isPrivate) {
        this.repository = bookRepository;
        this.bookIds = bookIds;
        this.isPrivate = isPrivate;
    }

    @Override
    public void run() {
        // BookSyncDao.setStarred runs "UPDATE BookEntity SET bookcaseIsPrivate = ? WHERE bookId IN (...)".
        repository.localSource.setStarred(bookIds, isPrivate);
    }
}
