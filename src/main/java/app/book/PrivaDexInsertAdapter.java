/*
 * Inserts one PrivaDexEntity row, binding its eight fields to the placeholders in column order.
 * Null strings and a null converted item type are bound as NULL, and INSERT OR ABORT makes a
 * constraint violation throw.
 */
package app.book;

import app.book2.PrivaDexEntity;
import converter.BookConverters;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PrivaDexInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif maps a rowId of 0 to NULL, so a record not yet stored is not written with _id 0.
        return "INSERT OR ABORT INTO `PrivaDexEntity` (`_id`,`bookId`,`endTime`,`isEdited`,`isTrial`,`itemType`,`sessionId`,`startTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        PrivaDexEntity privaDexEntity = (PrivaDexEntity) obj;
        sqliteStatement.bindLong(1, privaDexEntity.rowId);
        if (privaDexEntity.bookId == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, privaDexEntity.bookId);
        }
        sqliteStatement.bindLong(3, privaDexEntity.endTime);
        // Both booleans are stored as integers, true as 1 and false as 0, which is what the
        // isEdited = 0 and isEdited = 1 filters in this package compare against.
        sqliteStatement.bindLong(4, privaDexEntity.isEdited ? 1L : 0L);
        sqliteStatement.bindLong(5, privaDexEntity.isTrial ? 1L : 0L);
        // itemType is stored as BookConverters' Integer for the MediaType; the sum query's
        // itemType = 500 and itemType = 3000 tests compare against these stored values.
        Integer itemTypeValue = BookConverters.fromMediaType(privaDexEntity.itemType);
        if (itemTypeValue == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindLong(6, itemTypeValue.intValue());
        }
        if (privaDexEntity.sessionId == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, privaDexEntity.sessionId);
        }
        sqliteStatement.bindLong(8, privaDexEntity.startTime);
    }

    public PrivaDexInsertAdapter(RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
