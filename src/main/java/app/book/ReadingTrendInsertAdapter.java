/*
 * Inserts one ReadingTrendEntity row, label then value, with a null label bound as NULL. Plain
 * INSERT fails with an exception on a constraint violation, which is the case in which
 * ReadingTrendDaoImpl's upsertion adapter switches to the update.
 */
package app.book;

import app.book2.ReadingTrendEntity;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReadingTrendInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT INTO `ReadingTrendEntity` (`label`,`value`) VALUES (?,?)";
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
    }

    public ReadingTrendInsertAdapter(RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
