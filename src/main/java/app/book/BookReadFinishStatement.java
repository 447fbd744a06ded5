/*
 * Provides one of two shared Room statements, picked by kind: 0 sets a book's read-finish time
 * from placeholder 1 and flags it edited, matching the book id at 2; every other kind deletes read
 * lists that are unedited and have no edited ReadListOrderEntity row.
 */
package app.book;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookReadFinishStatement extends SharedSQLiteStatement {
    // Selects which of the statements below this instance provides.
    public final int kind;

    public BookReadFinishStatement(RoomDatabase appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE BookEntity SET localIsReadFinishTimeEdited = 1, localReadFinishTime = ? WHERE bookId = ?";
            default:
                return "DELETE FROM ReadListEntity WHERE isEdited = 0 AND readListId NOT IN (SELECT readListId FROM ReadListOrderEntity WHERE isEdited = 1)";
        }
    }
}
