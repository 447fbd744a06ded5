/*
 * Provides one of two shared Room statements, picked by kind. Kind 0 sets a book's
 * localBookVersion, binding version then book id. Every other kind replaces a note's text, flags
 * it edited and stamps lastUpdatedTime, binding text, time and note id.
 */
package app.book;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NoteOrVersionStatement extends SharedSQLiteStatement {
    // Selects which of the statements below this instance provides.
    public final int kind;

    public NoteOrVersionStatement(RoomDatabase appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE BookEntity SET localBookVersion = ? WHERE bookId = ?";
            default:
                return "UPDATE NoteEntity SET contentText = ?, isEdited = 1, lastUpdatedTime = ? WHERE noteId = ?";
        }
    }
}
