package app.book;

import app.book2.NoteEntity;

/**
 * Rewrites the NoteEntity row with the note's _id, every column as NoteInsertionAdapter writes it.
 * OR ABORT stops the statement on a conflict.
 */
public final class NoteUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public NoteUpdateAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `NoteEntity` SET `_id` = ?,`bookId` = ?,`noteId` = ?,`drmAllowShare` = ?,`noteAuthor` = ?,`bookName` = ?,`bookFormat` = ?,`bookBookVersion` = ?,`cfi` = ?,`cfieven` = ?,`chapterIndex` = ?,`chapterName` = ?,`chapterPercentage` = ?,`noteColor` = ?,`contentText` = ?,`isEdited` = ?,`itemId` = ?,`lastUpdatedTime` = ?,`lastUpdatedVersion` = ?,`page` = ?,`queryAction` = ?,`referenceText` = ?,`noteType` = ? WHERE `_id` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        NoteEntity note = (NoteEntity) obj;
        NoteInsertionAdapter.bindNote(statement, note);
        statement.bindLong(24, note.rowId);
    }
}
