/*
 * Inserts one SyncRecord as a PushEntity row. The fields map by position: label to pushId,
 * updatedAt to pushExpireTime, dirty to isRead, remoteId to pushMessage, deletedAt to
 * pushSendTime, and id to _id.
 */
package app.book;

import app.book2.SyncRecord;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PushInsertAdapter extends EntityInsertionAdapter {
  public PushInsertAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) on the last slot turns an id of 0 into NULL, so the database picks _id for new
    // records.
    return "INSERT OR ABORT INTO `PushEntity` (`pushId`,`pushExpireTime`,`isRead`,`pushMessage`,`pushSendTime`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object entity) {
    final SyncRecord pushEntity = (SyncRecord) entity;
    if (pushEntity.label == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, pushEntity.label);
    }
    if (pushEntity.updatedAt == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, pushEntity.updatedAt);
    }
    // dirty is stored as 1 or 0 in isRead and is never NULL.
    statement.bindLong(3, pushEntity.dirty ? 1L : 0L);
    if (pushEntity.remoteId == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, pushEntity.remoteId);
    }
    if (pushEntity.deletedAt == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, pushEntity.deletedAt);
    }
    statement.bindLong(6, pushEntity.id);
  }
}
