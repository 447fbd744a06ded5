/*
 * Binds a PendingRecord to an UPDATE of the ReadListEntity row with the same _id. It writes
 * comment into readListId, sourceId into readListName, flagValue as 1 or 0 into isEdited,
 * timestamp into lastUpdatedTime, and the converted count into queryAction.
 */
package app.book;

import app.book2.PendingRecord;
import converter.BookConverters;

public final class ReadListEntityUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
   @Override
   public final String createQuery() {
      // With OR ABORT, a constraint violation fails this statement and undoes its own change
      // without rolling back earlier statements.
      return "UPDATE OR ABORT `ReadListEntity` SET `readListId` = ?,`readListName` = ?,`isEdited` = ?,`lastUpdatedTime` = ?,`queryAction` = ?,`_id` = ? WHERE `_id` = ?";
   }

   @Override
   public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object pendingRecord) {
      PendingRecord entity = (PendingRecord) pendingRecord;
      String value = entity.comment;
      if (value == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, value);
      }

      value = entity.sourceId;
      if (value == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value);
      }

      statement.bindLong(3, entity.flagValue ? 1L : 0L);
      statement.bindLong(4, entity.timestamp);
      // A null from the converter is stored as NULL rather than as a number.
      Integer queryAction = BookConverters.toInteger(entity.count);
      if (queryAction == null) {
         statement.bindNull(5);
      } else {
         statement.bindLong(5, queryAction.intValue());
      }

      // the id is both the new value and the WHERE key
      statement.bindLong(6, (long)entity.id);
      statement.bindLong(7, (long)entity.id);
   }

   public ReadListEntityUpdateAdapter(androidx.room.RoomDatabase db) {
      super(db);
   }
}
