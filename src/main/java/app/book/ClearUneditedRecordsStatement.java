/*
 * Shared statement, taking no arguments, that deletes every PrivaDexEntity row whose isEdited is 0
 * and keeps the edited ones.
 */
package app.book;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearUneditedRecordsStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM PrivaDexEntity WHERE isEdited = 0";
    }

    public ClearUneditedRecordsStatement(RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
