package app.book;

import app.book2.NoteEntity;
import app.book2.SettingRecord;

/**
 * kind 1 deletes a NoteEntity row, any other kind a SubscriptionPackageEntity row (held as
 * SettingRecord), each by _id.
 */
public final class NoteDeletionAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public final int kind;

    public NoteDeletionAdapter(androidx.room.RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        return this.kind == 1 ? "DELETE FROM `NoteEntity` WHERE `_id` = ?" : "DELETE FROM `SubscriptionPackageEntity` WHERE `_id` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        statement.bindLong(1, this.kind == 1 ? ((NoteEntity) obj).rowId : ((SettingRecord) obj).id);
    }
}
