/*
 * Room delete adapter that removes one ChapterEntity row, matched by _id, for the ReadingEntity it
 * is given.
 */
package app.book;

import app.book2.ReadingEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class ChapterEntityDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `ChapterEntity` WHERE `_id` = ?";
    }

    /**
     * Only the id is read, so the other ReadingEntity fields never affect which row is deleted. An
     * object that is not a ReadingEntity throws ClassCastException.
     */
    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        sqliteStatement.bindLong(1, ((ReadingEntity) obj).id);
    }

    public ChapterEntityDeletionAdapter(RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
