package app.book;

import app.book2.PendingRecord;
import converters.BookConverters;

/**
 * Binds a PendingRecord to an UPDATE of ReadListEntity matched by _id; OR ABORT makes a constraint
 * conflict fail this statement.
 */
public final class ReadListEntityUpdateAdapter extends y0.h_2 {
   @Override
   public final String b() {
      return "UPDATE OR ABORT `ReadListEntity` SET `readListId` = ?,`readListName` = ?,`isEdited` = ?,`lastUpdatedTime` = ?,`queryAction` = ?,`_id` = ? WHERE `_id` = ?";
   }

   @Override
   public final void d(G0.f_2 statement, Object pendingRecord) {
      PendingRecord entity = (PendingRecord) pendingRecord;
      // comment fills readListId and sourceId fills readListName, following the column order in
      // the SQL.
      String value = entity.comment;
      if (value == null) {
         statement.n0(1);
      } else {
         statement.y(1, value);
      }

      value = entity.sourceId;
      if (value == null) {
         statement.n0(2);
      } else {
         statement.y(2, value);
      }

      // The flag is stored as 1 or 0.
      statement.V(3, entity.flagValue ? 1L : 0L);
      statement.V(4, entity.timestamp);
      Integer queryAction = BookConverters.toInteger(entity.count);
      if (queryAction == null) {
         statement.n0(5);
      } else {
         statement.V(5, queryAction.intValue());
      }

      // the id is both the new value and the WHERE key
      statement.V(6, (long)entity.id);
      statement.V(7, (long)entity.id);
   }

   public ReadListEntityUpdateAdapter(y0.n_2 db) {
      super(db, 0);
   }
}
