package app.book;

import app.book2.CategoryEntity;
import app.db.AppDatabase;
import app.db.EntityDeleteAdapter;
import app.sqlite.SqliteStatement;

public final class CategoryDeleteAdapter extends EntityDeleteAdapter {
    @Override
    public final String createQuery() {
        // Matches on _id alone, so the entity's other fields need not equal the stored row.
        return "DELETE FROM `CategoryEntity` WHERE `_id` = ?";
    }

    @Override
    public final void bind(SqliteStatement sqliteStatement, Object obj) {
        sqliteStatement.bindLong(1, ((CategoryEntity) obj).rowId);
    }

    public CategoryDeleteAdapter(AppDatabase appDatabase) {
        super(appDatabase, 0);
    }
}
