/*
 * Gives Room's shared statement one of two delete statements, chosen by kind: the chapters of a
 * single book, or every note.
 */
package app.book;

public final class DeleteQuery extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public DeleteQuery(androidx.room.RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Only kind 0 selects the chapter delete; every other value clears NoteEntity.
        switch (this.kind) {
            case 0:
                return "DELETE FROM ChapterEntity WHERE bookId = ?";
            default:
                return "DELETE FROM NoteEntity";
        }
    }
}
