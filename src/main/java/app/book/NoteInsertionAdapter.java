/*
 * Room calls createQuery to compile the INSERT and calls bind for each entity. Both methods branch
 * on the same final kind, so the SQL and the placeholders it binds describe the same table.
 * bindNote is also used by NoteUpdateAdapter, which binds the row's _id again at 24 for its WHERE.
 */
package app.book;

import app.book2.NoteEntity;
import app.book2.SettingRecord;
import converter.BookConverters;

/**
 * kind 1 inserts a NoteEntity, any other kind a SubscriptionPackageEntity row held as SettingRecord
 * (updatedAt the expireDate, enabled isSubscribed, mode the order, key the package id, value the
 * title). An id of 0 becomes NULL, so SQLite picks the row id.
 */
public final class NoteInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    public final int kind;

    public NoteInsertionAdapter(androidx.room.RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        if (this.kind == 1) {
            return "INSERT OR ABORT INTO `NoteEntity` (`_id`,`bookId`,`noteId`,`drmAllowShare`,`noteAuthor`,`bookName`,`bookFormat`,`bookBookVersion`,`cfi`,`cfieven`,`chapterIndex`,`chapterName`,`chapterPercentage`,`noteColor`,`contentText`,`isEdited`,`itemId`,`lastUpdatedTime`,`lastUpdatedVersion`,`page`,`queryAction`,`referenceText`,`noteType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
        // Here `_id` is the sixth column, so record.id is bound last at 6, unlike NoteEntity,
        // where it comes first.
        return "INSERT OR ABORT INTO `SubscriptionPackageEntity` (`expireDate`,`isSubscribed`,`subscriptionPackageOrder`,`subscriptionPackageId`,`title`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        if (this.kind == 1) {
            bindNote(statement, (NoteEntity) obj);
            return;
        }
        SettingRecord record = (SettingRecord) obj;
        // updatedAt is boxed; a null stores NULL in expireDate instead of throwing on unboxing.
        if (record.updatedAt == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, record.updatedAt);
        }
        statement.bindLong(2, record.enabled ? 1L : 0L);
        statement.bindLong(3, record.mode);
        bindText(statement, 4, record.key);
        bindText(statement, 5, record.value);
        // With nullif, an id of 0 lets SQLite assign the next row id. An id such as 7 inserts row
        // 7, and if row 7 already exists, OR ABORT fails the insert.
        statement.bindLong(6, record.id);
    }

    /** Binds the 23 NoteEntity columns in table order to positions 1 to 23. */
    static void bindNote(androidx.sqlite.db.SupportSQLiteStatement statement, NoteEntity note) {
        // rowId sits at 1 because `_id` is the first column in the NoteEntity INSERT; its
        // nullif(?, 0) turns 0 into a new row.
        statement.bindLong(1, note.rowId);
        bindText(statement, 2, note.bookId);
        bindText(statement, 3, note.noteId);
        statement.bindLong(4, note.allowShare ? 1L : 0L);
        bindText(statement, 5, note.author);
        bindText(statement, 6, note.bookName);
        // Coded fields pass through the BookConverters codes and then bindInt, so a null code is
        // stored as NULL.
        bindInt(statement, 7, BookConverters.fromBookFormat(note.bookFormat));
        bindText(statement, 8, note.bookVersion);
        bindText(statement, 9, note.cfi);
        bindText(statement, 10, note.cfiEven);
        bindInt(statement, 11, note.chapterIndex);
        bindText(statement, 12, note.chapterName);
        // chapterPercentage is a boxed number stored as REAL; null becomes NULL.
        if (note.chapterPercentage == null) {
            statement.bindNull(13);
        } else {
            statement.bindDouble(13, note.chapterPercentage);
        }
        bindInt(statement, 14, BookConverters.toDbFilter(note.color));
        bindText(statement, 15, note.contentText);
        statement.bindLong(16, note.isEdited ? 1L : 0L);
        bindText(statement, 17, note.itemId);
        statement.bindLong(18, note.lastUpdatedTime);
        bindText(statement, 19, note.lastUpdatedVersion);
        bindText(statement, 20, note.page);
        bindInt(statement, 21, BookConverters.fromQueryAction(note.queryAction));
        bindText(statement, 22, note.referenceText);
        bindInt(statement, 23, BookConverters.toDbNoteType(note.type));
    }

    private static void bindText(androidx.sqlite.db.SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Widens to bindLong, as the statement has no int binder; SQLite stores both as INTEGER.
     */
    private static void bindInt(androidx.sqlite.db.SupportSQLiteStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }
}
