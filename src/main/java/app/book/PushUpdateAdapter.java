/*
 * Overwrites the stored PushEntity row matching the record's id, using the same field-to-column
 * mapping as the insert adapter.
 */
package app.book;

import app.book2.SyncRecord;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PushUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public PushUpdateAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    // _id is set to itself; only the other five columns actually change.
    return "UPDATE OR ABORT `PushEntity` SET `pushId` = ?,`pushExpireTime` = ?,`isRead` = ?,`pushMessage` = ?,`pushSendTime` = ?,`_id` = ? WHERE `_id` = ?";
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
    // id fills both the SET _id slot and the WHERE slot, so the key stays the same. An id that is
    // not in the table updates no row.
    statement.bindLong(6, pushEntity.id);
    statement.bindLong(7, pushEntity.id);
  }
}
