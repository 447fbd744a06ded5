/*
 * Gives Room's shared statement one of two updates. Kind 0 sets guest and auth fields and marks
 * one book as bought out; any other kind marks one note as edited and sets its time.
 */
package app.book;

public final class UpdateQuery extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public UpdateQuery(androidx.room.RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE BookEntity SET localIsFromGuest = ?, bookcaseAuthStartTime = ?, bookcaseIsBuyOut = 1 WHERE bookId = ?";
            default:
                return "UPDATE NoteEntity SET isEdited = 1, lastUpdatedTime = ?, queryAction = 2000 WHERE noteId = ?";
        }
    }
}
