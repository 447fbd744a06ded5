/*
 * Binds a ProgressRecord into an insert on SearchRecordEntity. position goes to lastUpdatedTime,
 * note to searchRecordText, the converted version to searchRecordType and id to _id.
 */
package app.book;

import app.book2.ProgressRecord;
import converter.BookConverters;

public final class SearchRecordInsertAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        ProgressRecord progressRecord = (ProgressRecord) obj;
        statement.bindLong(1, progressRecord.position);
        String note = progressRecord.note;
        if (note == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, note);
        }
        Integer levelCode = BookConverters.fromProgressLevel(progressRecord.version);
        if (levelCode == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, levelCode.intValue());
        }
        // Through nullif(?, 0), an id of 0 is written as NULL for _id, so a new record does not
        // carry a key of its own.
        statement.bindLong(4, progressRecord.id);
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, a conflict fails the statement and undoes its changes.
        return "INSERT OR ABORT INTO `SearchRecordEntity` (`lastUpdatedTime`,`searchRecordText`,`searchRecordType`,`_id`) VALUES (?,?,?,nullif(?, 0))";
    }

    public SearchRecordInsertAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }
}
