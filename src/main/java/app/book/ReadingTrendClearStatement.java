package app.book;

import app.db.AppDatabase;
import app.db.SharedSQLiteStatement;

public final class ReadingTrendClearStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        // Removes every trend. clearTrends runs it inside its own transaction.
        return "DELETE FROM ReadingTrendEntity";
    }

    public ReadingTrendClearStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }
}
