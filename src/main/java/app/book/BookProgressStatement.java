/*
 * Provides one of five shared Room statements, picked by kind 0 to 3 with every other kind falling
 * to the last. They save a book's reading position, mark one book-to-read-list link edited, clear
 * GuideEntranceEntity, recolor a note and mark it edited, or clear SubscriptionPackageEntity.
 */
package app.book;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookProgressStatement extends SharedSQLiteStatement {
    // Selects which of the statements below this instance provides.
    public final int kind;

    public BookProgressStatement(RoomDatabase appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE BookEntity SET localLastCfi = ?, localLastReadTime = ?, localReadPercentage = ? WHERE bookId = ?";
            case 1:
                return "UPDATE BookReadListRefEntity SET isEdited = 1, lastUpdatedTime = ?, queryAction = 2000 WHERE bookId = ? AND readListId = ?";
            case 2:
                return "DELETE FROM GuideEntranceEntity";
            case 3:
                return "UPDATE NoteEntity SET isEdited = 1, lastUpdatedTime = ?, noteColor = ? WHERE noteId = ?";
            default:
                return "DELETE FROM SubscriptionPackageEntity";
        }
    }
}
