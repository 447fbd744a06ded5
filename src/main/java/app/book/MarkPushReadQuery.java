package app.book;

import app.db.AppDatabase;
import app.db.SharedSQLiteStatement;

public final class MarkPushReadQuery extends SharedSQLiteStatement {
  public MarkPushReadQuery(final AppDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE PushEntity SET isRead = 1");
    // Bind the same pushId to both placeholders. NULL marks every push read.
    _stringBuilder.append(" WHERE ? IS NULL OR ? = pushId");
    return _stringBuilder.toString();
  }
}
