package app.dravevo;

import java.util.List;

import io.reactivex.rxjava3.functions.Action;

/**
 * The local step after the CMS has added books to the member's trial books: the books go into the
 * local bookcase (BookSyncDao.markReadState: auth start time now, bought out), with the flag given,
 * as trials; a book not stored yet is stored first (BookRepository2.fetchClassification).
 * SaveBookRunnable does the same for one bought book with the flag false.
 */
public final class TrialBooksTask implements Action {
    public final BookRepository2 repository;
    public final List<String> bookIds;
    public final boolean flag;

    public TrialBooksTask(BookRepository2 repository, List<String> bookIds, boolean flag) {
        this.repository = repository;
        this.bookIds = bookIds;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // A book that no list has stored (one found only through the search) is fetched and stored first.
        for (String bookId : bookIds) {
            if (repository.localSource.findBook(bookId) == null) {
                repository.fetchClassification(bookId).blockingAwait();
            }
        }
        repository.localSource.markReadState(bookIds, flag);
        // Each book stands in the bookcase as a trial (license type 2), which the Trial tab lists.
        for (String bookId : bookIds) {
            app.book2.CompatBookEntity book = repository.localSource.findBook(bookId);
            if (book != null) {
                book.bookContent = 2;
                repository.localSource.update(book);
            }
        }
    }
}
