/*
 * Room compiles createQuery's statement and calls bind for each NewsEntity it updates. bind fills
 * placeholders 1 to 9 in the same order as the SET list, so moving a column in the SQL means
 * moving its bind index too.
 */
package app.book;

import app.book2.NewsEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes every NewsEntity column of the row whose `_id` equals the item's id. OR ABORT makes a
 * constraint violation fail the statement.
 */
public final class NewsEntityUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public NewsEntityUpdateAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    // The WHERE matches one row by `_id`; an id with no row updates nothing and does not fail.
    return "UPDATE OR ABORT `NewsEntity` SET `newsId` = ?,`newsContentText` = ?,`newsContentUrl` = ?,`newsExpireDate` = ?,`isRead` = ?,`newsMemo` = ?,`newsPicUrl` = ?,`newsStartDate` = ?,`newsTitle` = ?,`_id` = ? WHERE `_id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object entity) {
    final NewsEntity newsEntity = (NewsEntity) entity;
    // Nullable text goes through bindNull, since the Android statement rejects a null string in
    // bindString.
    if (newsEntity.newsId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, newsEntity.newsId);
    }
    if (newsEntity.newsContentText == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, newsEntity.newsContentText);
    }
    if (newsEntity.newsContentUrl == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, newsEntity.newsContentUrl);
    }
    // newsExpireDate and newsStartDate are boxed numbers; the null check keeps the unboxing in
    // bindLong from throwing.
    if (newsEntity.newsExpireDate == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, newsEntity.newsExpireDate);
    }
    // SQLite has no boolean type, so isRead is stored as 1 or 0.
    statement.bindLong(5, newsEntity.isRead ? 1L : 0L);
    if (newsEntity.newsMemo == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, newsEntity.newsMemo);
    }
    if (newsEntity.newsPicUrl == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, newsEntity.newsPicUrl);
    }
    if (newsEntity.newsStartDate == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, newsEntity.newsStartDate);
    }
    if (newsEntity.newsTitle == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, newsEntity.newsTitle);
    }
    // Placeholders 10 and 11 both take the id, so `_id` is rewritten with its own value and also
    // selects the row.
    statement.bindLong(10, newsEntity.id);
    statement.bindLong(11, newsEntity.id);
  }
}
