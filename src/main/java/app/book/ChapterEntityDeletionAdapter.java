package app.book;

import app.book2.ReadingEntity;
import G0.SupportSQLiteStatement;
import y0.RoomDatabase;
import y0.h_2;

/**
 * Deletes a ChapterEntity row by `_id` alone.
 */
public final class ChapterEntityDeletionAdapter extends h_2 {
    @Override
    public final String createQuery() {
        return "DELETE FROM `ChapterEntity` WHERE `_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // Only the id is bound, so no other field affects which row is deleted.
        sqliteStatement.bindLong(1, ((ReadingEntity) obj).id);
    }

    public ChapterEntityDeletionAdapter(RoomDatabase appDatabase) {
        super(appDatabase, 0);
    }
}
