package app.book;

import app.db.AppDatabase;
import app.db.SharedSQLiteStatement;

public final class ClearUneditedRecordsStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        // Rows with isEdited = 1 survive, and getEditedRecords reads exactly those rows.
        return "DELETE FROM PrivaDexEntity WHERE isEdited = 0";
    }

    public ClearUneditedRecordsStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }
}
