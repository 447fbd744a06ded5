/*
 * Holds one of three fixed statements chosen by kind when the object is built: 0 empties
 * BookEntity, 1 marks news as read, and any other value empties SearchRecordEntity.
 */
package app.book;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOrUpdateQuery extends SharedSQLiteStatement {
  public final int kind;

  public DeleteOrUpdateQuery(final RoomDatabase db, final int kind) {
    super(db);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM BookEntity");
        return _stringBuilder.toString();
      case 1:
        final StringBuilder _stringBuilder_1 = new StringBuilder();
        _stringBuilder_1.append("UPDATE NewsEntity SET isRead = 1");
        // The same value should be bound to both placeholders. Binding NULL marks every news row
        // read; a value marks only the row with that newsId.
        _stringBuilder_1.append(" WHERE ? IS NULL OR ? = newsId");
        return _stringBuilder_1.toString();
      // Every kind other than 0 or 1, negatives included, lands here.
      default:
        final StringBuilder _stringBuilder_2 = new StringBuilder();
        _stringBuilder_2.append("DELETE FROM SearchRecordEntity");
        return _stringBuilder_2.toString();
    }
  }
}
