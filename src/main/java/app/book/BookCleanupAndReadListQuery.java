/*
 * Room shared statement holding one of two SQL texts, chosen by the kind value fixed at
 * construction. Kind 0 deletes BookEntity rows that match a book type and item type filter, and
 * any other kind updates one ReadListOrderEntity row.
 */
package app.book;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookCleanupAndReadListQuery extends SharedSQLiteStatement {
    public final int kind;

    public BookCleanupAndReadListQuery(RoomDatabase appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Any kind other than 0, negative values included, falls to the default branch and gets
        // the read list update.
        switch (kind) {
            case 0:
                // Slots 1 to 3 carry the type filter and slots 4 and 5 the item type filter. A
                // null type matches every non-null bookType; otherwise bookType must equal the
                // value followed by a comma. Rows are removed only when bookContent is not 1000,
                // auth start time is NULL, archive is NULL or 0, and cat, sub and freeType are all
                // NULL. A NULL bookContent fails the != test, so those rows stay.
                return "DELETE FROM BookEntity WHERE BookEntity.bookId IN ( SELECT BookEntity.bookId FROM BookEntity WHERE ((? IS NULL AND BookEntity.bookType IS NOT NULL) OR (? IS NOT NULL AND BookEntity.bookType = (? || ',') ) ) AND (? IS NULL OR BookEntity.itemType LIKE '%' || ? || '%' ) AND BookEntity.bookContent != 1000 AND BookEntity.bookcaseAuthStartTime IS NULL AND (BookEntity.bookcaseIsArchive IS NULL OR BookEntity.bookcaseIsArchive = 0)) AND BookEntity.cat IS NULL AND BookEntity.sub IS NULL AND BookEntity.freeType IS NULL ";
            default:
                // Binds the time, order and read list id in that order and marks the row as
                // edited.
                return "UPDATE ReadListOrderEntity SET isEdited = 1, lastUpdatedTime = ?, readListOrder = ? WHERE readListId = ?";
        }
    }
}
