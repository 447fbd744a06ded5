/*
 * Room adapter that writes one HomeSectionEntity row per LevelState, replacing any existing row
 * that conflicts on a key. bind fills the three placeholders in the column order of the INSERT.
 */
package app.book;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import converter.BookConverters;
import app.book2.LevelState;
import androidx.room.EntityInsertionAdapter;

public final class HomeSectionInsertAdapter2
extends EntityInsertionAdapter {
    public HomeSectionInsertAdapter2(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `HomeSectionEntity` (`homeSectionType`,`homeSectionOrder`,`isVisible`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object object) {
        LevelState state = (LevelState)object;
        Integer sectionTypeCode = BookConverters.homeSectionTypeToInt(state.level);
        if (sectionTypeCode == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindLong(1, (long)sectionTypeCode.intValue());
        }
        // Placeholder 2 takes stepCount as homeSectionOrder, and placeholder 3 stores enabled as 1
        // or 0. For example, stepCount 3 and enabled true bind (code, 3, 1).
        sqliteStatement.bindLong(2, (long)state.stepCount);
        sqliteStatement.bindLong(3, state.enabled ? 1L : 0L);
    }
}
