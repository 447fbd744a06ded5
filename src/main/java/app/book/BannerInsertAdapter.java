/*
 * Inserts one BannerEntity as a new row, with bind writing each field into the placeholder at the
 * same position as its column in the INSERT list.
 */
package app.book;

import app.book2.BannerEntity;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BannerInsertAdapter extends EntityInsertionAdapter {
  public BannerInsertAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) turns a bannerId of 0 into NULL, which for an integer primary key makes SQLite
    // choose the key. OR ABORT makes a clash with an existing _id throw instead of replacing that
    // row.
    return "INSERT OR ABORT INTO `BannerEntity` (`_id`,`expireDate`,`picUrl`,`sourceId`,`startDate`,`type`,`url`,`sort`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object entity) {
    final BannerEntity bannerEntity = (BannerEntity) entity;
    // bannerId is bound with no null check; 0 here means the database assigns the key.
    statement.bindLong(1, bannerEntity.bannerId);
    // Every nullable field below follows one pattern: null binds SQL NULL, otherwise the value
    // goes to its slot. linkUrl lands in the `url` column at index 7.
    if (bannerEntity.expireDate == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, bannerEntity.expireDate);
    }
    if (bannerEntity.picUrl == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, bannerEntity.picUrl);
    }
    if (bannerEntity.sourceId == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, bannerEntity.sourceId);
    }
    if (bannerEntity.startDate == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, bannerEntity.startDate);
    }
    if (bannerEntity.type == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, bannerEntity.type);
    }
    if (bannerEntity.linkUrl == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, bannerEntity.linkUrl);
    }
    if (bannerEntity.sort == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, bannerEntity.sort);
    }
  }
}
