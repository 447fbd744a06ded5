package app.book;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes the books of one read list (cat, and sub when given) that nothing else keeps: not in the
 * bookcase, not archived, in no tag list (bookType) and not free. Placeholders: cat, sub, sub, the
 * same filter as BookDao.getBooksInList.
 */
public final class BookFlagStatement extends SharedSQLiteStatement {
    public BookFlagStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM BookEntity WHERE BookEntity.bookId IN ( SELECT BookEntity.bookId FROM BookEntity WHERE BookEntity.cat = ? AND (? IS NULL OR BookEntity.sub = ?) AND BookEntity.bookContent != 1000 AND BookEntity.bookcaseAuthStartTime IS NULL AND (BookEntity.bookcaseIsArchive IS NULL OR BookEntity.bookcaseIsArchive = 0)) AND BookEntity.bookType IS NULL AND BookEntity.freeType IS NULL ";
    }
}
