/*
 * Maps a ProgressRecord onto SearchRecordEntity columns: position into lastUpdatedTime, note into
 * searchRecordText, and version, through a BookConverters code, into searchRecordType.
 */
package app.book;

import app.book2.ProgressRecord;
import converter.BookConverters;

/**
 * Updates a SearchRecordEntity row matched by _id, with the columns that SearchRecordInsertAdapter
 * writes. OR ABORT stops the statement on a conflict.
 */
public final class SearchRecordUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public SearchRecordUpdateAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `SearchRecordEntity` SET `lastUpdatedTime` = ?,`searchRecordText` = ?,`searchRecordType` = ?,`_id` = ? WHERE `_id` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        ProgressRecord progressRecord = (ProgressRecord) obj;
        statement.bindLong(1, progressRecord.position);
        if (progressRecord.note == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, progressRecord.note);
        }
        // A null code from the converter is stored as NULL rather than unboxed.
        Integer levelCode = BookConverters.fromProgressLevel(progressRecord.version);
        if (levelCode == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, levelCode.intValue());
        }
        // The id fills both the SET and the WHERE, so `_id` keeps its value and selects the row;
        // an id with no row changes nothing.
        statement.bindLong(4, progressRecord.id);
        statement.bindLong(5, progressRecord.id);
    }
}
