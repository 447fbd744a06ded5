/*
 * Maps a stored book row to the shelf's Book and checks two things. The first is the download
 * state: the local version, and any version the user ignored, are weighed against the version the
 * server offers. The second is the reading place: this device's cfi and the server's cfi are split
 * into chapter and media position for media formats, and compared by read time.
 */
package app.book2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.book.model2.Book;
import app.util.DownloadStatus;
import org.junit.Test;

/** A stored book row becomes the shelf's book: its download state against the server's version, and its reading place on this device and from the server. */
public class CompatBookEntityTest {

    /**
     * Fills only the fields the mapping reads. format decides media or text handling, and
     * serverVersion is the version the server offers.
     */
    private static CompatBookEntity row(int format, String serverVersion, BookEntity.NoteEntity local, BookEntity.ProgressEntity bookcase) {
        CompatBookEntity row = new CompatBookEntity("Novels");
        row.bookId = "b1";
        row.bookName = "Name";
        row.itemId = "i1";
        row.rank = 1;
        row.bookFormat = format;
        row.bookBookVersion = serverVersion;
        row.local = local;
        row.bookcase = bookcase;
        return row;
    }

    private static BookEntity.NoteEntity local(String version, String ignored, String cfi, Long readTime) {
        BookEntity.NoteEntity local = new BookEntity.NoteEntity();
        local.localBookVersion = version;
        local.localIgnoredBookVersion = ignored;
        // A file path is set only when a version is stored, as for a downloaded copy.
        local.localFilePath = version == null ? null : "/books/b1";
        local.localLastCfi = cfi;
        local.localLastReadTime = readTime;
        return local;
    }

    @Test
    public void downloadStateFollowsTheServersVersion() {
        assertEquals(DownloadStatus.NOT_DOWNLOADED, row(3, "3", null, null).toBook().bookUpdateStatus);
        assertEquals(DownloadStatus.NOT_DOWNLOADED, row(3, "3", local(null, null, null, null), null).toBook().bookUpdateStatus);
        assertEquals(DownloadStatus.UP_TO_DATE, row(3, "3", local("3", null, null, null), null).toBook().bookUpdateStatus);
        // A local 2 counts as up to date when the server's 3 is marked as ignored. The same row
        // without that ignore mark needs an update.
        assertEquals(DownloadStatus.UP_TO_DATE, row(3, "3", local("2", "3", null, null), null).toBook().bookUpdateStatus);
        assertEquals(DownloadStatus.UPDATE_REQUIRED, row(3, "3", local("2", null, null, null), null).toBook().bookUpdateStatus);
        // When updates are offered by asking, an ignored older version (1) does not cover the
        // server's 3, so an update shows as available.
        CompatBookEntity asking = row(3, "3", local("2", "1", null, null), null);
        asking.bookUpdateToVersionByAsking = true;
        assertEquals(DownloadStatus.UPDATE_AVAILABLE, asking.toBook().bookUpdateStatus);
    }

    @Test
    public void readingPlacesComeFromThisDeviceAndTheServer() {
        BookEntity.ProgressEntity server = new BookEntity.ProgressEntity();
        server.bookcaseLastCfi = "6@20";
        server.bookcaseLastReadTime = 2000L;
        server.bookcaseReadPercentage = 40;
        Book audio = row(1, "3", local("3", null, "5@1700", 1000L), server).toBook();
        assertTrue(audio.isMediaBook);
        assertTrue(audio.isDownloaded);
        assertEquals("5@1700", audio.cfi);
        // Format 1 is handled as media. The cfi's part before @ is the chapter, and the part after
        // it is scaled by 1000, so 1700 becomes 1700000.
        assertEquals(Integer.valueOf(5), audio.localChapterIndex);
        assertEquals(Long.valueOf(1700000L), audio.localMediaPosition);
        assertEquals("6@20", audio.remoteCfi);
        assertEquals(Integer.valueOf(6), audio.remoteChapterIndex);
        assertEquals(Long.valueOf(20000L), audio.remoteMediaPosition);
        // The server's read time 2000 is later than this device's 1000, so the server's place
        // counts as newer. The equal times below do not.
        assertTrue(audio.isRemoteProgressUpdated);
        assertEquals(40, audio.readPercentage);
        assertFalse(audio.isNew);

        server.bookcaseLastReadTime = 1000L;
        assertFalse(row(1, "3", local("3", null, "5@1700", 1000L), server).toBook().isRemoteProgressUpdated);

        // With no local place, a text book falls back to the server's cfi, and that cfi is not
        // split into chapter and position.
        Book epub = row(3, "3", local("3", null, null, null), server).toBook();
        assertEquals("6@20", epub.cfi);
        assertNull(epub.localChapterIndex);
        assertNull(epub.remoteMediaPosition);
        assertFalse(epub.isMediaBook);
        assertFalse(epub.isNew);
        // With neither place stored, the book is new, with no cfi and a read percentage of zero.
        Book unread = row(3, "3", local("3", null, null, null), null).toBook();
        assertTrue(unread.isNew);
        assertNull(unread.cfi);
        assertEquals(0, unread.readPercentage);
    }
}
