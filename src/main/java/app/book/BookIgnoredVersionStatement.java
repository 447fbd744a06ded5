/*
 * Provides one of two shared Room statements, picked by kind: 0 resets
 * localIsIgnoredBookVersionEdited to 0 for the book whose id is bound at placeholder 1, and every
 * other kind deletes all ReadListEntity rows, taking no arguments.
 */
package app.book;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookIgnoredVersionStatement extends SharedSQLiteStatement {
    // Selects which of the statements below this instance provides.
    public final int kind;

    public BookIgnoredVersionStatement(RoomDatabase appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE BookEntity SET localIsIgnoredBookVersionEdited = 0 WHERE ? = bookId";
            default:
                return "DELETE FROM ReadListEntity";
        }
    }
}
