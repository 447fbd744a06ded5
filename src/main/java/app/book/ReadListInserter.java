/*
 * Room insertion adapter that writes a PendingRecord as a new ReadListEntity row. It maps comment
 * to readListId, sourceId to readListName, flagValue to isEdited, timestamp to lastUpdatedTime and
 * the converted count to queryAction.
 */
package app.book;

import app.book2.PendingRecord;
import converter.BookConverters;

public final class ReadListInserter extends androidx.room.EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the database picks the key for such a
        // record; OR ABORT makes a conflict fail this insert.
        return "INSERT OR ABORT INTO `ReadListEntity` (`readListId`,`readListName`,`isEdited`,`lastUpdatedTime`,`queryAction`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        PendingRecord pendingRecord = (PendingRecord) obj;
        String comment = pendingRecord.comment;
        if (comment == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, comment);
        }
        String sourceId = pendingRecord.sourceId;
        if (sourceId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, sourceId);
        }
        // Stored as 1 or 0.
        statement.bindLong(3, pendingRecord.flagValue ? 1L : 0L);
        statement.bindLong(4, pendingRecord.timestamp);
        // A null converter result is written as NULL.
        Integer i = BookConverters.fromQueryAction(pendingRecord.count);
        if (i == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, i.intValue());
        }
        statement.bindLong(6, pendingRecord.id);
    }

    public ReadListInserter(androidx.room.RoomDatabase database) {
        super(database);
    }
}
