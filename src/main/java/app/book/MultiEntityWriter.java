/*
 * Room adapter that rewrites or deletes a single row by _id, with the table and the bound entity
 * type chosen by kind. Kind 0 updates a BookReadListRefEntity row from a TextEntity. Kind 1
 * deletes a GuideEntranceEntity row for a ContentMeta, and kind 2 deletes a NoteEntity row for a
 * NoteEntity. Any other value deletes a SubscriptionPackageEntity row for a SettingRecord.
 */
package app.book;

import app.book2.ContentMeta;
import app.book2.NoteEntity;
import app.book2.SettingRecord;
import app.book2.TextEntity;
import converter.BookConverters;

/**
 * kind picks both the SQL in createQuery() and the binding in bind(). The cases must stay aligned, and any kind
 * other than 0, 1 or 2 falls to the default case.
 */
public final class MultiEntityWriter extends androidx.room.EntityDeletionOrUpdateAdapter {
    /**
     * Set once in the constructor, so an instance always targets the same table.
     */
    public final int kind;

    public MultiEntityWriter(androidx.room.RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // OR ABORT makes a constraint conflict abort this statement with an error.
                return "UPDATE OR ABORT `BookReadListRefEntity` SET `bookId` = ?,`readListId` = ?,`isEdited` = ?,`lastUpdatedTime` = ?,`queryAction` = ?,`_id` = ? WHERE `_id` = ?";
            case 1:
                return "DELETE FROM `GuideEntranceEntity` WHERE `_id` = ?";
            case 2:
                return "DELETE FROM `NoteEntity` WHERE `_id` = ?";
            default:
                return "DELETE FROM `SubscriptionPackageEntity` WHERE `_id` = ?";
        }
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                TextEntity entity = (TextEntity) obj;
                // Parameters follow the SET order: summary to bookId, tags to readListId, the flag
                // to isEdited as 1 or 0, timestamp to lastUpdatedTime, and the converted count to
                // queryAction.
                String summary = entity.summary;
                if (summary == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, summary);
                }
                String tags = entity.tags;
                if (tags == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tags);
                }
                statement.bindLong(3, entity.flagValue ? 1L : 0L);
                statement.bindLong(4, entity.timestamp);
                // A null converter result is written as SQL NULL.
                Integer i = BookConverters.fromQueryAction(entity.count);
                if (i == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, i.intValue());
                }
                // The id is bound twice, as the new _id and as the WHERE key, so the row keeps its
                // key.
                statement.bindLong(6, entity.id);
                statement.bindLong(7, entity.id);
                break;
            case 1:
                // Each delete kind binds only the key, read from its own entity type; passing
                // another type throws ClassCastException.
                statement.bindLong(1, ((ContentMeta) obj).id);
                break;
            case 2:
                statement.bindLong(1, ((NoteEntity) obj).rowId);
                break;
            default:
                statement.bindLong(1, ((SettingRecord) obj).id);
                break;
        }
    }
}
