/*
 * Inserts one TextEntity as a BookReadListRefEntity row, writing summary as bookId, tags as
 * readListId, flagValue as isEdited, timestamp as lastUpdatedTime, the converted count as
 * queryAction and id as _id.
 */
package app.book;

import app.book2.TextEntity;
import converter.BookConverters;

public final class BookReadListRefInsertAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement, and nullif turns an id of 0
        // into NULL, so an entity not yet stored is inserted without an explicit key.
        return "INSERT OR ABORT INTO `BookReadListRefEntity` (`bookId`,`readListId`,`isEdited`,`lastUpdatedTime`,`queryAction`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement sqliteStatement, Object obj) {
        TextEntity textEntity = (TextEntity) obj;
        String summary = textEntity.summary;
        if (summary == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, summary);
        }
        String tags = textEntity.tags;
        if (tags == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, tags);
        }
        sqliteStatement.bindLong(3, textEntity.flagValue ? 1 : 0);
        sqliteStatement.bindLong(4, textEntity.timestamp);
        // When the converter returns null, queryAction is stored as NULL.
        Integer action = BookConverters.fromQueryAction(textEntity.count);
        if (action == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindLong(5, (long) action.intValue());
        }
        sqliteStatement.bindLong(6, (long) textEntity.id);
    }

    public BookReadListRefInsertAdapter(androidx.room.RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
