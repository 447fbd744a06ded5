/*
 * Stores a new highlight note through the repository's note service when called, and returns the
 * freshly generated UUID string. Besides the reader position, the note carries the highlighted
 * content and its color. The pageInfo string is parsed twice with BookDataParser. The part before
 * the first slash becomes the page position, and the second part divided by the third becomes the
 * progress. Either value stays null when the string is empty or malformed.
 */
package app.dravevo;

import app.book2.NoteEntity;
import app.notes.model.AnnotationType;

import java.util.UUID;
import java.util.concurrent.Callable;

public final class HighlightSaveTask implements Callable {
    public final BookRepository repository;
    public final String bookId;
    public final boolean isPrivate;
    public final String title;
    public final int pageNo;
    public final String chapterId;
    public final String bookName;
    public final String publisher;
    public final String pageInfo;
    public final String content;
    public final int sortOrder;
    public final String color;
    public final String tag;

    public HighlightSaveTask(BookRepository repository, String bookId, boolean isPrivate, 
                   String title, int pageNo, String chapterId, String bookName, 
                   String publisher, String pageInfo, String content, int sortOrder, 
                   String color, String tag) {
        this.repository = repository;
        this.bookId = bookId;
        this.isPrivate = isPrivate;
        this.title = title;
        this.pageNo = pageNo;
        this.chapterId = chapterId;
        this.bookName = bookName;
        this.publisher = publisher;
        this.pageInfo = pageInfo;
        this.content = content;
        this.sortOrder = sortOrder;
        this.color = color;
        this.tag = tag;
    }

    /**
     * Each call makes a new UUID and timestamp, so running the same task twice builds two distinct
     * notes. If saveNote throws, the exception leaves call and no id is returned.
     */
    @Override
    public final Object call() {
        BookRepository repo = this.repository;
        
        // Generate UUID
        String uuid = UUID.randomUUID().toString();
        
        // Parse page info
        BookDataParser parser = repo.mapper;
        String pageInfo = this.pageInfo;
        // Example: "5/1/4" gives position 5 and progress 1/4 = 0.25. "abc/1/4" gives a null
        // position from the failed integer parse but still gives progress 0.25.
        Integer pagePosition = parser.parseIntBeforeSlash(pageInfo);
        Float progress = parser.parseRatio(pageInfo);
        
        // Get current time
        long timestamp = System.currentTimeMillis();
        
        // Create note entity for highlight
        NoteEntity note = new NoteEntity(0, this.bookId, uuid, this.isPrivate, null, 
                                       this.title, this.pageNo, this.chapterId, this.bookName, 
                                       this.publisher, pagePosition, this.content, progress,
                                       this.sortOrder, "", true, this.color, timestamp, 
                                       this.chapterId, pageInfo, 1, this.tag, AnnotationType.HIGHLIGHT);
        
        // Save the note
        repo.bookService.saveNote(note);
        
        return uuid;
    }
}
