/*
 * Runs one of two single-row statements, picked by kind, each matched by _id. Kind 0 rewrites
 * every column of a CategoryEntity, and any other kind deletes the PushEntity row whose _id is the
 * SyncRecord's id. The object passed to bind must match the kind, or the cast throws
 * ClassCastException.
 */
package app.book;

import app.book2.CategoryEntity;
import app.book2.SyncRecord;
import converter.BookConverters;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CategoryUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 updates a category, any other value deletes a push entry.
    public final int kind;

    public CategoryUpdateAdapter(RoomDatabase appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // UPDATE OR ABORT fails the statement with an exception on a constraint violation
                // instead of updating.
                return "UPDATE OR ABORT `CategoryEntity` SET `_id` = ?,`categoryId` = ?,`itemType` = ?,`categoryName` = ?,`categorySequence` = ? WHERE `_id` = ?";
            default:
                return "DELETE FROM `PushEntity` WHERE `_id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        switch (this.kind) {
            case 0:
                CategoryEntity categoryEntity = (CategoryEntity) obj;
                // rowId is bound twice, as the new _id at 1 and in the WHERE at 6, so the key
                // stays the same: an entity with rowId 7 rewrites row 7 in place.
                sqliteStatement.bindLong(1, categoryEntity.rowId);
                if (categoryEntity.categoryId == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, categoryEntity.categoryId);
                }
                // A null from the converter leaves itemType NULL in the row.
                Integer itemTypeValue = BookConverters.fromMediaType(categoryEntity.itemType);
                if (itemTypeValue == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindLong(3, itemTypeValue.intValue());
                }
                if (categoryEntity.categoryName == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, categoryEntity.categoryName);
                }
                sqliteStatement.bindLong(5, categoryEntity.sequence);
                sqliteStatement.bindLong(6, categoryEntity.rowId);
                break;
            default:
                sqliteStatement.bindLong(1, ((SyncRecord) obj).id);
                break;
        }
    }
}
