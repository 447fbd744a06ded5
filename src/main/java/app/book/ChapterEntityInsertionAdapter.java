/*
 * Room insert adapter that writes a ReadingEntity as a ChapterEntity row, pairing fields with
 * columns by position. rawText goes to bookId, count to chapterIndex, and isPinned and isHidden to
 * the script and subtitle flags. durationMs goes to length, and title, subtitle and coverPath go
 * to chapterName, playbackUrl and chapterScriptFileName.
 */
package app.book;

import app.book2.ReadingEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class ChapterEntityInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // INSERT OR ABORT stops on a key conflict. nullif(?, 0) makes an id of 0 go in as NULL
        // instead of 0.
        return "INSERT OR ABORT INTO `ChapterEntity` (`bookId`,`chapterIndex`,`isScriptAvailable`,`isSubtitleAvailable`,`length`,`chapterName`,`playbackUrl`,`chapterScriptFileName`,`_id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        ReadingEntity readingEntity = (ReadingEntity) obj;
        // Null strings in slots 1, 6, 7 and 8 bind NULL. The numeric fields in slots 2, 5 and 9
        // are always bound.
        String rawText = readingEntity.rawText;
        if (rawText == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, rawText);
        }
        sqliteStatement.bindLong(2, readingEntity.count);
        // Flags are bound as 1 or 0, never NULL.
        sqliteStatement.bindLong(3, (long) (readingEntity.isPinned ? 1 : 0));
        sqliteStatement.bindLong(4, (long) (readingEntity.isHidden ? 1 : 0));
        sqliteStatement.bindLong(5, readingEntity.durationMs);
        String title = readingEntity.title;
        if (title == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, title);
        }
        String subtitle = readingEntity.subtitle;
        if (subtitle == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, subtitle);
        }
        String coverPath = readingEntity.coverPath;
        if (coverPath == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, coverPath);
        }
        // The id goes last, into slot 9, to match _id at the end of the column list.
        sqliteStatement.bindLong(9, readingEntity.id);
    }

    public ChapterEntityInsertionAdapter(RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
