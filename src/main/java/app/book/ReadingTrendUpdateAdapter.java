/*
 * Updates a ReadingTrendEntity row matched by label. The label is bound both as the new value and
 * in the WHERE, so only value actually changes: an entity with label x and value 5 sets value 5 on
 * the row labelled x.
 */
package app.book;

import app.book2.ReadingTrendEntity;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReadingTrendUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "UPDATE `ReadingTrendEntity` SET `label` = ?,`value` = ? WHERE `label` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        ReadingTrendEntity readingTrendEntity = (ReadingTrendEntity) obj;
        if (readingTrendEntity.label == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, readingTrendEntity.label);
        }
        sqliteStatement.bindLong(2, readingTrendEntity.value);
        // A null label gives WHERE label = NULL, which matches no row, so the update changes
        // nothing.
        if (readingTrendEntity.label == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, readingTrendEntity.label);
        }
    }

    public ReadingTrendUpdateAdapter(RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
