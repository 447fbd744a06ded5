package app.dravevo;

import io.reactivex.rxjava3.functions.Action;

/**
 * Stores that the reader declined the update to the given version of a book ("don't show this
 * again" in the open-book prompt): the version goes to the book's localIgnoredBookVersion, so the
 * book counts as up to date until a newer version comes. BookVO carries the version in
 * providerName (BookVO.fromRecord passes bookVersion there). Runs on the caller's scheduler.
 */
public final class BookUpdateSource implements Action {
    public final BookRepository2 repository;
    public final String bookId;
    public final String bookVersion;

    public BookUpdateSource(BookRepository2 repository, String bookId, String bookVersion) {
        this.repository = repository;
        this.bookId = bookId;
        this.bookVersion = bookVersion;
    }

    @Override
    public final void run() {
        // BookDao.updateListName binds the version first, then the book id (UpdateFieldsQuery kind 0).
        this.repository.localSource.updateListName(this.bookId, this.bookVersion);
    }
}
