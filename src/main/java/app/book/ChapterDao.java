/*
 * Reads every chapter of one book from ChapterEntity, joined with the owning BookEntity row, and
 * turns each row into a CompatChapterEntity. queryByText binds the id to a pooled Room query and
 * runs it off the main thread. It resolves column indexes by name once, then walks the cursor to
 * build the list. The cursor is closed and the query handed back to Room's pool whether mapping
 * succeeds or throws.
 */
package app.book;

import android.database.Cursor;

import converter.BookConverters;
import app.book2.CompatChapterEntity;
import java.util.ArrayList;
import java.util.TreeMap;

import tw.com.dordalor.domain.database.DomainDatabase;

public final class ChapterDao extends SearchRecordDao {
    /**
     * Room database that every query in this class runs against; it is set once from the
     * constructor's DomainDatabase.
     */
    public final androidx.room.RoomDatabase database;

    public ChapterDao(DomainDatabase domainDatabase) {
        this.database = domainDatabase;
        new ChapterEntityInsertionAdapter(domainDatabase);
        new ChapterEntityDeletionAdapter(domainDatabase);
        new ChapterWriteAdapter(domainDatabase, 0);
    }

    @Override
    public final ArrayList queryByText(String bookId) {
        androidx.room.RoomSQLiteQuery sqlQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT BookEntity.bookBookVersion, BookEntity.bookContent, BookEntity.bookFormat, BookEntity.bookId, BookEntity.bookName, BookEntity.coverThumbnailUrl, BookEntity.drmAllowShare, BookEntity.itemId, BookEntity.localBookVersion, ChapterEntity.* FROM ChapterEntity LEFT JOIN BookEntity ON ChapterEntity.bookId = BookEntity.bookId WHERE ChapterEntity.bookId = ?", 1);
        // A null id binds SQL NULL, and since a comparison with NULL is never true in SQL, the
        // query then matches no rows and an empty list comes back.
        if (bookId == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, bookId);
        }
        androidx.room.RoomDatabase appDatabase = this.database;
        // Room throws here when called on the main thread, so callers must run this from a
        // background thread.
        appDatabase.assertNotMainThread();
        Cursor query = androidx.room.util.DBUtil.query(appDatabase, sqlQuery, false);
        try {
            // Each lookup by name throws if the column is missing, so the SELECT list and these
            // names must change together.
            int bookBookVersionColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "bookBookVersion");
            int bookContentColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "bookContent");
            int bookFormatColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "bookFormat");
            int bookIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "bookId");
            int bookNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "bookName");
            int coverThumbnailUrlColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "coverThumbnailUrl");
            int drmAllowShareColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "drmAllowShare");
            int itemIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "itemId");
            int localBookVersionColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "localBookVersion");
            int chapterIndexColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "chapterIndex");
            int isScriptAvailableColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "isScriptAvailable");
            int isSubtitleAvailableColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "isSubtitleAvailable");
            int lengthColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "length");
            int chapterNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "chapterName");
            int playbackUrlColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "playbackUrl");
            int chapterScriptFileNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "chapterScriptFileName");
            // Presized to the row count so adding rows never regrows the list.
            ArrayList result = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Because of the LEFT JOIN, book columns are null for a chapter with no matching
                // BookEntity row; each nullable text and integer column is checked with isNull
                // before it is read.
                String bookBookVersion = query.isNull(bookBookVersionColumn) ? null : query.getString(bookBookVersionColumn);
                Integer bookContentValue = query.isNull(bookContentColumn) ? null : Integer.valueOf(query.getInt(bookContentColumn));
                int bookContent = BookConverters.toBookContent(bookContentValue);
                int bookFormat = BookConverters.toBookFormat(query.isNull(bookFormatColumn) ? null : Integer.valueOf(query.getInt(bookFormatColumn)));
                String chapterBookId = query.isNull(bookIdColumn) ? null : query.getString(bookIdColumn);
                String bookName = query.isNull(bookNameColumn) ? null : query.getString(bookNameColumn);
                String coverThumbnailUrl = query.isNull(coverThumbnailUrlColumn) ? null : query.getString(coverThumbnailUrlColumn);
                // Flags are stored as integers; any nonzero value reads as true and zero as false.
                boolean drmAllowShare = query.getInt(drmAllowShareColumn) != 0;
                String itemId = query.isNull(itemIdColumn) ? null : query.getString(itemIdColumn);
                String localBookVersion = query.isNull(localBookVersionColumn) ? null : query.getString(localBookVersionColumn);
                int chapterIndex = query.getInt(chapterIndexColumn);
                boolean isScriptAvailable = query.getInt(isScriptAvailableColumn) != 0;
                boolean isSubtitleAvailable = query.getInt(isSubtitleAvailableColumn) != 0;
                long length = query.getLong(lengthColumn);
                String chapterName = query.isNull(chapterNameColumn) ? null : query.getString(chapterNameColumn);
                String playbackUrl = query.isNull(playbackUrlColumn) ? null : query.getString(playbackUrlColumn);
                // Argument order is that of the CompatChapterEntity constructor, not the order the
                // columns were read above; several neighbouring arguments share a type, so a swap
                // would still compile.
                result.add(new CompatChapterEntity(drmAllowShare, bookContent, coverThumbnailUrl, bookFormat, chapterBookId, bookName, chapterIndex, isScriptAvailable, isSubtitleAvailable, itemId, length, localBookVersion, chapterName, playbackUrl, bookBookVersion, query.isNull(chapterScriptFileNameColumn) ? null : query.getString(chapterScriptFileNameColumn)));
            }
            return result;
        } finally {
            // Released after the cursor is closed; the query object goes back to Room's shared
            // pool and must not be used afterwards.
            query.close();
            sqlQuery.release();
        }
    }
}
