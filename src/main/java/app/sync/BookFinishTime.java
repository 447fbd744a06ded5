package app.sync;

/**
 * A book's locally edited read-finish time, as BookDao.getBookFinishTimes reads it, waiting for
 * upload.
 */
public final class BookFinishTime {
    public String bookId;
    public Long readFinishTime;
}
