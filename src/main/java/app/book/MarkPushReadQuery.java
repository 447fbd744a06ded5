/*
 * Sets isRead to 1 on push rows. Binding the same pushId twice marks one row, while NULL marks all
 * of them.
 */
package app.book;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkPushReadQuery extends SharedSQLiteStatement {
  public MarkPushReadQuery(final RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE PushEntity SET isRead = 1");
    _stringBuilder.append(" WHERE ? IS NULL OR ? = pushId");
    return _stringBuilder.toString();
  }
}
