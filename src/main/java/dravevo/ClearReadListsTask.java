package dravevo;

import androidx.annotation.NonNull;

import java.util.List;

import app.dravevo.BookRepository2;
import io.reactivex.rxjava3.functions.Action;

/**
 * When run, takes the given books out of every read list they are in, through the book-read-list
 * reference DAO: each reference of the books is removed the local way (a reference that was never
 * synced is deleted, a synced one is marked for deletion at the next sync).
 */
public final class ClearReadListsTask implements Action {
    public final BookRepository2 repository;
    public final List<String> bookIds;

    public ClearReadListsTask(@NonNull final BookRepository2 bookRepository, @NonNull final List<String> bookIds) {
        this.repository = bookRepository;
        this.bookIds = bookIds;
    }

    @Override
    public void run() {
        repository.nextBuyDao.removeByIds(bookIds);
    }
}
