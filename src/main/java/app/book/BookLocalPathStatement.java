/*
 * Provides one of two shared Room statements, picked by kind: 0 writes localFilePath for one book,
 * with the path at placeholder 1 and the book id at 2; every other kind removes all
 * BookReadListRefEntity rows of the read list bound at placeholder 1.
 */
package app.book;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookLocalPathStatement extends SharedSQLiteStatement {
    // Selects which of the statements below this instance provides.
    public final int kind;

    public BookLocalPathStatement(RoomDatabase appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE BookEntity SET localFilePath = ? WHERE bookId = ?";
            default:
                return "DELETE FROM BookReadListRefEntity WHERE readListId = ?";
        }
    }
}
