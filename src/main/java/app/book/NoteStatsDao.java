/*
 * Builds a live count of distinct books and notes in NoteEntity, filtered by an optional book id,
 * book-name keyword, color and annotation type. Each call acquires a fresh query, binds it, and
 * hands it to QueryCallable2 kind 0, which runs it and later releases it. The LiveData reruns the
 * query whenever NoteEntity or BookEntity changes.
 */
package app.book;

import converter.BookConverters;
import app.notes.model.AnnotationType;
import tw.com.dordalor.domain.database.DomainDatabase;

public final class NoteStatsDao extends ListingSourceFactory {

    public final androidx.room.RoomDatabase queryNoteStats;

    public NoteStatsDao(DomainDatabase domainDatabase) {
        this.queryNoteStats = domainDatabase;
    }

    @Override
    public final androidx.lifecycle.LiveData createListingSource(String bookId, String keyword, int colorCode, AnnotationType annotationType) {
        // Placeholders are bound strictly in the order they appear, one slot per occurrence, so
        // bookId fills slots 1 to 3 and keyword slots 4 and 5. A null filter turns its clause off
        // through the "? IS NULL OR" form; with no bookId, notes of archived or private books are
        // also left out, while a given bookId skips that exclusion.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(DISTINCT NoteEntity.bookId) AS bookCount, COUNT(DISTINCT NoteEntity.noteId) AS noteCount FROM NoteEntity WHERE (? IS NULL OR ? = NoteEntity.bookId) AND (? IS NOT NULL OR bookId NOT IN (SELECT bookId FROM BookEntity WHERE bookcaseIsArchive = 1 OR bookcaseIsPrivate = 1)) AND (? IS NULL OR NoteEntity.bookName LIKE '%' || ? || '%') AND NoteEntity.queryAction IN (1000, 3000) AND (? IS NULL OR ? = 2000 OR ? = noteColor ) AND (? IS NULL OR ? = noteType)", 10);
        if (bookId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, bookId);
        }
        if (bookId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, bookId);
        }
        if (bookId == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, bookId);
        }
        if (keyword == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, keyword);
        }
        if (keyword == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, keyword);
        }
        // The converters may return null, which binds NULL; a null color in slot 6, for example,
        // disables the color clause.
        Integer color = BookConverters.fromNoteColor(colorCode);
        if (color == null) {
            query.bindNull(6);
        } else {
            query.bindLong(6, (long) color.intValue());
        }
        Integer type = BookConverters.fromAnnotationType(annotationType);
        if (type == null) {
            query.bindNull(7);
        } else {
            query.bindLong(7, (long) type.intValue());
        }
        Integer color2 = BookConverters.fromNoteColor(colorCode);
        if (color2 == null) {
            query.bindNull(8);
        } else {
            query.bindLong(8, (long) color2.intValue());
        }
        Integer type2 = BookConverters.fromAnnotationType(annotationType);
        if (type2 == null) {
            query.bindNull(9);
        } else {
            query.bindLong(9, (long) type2.intValue());
        }
        Integer type3 = BookConverters.fromAnnotationType(annotationType);
        if (type3 == null) {
            query.bindNull(10);
        } else {
            query.bindLong(10, (long) type3.intValue());
        }
        return this.queryNoteStats.getInvalidationTracker().createLiveData(new String[]{"NoteEntity", "BookEntity"}, false, new QueryCallable2(this, query, 0));
    }
}
