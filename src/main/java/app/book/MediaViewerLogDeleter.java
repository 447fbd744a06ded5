/*
 * Room delete adapter that removes one MediaViewerLogEntity row, matching `_id` against the id of
 * the item passed in.
 */
package app.book;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.book2.NamedItem;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class MediaViewerLogDeleter extends EntityDeletionOrUpdateAdapter {
    public MediaViewerLogDeleter(RoomDatabase database) {
        super(database);
    }

    @Override 
    public final String createQuery() {
        return "DELETE FROM `MediaViewerLogEntity` WHERE `_id` = ?";
    }

    @Override 
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Index 1 fills the only placeholder; an argument that is not a NamedItem throws
        // ClassCastException.
        statement.bindLong(1, ((NamedItem) obj).id);
    }
}
