package app.book;

public final class DeleteQuery extends y0.u_2 {
    public final int kind;

    public DeleteQuery(y0.n_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String b() {
        // Kind 0 deletes one book's chapters; every other kind deletes all notes.
        switch (this.kind) {
            case 0:
                return "DELETE FROM ChapterEntity WHERE bookId = ?";
            default:
                return "DELETE FROM NoteEntity";
        }
    }
}
