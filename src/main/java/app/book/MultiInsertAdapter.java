/*
 * Binds one of two entity types into an insert, chosen once by the value given to the constructor.
 * createQuery() and bind() switch on that same final field, so the placeholders and the bindings
 * match for either kind. A ReadingEntity fills the nine ChapterEntity columns and a NamedItem
 * fills the two MediaViewerLogEntity columns.
 */
package app.book;

import app.book2.NamedItem;
import app.book2.ReadingEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class MultiInsertAdapter extends EntityInsertionAdapter {
  // 0 inserts ChapterEntity rows, any other value MediaViewerLogEntity rows
  public final int kind;

  public MultiInsertAdapter(RoomDatabase __db, int id) {
    super(__db);
    this.kind = id;
  }

  @Override
  public final String createQuery() {
    switch (kind) {
      case 0:
        // OR ABORT ends the statement with an error on a constraint violation, and nullif(?, 0)
        // turns an id of 0 into NULL rather than inserting 0.
        return "INSERT OR ABORT INTO `ChapterEntity` (`bookId`,`chapterIndex`,`isScriptAvailable`,`isSubtitleAvailable`,`length`,`chapterName`,`playbackUrl`,`chapterScriptFileName`,`_id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      default:
        return "INSERT OR ABORT INTO `MediaViewerLogEntity` (`mediaViewerLogString`,`_id`) VALUES (?,nullif(?, 0))";
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void bind(SupportSQLiteStatement statement, Object entityObj) {
    // The entity must match kind: a NamedItem given with kind 0, or a ReadingEntity with any other
    // kind, fails the cast with ClassCastException.
    switch (kind) {
      case 0:
        // Bind positions 1 to 9 follow the column order in createQuery() for kind 0. Booleans are written as
        // 1 or 0.
        final ReadingEntity entity = (ReadingEntity) entityObj;
        if (entity.rawText == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.rawText);
        }
        statement.bindLong(2, entity.count);
        final int _tmp = entity.isPinned ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.isHidden ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        statement.bindLong(5, entity.durationMs);
        if (entity.title == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.title);
        }
        if (entity.subtitle == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.subtitle);
        }
        if (entity.coverPath == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.coverPath);
        }
        // Bound into nullif(?, 0), so an id of 0 is inserted as NULL while any other id, such as
        // 7, is stored as 7.
        statement.bindLong(9, entity.id);
        break;
      default:
        final NamedItem entity_1 = (NamedItem) entityObj;
        if (entity_1.displayName == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity_1.displayName);
        }
        statement.bindLong(2, entity_1.id);
        break;
    }
  }
}
