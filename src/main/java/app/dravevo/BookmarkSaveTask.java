/*
 * Saves an audio-position bookmark as a NoteEntity through the repository's book service and
 * returns the new note's random UUID. call() derives the locator, progress and range from the
 * chapter index, the millisecond position and the total duration.
 */
package app.dravevo;

import app.book2.NoteEntity;
import app.notes.model.AnnotationType;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class BookmarkSaveTask implements Callable
{
    public final BookRepository repository;
    public final String bookId;
    public final boolean allowShare;
    public final String author;
    public final int bookFormat;
    public final String bookVersion;
    public final int chapterIndex;
    public final long position;
    public final String chapterName;
    public final long totalDuration;
    public final int pageNumber;
    public final String note;
    
    public BookmarkSaveTask(final BookRepository repository, final String bookId, final boolean allowShare,
                            final String author, final int bookFormat, final String bookVersion,
                            final int chapterIndex, final long position, final String chapterName,
                            final long totalDuration, final int pageNumber, final String note) {
        this.repository = repository;
        this.bookId = bookId;
        this.allowShare = allowShare;
        this.author = author;
        this.bookFormat = bookFormat;
        this.bookVersion = bookVersion;
        this.chapterIndex = chapterIndex;
        this.position = position;
        this.chapterName = chapterName;
        this.totalDuration = totalDuration;
        this.pageNumber = pageNumber;
        this.note = note;
    }
    
    @Override
    public final Object call() throws Exception {
        final BookRepository repository = this.repository;
        final String id = UUID.randomUUID().toString();
        final int chapterIndex = this.chapterIndex;
        final long position = this.position;
        // Integer division truncates to whole seconds: chapterIndex 3, position 125900 and
        // totalDuration 600000 give seconds 125, locator "3@125" and range "3/125/600".
        final long seconds = position / 1000L;
        // locator in the form chapter@seconds
        final String locator = chapterIndex + "@" + seconds;
        final Integer chapter = chapterIndex;
        final long totalDuration = this.totalDuration;
        // This is float division, so a totalDuration of 0 yields Infinity, or NaN when position is
        // also 0, rather than an exception; 125900 / 600000 gives about 0.2098.
        final Float progress = (float) position / totalDuration;
        final long currentTimeMillis = System.currentTimeMillis();
        // range in the form chapter/seconds/total seconds
        final String range = chapterIndex + "/" + seconds + "/" + totalDuration / 1000L;
        final NoteEntity noteEntity = new NoteEntity(0, this.bookId, id, this.allowShare, null, this.author,
                this.bookFormat, this.bookVersion, locator, null, chapter, this.chapterName, progress,
                this.pageNumber, "", true, this.note, currentTimeMillis, this.bookVersion, range, 1, "",
                AnnotationType.BOOKMARK);
        // The id returned below is generated before saving and is the same value placed in the
        // entity.
        repository.bookService.saveNote(noteEntity);
        return id;
    }
}
