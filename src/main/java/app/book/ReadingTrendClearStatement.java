/*
 * Shared statement, taking no arguments, that deletes every ReadingTrendEntity row;
 * ReadingTrendDaoImpl.clearTrends runs it inside a transaction.
 */
package app.book;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReadingTrendClearStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM ReadingTrendEntity";
    }

    public ReadingTrendClearStatement(RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
