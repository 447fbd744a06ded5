package app.sync;

/**
 * A book's local reading position that differs from its bookcase one, as
 * BookDao.getUnsyncedReadProgress reads it, waiting for upload.
 */
public final class BookSyncState {
    public String bookId;
    public String lastCfi;
    public Long lastReadTime;
    public Integer readPercentage;
}
