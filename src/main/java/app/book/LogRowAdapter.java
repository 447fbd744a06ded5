package app.book;

import app.book2.NamedItem;
import app.book2.ReadingEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Updates a row by _id with the columns MultiInsertAdapter of the same kind writes: kind 0 a
 * ChapterEntity row (ReadingEntity), any other kind a MediaViewerLogEntity row (NamedItem).
 */
public final class LogRowAdapter extends EntityDeletionOrUpdateAdapter {
  public final int kind;
  private final MultiInsertAdapter columns;

  public LogRowAdapter(RoomDatabase __db, int kind) {
    super(__db);
    this.kind = kind;
    this.columns = new MultiInsertAdapter(__db, kind);
  }

  @Override
  public final String createQuery() {
    if (kind == 0) {
      return "UPDATE OR ABORT `ChapterEntity` SET `bookId` = ?,`chapterIndex` = ?,`isScriptAvailable` = ?,`isSubtitleAvailable` = ?,`length` = ?,`chapterName` = ?,`playbackUrl` = ?,`chapterScriptFileName` = ?,`_id` = ? WHERE `_id` = ?";
    }
    return "UPDATE OR ABORT `MediaViewerLogEntity` SET `mediaViewerLogString` = ?,`_id` = ? WHERE `_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object entityObj) {
    columns.bind(statement, entityObj);
    if (kind == 0) {
      statement.bindLong(10, ((ReadingEntity) entityObj).id);
    } else {
      statement.bindLong(3, ((NamedItem) entityObj).id);
    }
  }
}
