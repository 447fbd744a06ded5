package repository;

import app.dravevo.BookRepository2;
import io.reactivex.rxjava3.functions.Action;

/**
 * Stores where the EPUB 3 reader left a book: its last cfi, the time it was read and the read
 * percentage, in the book's local record (the reader runs it on the io scheduler when it pauses).
 */
public final class ReadingStateCallable implements Action {
    public final BookRepository2 repository;
    public final String bookId;
    public final String cfi;
    public final long lastReadTime;
    public final Integer readPercentage;

    public ReadingStateCallable(BookRepository2 repository, String bookId, String cfi, long lastReadTime, Integer readPercentage) {
        this.repository = repository;
        this.bookId = bookId;
        this.cfi = cfi;
        this.lastReadTime = lastReadTime;
        this.readPercentage = readPercentage;
    }

    @Override
    public final void run() {
        repository.localSource.updateProgress(bookId, cfi, lastReadTime, readPercentage);
    }
}
