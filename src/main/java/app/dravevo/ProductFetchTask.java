/*
 * Loads one book's notes of one annotation type when called, returning what the book service's
 * findNotesByBook gives for the stored id and type.
 */
package app.dravevo;

import app.notes.model.AnnotationType;
import java.util.concurrent.Callable;

public final class ProductFetchTask implements Callable
{
    public final BookRepository repository;
    public final String bookId;
    public final AnnotationType type;
    
    public ProductFetchTask(final BookRepository repository, final String bookId,
                            final AnnotationType type) {
        this.repository = repository;
        this.bookId = bookId;
        this.type = type;
    }
    
    @Override
    public final Object call() throws Exception {
        return this.repository.bookService.findNotesByBook(this.bookId, this.type);
    }
}
