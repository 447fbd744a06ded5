/*
 * Provides one of three shared Room statements, picked by kind. Kind 0 clears a book's read-finish
 * time and flags it edited, and kind 1 removes all read-list links of one book. Any other kind
 * flags a read list edited, binding lastUpdatedTime then read list id, and sets queryAction to
 * 2000.
 */
package app.book;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReadListStatement extends SharedSQLiteStatement {
    // Selects which of the statements below this instance provides.
    public final int kind;

    public ReadListStatement(RoomDatabase appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE BookEntity SET localIsReadFinishTimeEdited = 1, localReadFinishTime = NULL WHERE bookId = ?";
            case 1:
                return "DELETE FROM BookReadListRefEntity WHERE bookId = ?";
            default:
                return "UPDATE ReadListEntity SET isEdited = 1, lastUpdatedTime = ?, queryAction = 2000 WHERE readListId = ?";
        }
    }
}
