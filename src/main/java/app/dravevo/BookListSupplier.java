/*
 * Captures a note query's arguments and, on each invocation, asks the owning BookRepository's
 * bookService to build a new note source from them, so each call yields a fresh source.
 */
package app.dravevo;

import app.book.NoteSyncManager;
import app.notes.model.AnnotationType;
import app.notes.model.BookSortOrder;
import kotlin.jvm.functions.Function0;

/**
 * Defers building the note query until invoke() is called, reading the repository's bookService at
 * that moment.
 */
public final class BookListSupplier implements Function0 {
    public final BookRepository owner;
    public final String query;
    public final String category;
    public final int limit;
    public final BookSortOrder sortOrder;
    /**
     * The type is forwarded to createNote as given, with no default, unlike the sort order.
     */
    public final AnnotationType type;

    public BookListSupplier(BookRepository bookRepository, String query, String category, int limit,
                            BookSortOrder bookSortOrder, AnnotationType annotationType) {
        this.owner = bookRepository;
        this.query = query;
        this.category = category;
        this.limit = limit;
        this.sortOrder = bookSortOrder;
        this.type = annotationType;
    }

    @Override // the paging source factory of a Pager
    public final Object invoke() {
        NoteSyncManager bookService = this.owner.bookService;
        String query = this.query;
        String category = this.category;
        int limit = this.limit;
        BookSortOrder bookSortOrder = this.sortOrder;
        // A null sort order falls back to newest-updated first, so createNote never gets a null
        // order from here; for example a supplier built with sortOrder null queries with
        // UPDATE_TIME_DESC.
        if (bookSortOrder == null) {
            bookSortOrder = BookSortOrder.UPDATE_TIME_DESC;
        }
        return bookService.createNote(query, category, limit, bookSortOrder,
                this.type);
    }
}
