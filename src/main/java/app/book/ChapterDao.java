package app.book;

import android.database.Cursor;

import converter.BookConverters;
import app.book2.CompatChapterEntity;
import java.util.ArrayList;
import java.util.TreeMap;

import tw.com.dordalor.domain.database.DomainDatabase;

public final class ChapterDao extends ChapterDaoBase {
    public final y0.n_2 database;

    public ChapterDao(DomainDatabase domainDatabase) {
        this.database = domainDatabase;
        new ChapterEntityInsertionAdapter(domainDatabase);
        new ChapterEntityDeletionAdapter(domainDatabase);
        new ChapterWriteAdapter(domainDatabase, 0);
    }

    @Override
    public final ArrayList queryByText(String bookId) {
        TreeMap queryPool = y0.r_2.f0;
        // The LEFT JOIN keeps chapters that have no BookEntity row; their book columns come back
        // NULL. The SQL has one placeholder, bound below to bookId.
        y0.r_2 sqlQuery = y0.r_2.a_2.a(1, "SELECT BookEntity.bookBookVersion, BookEntity.bookContent, BookEntity.bookFormat, BookEntity.bookId, BookEntity.bookName, BookEntity.coverThumbnailUrl, BookEntity.drmAllowShare, BookEntity.itemId, BookEntity.localBookVersion, ChapterEntity.* FROM ChapterEntity LEFT JOIN BookEntity ON ChapterEntity.bookId = BookEntity.bookId WHERE ChapterEntity.bookId = ?");
        // A null bookId still runs the query. Since ChapterEntity.bookId = NULL never matches in
        // SQL, the result is an empty list.
        if (bookId == null) {
            sqlQuery.n0(1);
        } else {
            sqlQuery.y(1, bookId);
        }
        y0.n_2 appDatabase = this.database;
        appDatabase.b();
        Cursor query = D0.b_2.b(appDatabase, sqlQuery, false);
        try {
            int bookBookVersionColumn = D0.a_2.b(query, "bookBookVersion");
            int bookContentColumn = D0.a_2.b(query, "bookContent");
            int bookFormatColumn = D0.a_2.b(query, "bookFormat");
            // The result has two bookId columns, one from BookEntity and one from ChapterEntity.*.
            // Which one this name lookup picks decides whether chapterBookId is NULL for a chapter
            // without a book row.
            int bookIdColumn = D0.a_2.b(query, "bookId");
            int bookNameColumn = D0.a_2.b(query, "bookName");
            int coverThumbnailUrlColumn = D0.a_2.b(query, "coverThumbnailUrl");
            int drmAllowShareColumn = D0.a_2.b(query, "drmAllowShare");
            int itemIdColumn = D0.a_2.b(query, "itemId");
            int localBookVersionColumn = D0.a_2.b(query, "localBookVersion");
            int chapterIndexColumn = D0.a_2.b(query, "chapterIndex");
            int isScriptAvailableColumn = D0.a_2.b(query, "isScriptAvailable");
            int isSubtitleAvailableColumn = D0.a_2.b(query, "isSubtitleAvailable");
            int lengthColumn = D0.a_2.b(query, "length");
            int chapterNameColumn = D0.a_2.b(query, "chapterName");
            int playbackUrlColumn = D0.a_2.b(query, "playbackUrl");
            int chapterScriptFileNameColumn = D0.a_2.b(query, "chapterScriptFileName");
            // Sized to the row count so the list does not grow while filling.
            ArrayList result = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String bookBookVersion = query.isNull(bookBookVersionColumn) ? null : query.getString(bookBookVersionColumn);
                // A missing book row yields null here, and null is passed on to the converter as
                // is.
                Integer bookContentValue = query.isNull(bookContentColumn) ? null : Integer.valueOf(query.getInt(bookContentColumn));
                int bookContent = BookConverters.toBookContent(bookContentValue);
                int bookFormat = BookConverters.toBookFormat(query.isNull(bookFormatColumn) ? null : Integer.valueOf(query.getInt(bookFormatColumn)));
                String chapterBookId = query.isNull(bookIdColumn) ? null : query.getString(bookIdColumn);
                String bookName = query.isNull(bookNameColumn) ? null : query.getString(bookNameColumn);
                String coverThumbnailUrl = query.isNull(coverThumbnailUrlColumn) ? null : query.getString(coverThumbnailUrlColumn);
                boolean drmAllowShare = query.getInt(drmAllowShareColumn) != 0;
                String itemId = query.isNull(itemIdColumn) ? null : query.getString(itemIdColumn);
                String localBookVersion = query.isNull(localBookVersionColumn) ? null : query.getString(localBookVersionColumn);
                int chapterIndex = query.getInt(chapterIndexColumn);
                boolean isScriptAvailable = query.getInt(isScriptAvailableColumn) != 0;
                boolean isSubtitleAvailable = query.getInt(isSubtitleAvailableColumn) != 0;
                long length = query.getLong(lengthColumn);
                String chapterName = query.isNull(chapterNameColumn) ? null : query.getString(chapterNameColumn);
                String playbackUrl = query.isNull(playbackUrlColumn) ? null : query.getString(playbackUrlColumn);
                // Arguments follow the CompatChapterEntity parameter order, not the column order:
                // drmAllowShare first, chapterScriptFileName last.
                result.add(new CompatChapterEntity(drmAllowShare, bookContent, coverThumbnailUrl, bookFormat, chapterBookId, bookName, chapterIndex, isScriptAvailable, isSubtitleAvailable, itemId, length, localBookVersion, chapterName, playbackUrl, bookBookVersion, query.isNull(chapterScriptFileNameColumn) ? null : query.getString(chapterScriptFileNameColumn)));
            }
            return result;
        } finally {
            query.close();
            sqlQuery.d();
        }
    }
}
