/*
 * Inserts one CategoryEntity row, binding id, category id, item type, name and sequence to the
 * five placeholders in that order. Null strings and a null converted item type are bound as NULL,
 * and INSERT OR ABORT makes a constraint violation fail the statement with an exception.
 */
package app.book;

import app.book2.CategoryEntity;
import converter.BookConverters;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CategoryInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif turns a rowId of 0 into NULL, so an entity without an id yet is not stored with
        // _id 0.
        return "INSERT OR ABORT INTO `CategoryEntity` (`_id`,`categoryId`,`itemType`,`categoryName`,`categorySequence`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        CategoryEntity categoryEntity = (CategoryEntity) obj;
        sqliteStatement.bindLong(1, categoryEntity.rowId);
        if (categoryEntity.categoryId == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, categoryEntity.categoryId);
        }
        // itemType is stored as the Integer that BookConverters gives for the MediaType.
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
    }

    public CategoryInsertAdapter(RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
