/*
 * Saves a free-text feedback note for a book as a NoteEntity through the book service and returns
 * the generated UUID string. Unlike a bookmark, it carries no locator, chapter, progress or range:
 * those arguments are null and the page number is 0.
 */
package app.dravevo;

import app.book2.NoteEntity;
import app.notes.model.AnnotationType;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class FeedbackTask implements Callable
{
    public final BookRepository repository;
    public final String bookId;
    public final boolean allowShare;
    public final String author;
    public final int bookFormat;
    public final String bookVersion;
    public final String note;
    
    public FeedbackTask(final BookRepository repository, final String bookId, final boolean allowShare,
                        final String author, final int bookFormat, final String bookVersion,
                        final String note) {
        this.repository = repository;
        this.bookId = bookId;
        this.allowShare = allowShare;
        this.author = author;
        this.bookFormat = bookFormat;
        this.bookVersion = bookVersion;
        this.note = note;
    }
    
    @Override
    public final Object call() throws Exception {
        final BookRepository repository = this.repository;
        // A new random id is made on each call, so two calls with the same text produce entities
        // with different ids.
        final String id = UUID.randomUUID().toString();
        final long currentTimeMillis = System.currentTimeMillis();
        final NoteEntity noteEntity = new NoteEntity(0, this.bookId, id, this.allowShare, null, this.author,
                this.bookFormat, this.bookVersion, null, null, null, null, null, 0, "", true, this.note,
                currentTimeMillis, this.bookVersion, null, 1, null, AnnotationType.FEEDBACK);
        repository.bookService.saveNote(noteEntity);
        return id;
    }
}
