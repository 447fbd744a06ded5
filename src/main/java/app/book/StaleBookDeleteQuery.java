/*
 * Gives Room's SharedSQLiteStatement one of two fixed delete statements, picked by kind, so the
 * statement can be compiled once and reused.
 */
package app.book;

public final class StaleBookDeleteQuery extends androidx.room.SharedSQLiteStatement {
    // 0 deletes unarchived free books outside the bookcase, any other value clears the home sections
    public final int kind;

    public StaleBookDeleteQuery(androidx.room.RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // A book is removed only if it is in the subquery set and also has null bookType,
                // cat and sub; rows with bookContent 1000 are always kept.
                return "DELETE FROM BookEntity WHERE BookEntity.bookId IN ( SELECT BookEntity.bookId FROM BookEntity WHERE BookEntity.freeType IS NOT NULL AND BookEntity.bookContent != 1000 AND BookEntity.bookcaseAuthStartTime IS NULL AND (BookEntity.bookcaseIsArchive IS NULL OR BookEntity.bookcaseIsArchive = 0)) AND BookEntity.bookType IS NULL AND BookEntity.cat IS NULL AND BookEntity.sub IS NULL ";
            default:
                return "DELETE FROM HomeSectionEntity";
        }
    }
}
