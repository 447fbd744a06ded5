/*
 * Room shared statement that sets localIsForHomePage to 1 on the BookEntity row whose bookId is
 * bound to its single parameter.
 */
package app.book;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookHomePageUpdateQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE BookEntity SET localIsForHomePage = 1 WHERE bookId = ? ";
    }

    public BookHomePageUpdateQuery(RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
