/*
 * Updates a HomeSectionEntity row through Room. createQuery supplies the UPDATE OR ABORT
 * statement, and bind fills its four placeholders from a LevelState, using the entity's level both
 * as the new homeSectionType and as the WHERE key.
 */
package app.book;

import androidx.sqlite.db.SupportSQLiteStatement;
import converter.BookConverters;
import app.book2.LevelState;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class HomeSectionUpdater extends EntityDeletionOrUpdateAdapter {
    public HomeSectionUpdater(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `HomeSectionEntity` SET `homeSectionType` = ?,`homeSectionOrder` = ?,`isVisible` = ? WHERE `homeSectionType` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
    	LevelState state = (LevelState) entity;
        
        // The converter may return null, which binds SQL NULL. A NULL key in the WHERE clause
        // matches no row, because = never compares equal to NULL in SQL.
        Integer levelValue = BookConverters.toColumnValue(state.level);
        if (levelValue == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, (long)levelValue.intValue());
        }

        statement.bindLong(2, (long)state.stepCount);
        statement.bindLong(3, state.enabled ? (long)1 : (long)0);
        
        // Where
        levelValue = BookConverters.toColumnValue(state.level);
        if (levelValue == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, (long)levelValue.intValue());
        }
    }
}
