package app.util;

/**
 * Download state of a book's file, in the order of the stored update status (BookVO maps the
 * ordinals 0..3 in this order).
 */
public enum DownloadStatus {
    NOT_DOWNLOADED,
    UP_TO_DATE,
    UPDATE_AVAILABLE,
    UPDATE_REQUIRED
}
