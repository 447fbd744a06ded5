package app.dravevo;

import io.reactivex.rxjava3.functions.Action;

/**
 * Records the version of a book whose files were just downloaded as its local version (the
 * downloaded state compares it with the book's current version), through
 * BookSyncDao.removeBookFromList (localBookVersion = version of bookId).
 */
public final class BookUpdateTask implements Action {
    public final BookRepository2 repository;
    public final String bookId;
    public final String bookVersion;

    public BookUpdateTask(BookRepository2 repository, String bookId, String bookVersion) {
        this.repository = repository;
        this.bookId = bookId;
        this.bookVersion = bookVersion;
    }

    @Override
    public final void run() {
        this.repository.localSource.removeBookFromList(this.bookId, this.bookVersion);
    }
}
