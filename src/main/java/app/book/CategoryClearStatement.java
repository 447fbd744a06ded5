/*
 * Shared Room statement, taking no arguments, that deletes every row of CategoryEntity in one
 * execution.
 */
package app.book;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CategoryClearStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM CategoryEntity";
    }

    public CategoryClearStatement(RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
