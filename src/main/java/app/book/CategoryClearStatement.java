package app.book;

import app.db.AppDatabase;
import app.db.SharedSQLiteStatement;

public final class CategoryClearStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        // Removes every row, unlike CategoryDeleteAdapter, which removes one row by _id.
        return "DELETE FROM CategoryEntity";
    }

    public CategoryClearStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }
}
