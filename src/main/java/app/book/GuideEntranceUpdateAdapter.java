package app.book;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.book2.ContentMeta;

/**
 * Writes every GuideEntranceEntity column of the row whose `_id` equals the entity's id. OR ABORT
 * makes a constraint violation fail the statement.
 */
public final class GuideEntranceUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public GuideEntranceUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `GuideEntranceEntity` SET `entranceId` = ?,`entranceTitle` = ?,`entrancePicUrl` = ?,`entrancePicUrlDark` = ?,`entranceStartDate` = ?,`entranceSort` = ?,`entranceActionType` = ?,`entranceActionValue` = ?,`_id` = ? WHERE `_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ContentMeta entity = (ContentMeta) obj;
        GuideEntranceColumns.bind(statement, entity);
        statement.bindLong(9, entity.id);
        statement.bindLong(10, entity.id);
    }
}
