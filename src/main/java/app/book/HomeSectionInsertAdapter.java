/*
 * Writes a LevelState into HomeSectionEntity: the converted level, the step count and the enabled
 * flag fill the type, order and visibility columns, in that order.
 */
package app.book;

import app.book2.LevelState;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import converter.BookConverters;

public final class HomeSectionInsertAdapter extends EntityInsertionAdapter {
  public HomeSectionInsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // OR IGNORE skips, without an error, any row that breaks a unique or primary-key constraint.
    return "INSERT OR IGNORE INTO `HomeSectionEntity` (`homeSectionType`,`homeSectionOrder`,`isVisible`) VALUES (?,?,?)";
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void bind(SupportSQLiteStatement statement, Object entityObj) {
    final LevelState entity = (LevelState) entityObj;
    // A null from fromLevel is bound as NULL.
    final Integer _tmpIconRes = BookConverters.fromLevel(entity.level);
    if (_tmpIconRes == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, _tmpIconRes);
    }
    statement.bindLong(2, entity.stepCount);
    final int _tmp = entity.enabled ? 1 : 0;
    statement.bindLong(3, _tmp);
  }
}
