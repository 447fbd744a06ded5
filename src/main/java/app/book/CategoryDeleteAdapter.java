/*
 * Deletes a single CategoryEntity row matched only by _id, which bind fills from the entity's
 * rowId; every other field of the passed entity is ignored.
 */
package app.book;

import app.book2.CategoryEntity;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CategoryDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `CategoryEntity` WHERE `_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        sqliteStatement.bindLong(1, ((CategoryEntity) obj).rowId);
    }

    public CategoryDeleteAdapter(RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
