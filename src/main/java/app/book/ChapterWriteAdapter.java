package app.book;

import app.book2.PendingRecord;
import app.book2.ReadingEntity;

/**
 * Binds one entity to whichever statement createQuery() returns, chosen by kind; bind() must bind exactly the
 * placeholders of that statement.
 */
public final class ChapterWriteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    // 0 updates a chapter row, any other value deletes a read-list row
    public final int kind;

    public ChapterWriteAdapter(androidx.room.RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE OR ABORT `ChapterEntity` SET `bookId` = ?,`chapterIndex` = ?,`isScriptAvailable` = ?,`isSubtitleAvailable` = ?,`length` = ?,`chapterName` = ?,`playbackUrl` = ?,`chapterScriptFileName` = ?,`_id` = ? WHERE `_id` = ?";
            default:
                return "DELETE FROM `ReadListEntity` WHERE `_id` = ?";
        }
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                // Positions follow the SET list in createQuery(): rawText goes to bookId, count to
                // chapterIndex, title to chapterName, and so on. Reordering either side breaks the
                // mapping.
                ReadingEntity readingEntity = (ReadingEntity) entity;
                if (readingEntity.rawText == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, readingEntity.rawText);
                }
                statement.bindLong(2, readingEntity.count);
                // Booleans are stored as 1 or 0.
                statement.bindLong(3, readingEntity.isPinned ? 1L : 0L);
                statement.bindLong(4, readingEntity.isHidden ? 1L : 0L);
                statement.bindLong(5, readingEntity.durationMs);
                if (readingEntity.title == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, readingEntity.title);
                }
                if (readingEntity.subtitle == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, readingEntity.subtitle);
                }
                if (readingEntity.coverPath == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, readingEntity.coverPath);
                }
                // The id fills both the SET `_id` placeholder and the WHERE `_id` placeholder, so
                // the updated row keeps its key.
                statement.bindLong(9, readingEntity.id);
                statement.bindLong(10, readingEntity.id);
                return;
            default:
                // The delete has one placeholder, so only the id is bound.
                statement.bindLong(1, ((PendingRecord) entity).id);
                return;
        }
    }
}
