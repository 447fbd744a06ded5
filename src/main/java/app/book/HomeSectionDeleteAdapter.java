/*
 * Room adapter that deletes HomeSectionEntity rows of one section type. bind converts the object's
 * level through BookConverters and binds the resulting code to the single placeholder.
 */
package app.book;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import converter.BookConverters;
import app.book2.LevelState;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class HomeSectionDeleteAdapter
extends EntityDeletionOrUpdateAdapter {
    public HomeSectionDeleteAdapter(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `HomeSectionEntity` WHERE `homeSectionType` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object object) {
        Integer sectionTypeCode = BookConverters.homeSectionTypeToInt(((LevelState)object).level);
        // With a null code, the statement compares homeSectionType to NULL, which SQL never counts
        // as equal, so no row is deleted.
        if (sectionTypeCode == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindLong(1, (long)sectionTypeCode.intValue());
        }
    }
}
