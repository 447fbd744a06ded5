/*
 * Stores a new bookmark note through the repository's note service when called, and returns the
 * freshly generated UUID string. The pageInfo string is parsed twice with BookDataParser. The part
 * before the first slash becomes the page position, and the second part divided by the third
 * becomes the progress. Either value stays null when the string is empty or malformed. The
 * caller's pageNo is stored unchanged next to these parsed values.
 */
package app.dravevo;

import app.book2.NoteEntity;
import app.notes.model.AnnotationType;

import java.util.UUID;
import java.util.concurrent.Callable;

public final class BookmarkSaveTask2 implements Callable {
    public final BookRepository repository;
    public final String bookId;
    public final boolean isPrivate;
    public final String title;
    public final int pageNo;
    public final String chapterId;
    public final String bookName;
    public final String pageInfo;
    public final String publisher;
    public final int sortOrder;
    public final String memo;
    public final String tag;

    public BookmarkSaveTask2(BookRepository repository, String bookId, boolean isPrivate, 
                   String title, int pageNo, String chapterId, String bookName, 
                   String pageInfo, String publisher, int sortOrder, String memo, String tag) {
        this.repository = repository;
        this.bookId = bookId;
        this.isPrivate = isPrivate;
        this.title = title;
        this.pageNo = pageNo;
        this.chapterId = chapterId;
        this.bookName = bookName;
        this.pageInfo = pageInfo;
        this.publisher = publisher;
        this.sortOrder = sortOrder;
        this.memo = memo;
        this.tag = tag;
    }

    /**
     * Each call makes a new UUID and timestamp, so running the same task twice builds two distinct
     * notes.
     */
    @Override
    public final Object call() {
        BookRepository repo = this.repository;
        
        // Generate UUID
        String uuid = UUID.randomUUID().toString();
        
        // Parse page info
        BookDataParser parser = repo.mapper;
        String pageInfo = this.pageInfo;
        // Example: "12/30/120" gives position 12 and progress 30/120 = 0.25. "12" alone gives
        // position 12, while progress stays null because the missing parts are caught inside
        // parseRatio.
        Integer pagePosition = parser.parseIntBeforeSlash(pageInfo);
        Float progress = parser.parseRatio(pageInfo);
        
        // Get current time
        long timestamp = System.currentTimeMillis();
        
        // Create note entity
        NoteEntity note = new NoteEntity(0, this.bookId, uuid, this.isPrivate, null, 
                                       this.title, this.pageNo, this.chapterId, this.bookName, 
                                       null, pagePosition, this.publisher, progress,
                                       this.sortOrder, "", true, this.memo, 
                                       timestamp, this.chapterId, pageInfo, 1, this.tag, AnnotationType.BOOKMARK);
        
        // Save the note
        repo.bookService.saveNote(note);
        
        // The UUID is returned only after saveNote returns. If saving throws, the exception leaves
        // call and no id is produced.
        return uuid;
    }
}
