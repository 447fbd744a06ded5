/*
 * Runs a read-list query when called and turns each cursor row into a ReadListWithCount. It copies
 * the read-list columns plus bookCount and returns them in cursor order. The owner supplies the
 * database. The query object stays held by this callable until finalize releases it, so call can
 * run the same query again.
 */
package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.readlist.ReadListWithCount;
import converter.BookConverters;

public final class ReadListWithCountQuery implements Callable {
   public final androidx.room.RoomSQLiteQuery query;
   public final ReadListDaoImpl owner;

   public ReadListWithCountQuery(ReadListDaoImpl outer, androidx.room.RoomSQLiteQuery query) {
      this.owner = outer;
      this.query = query;
   }

   @Override
   public final Object call() {
      Cursor cursor = androidx.room.util.DBUtil.query(this.owner.__db, this.query, false);

      List rows;
      try {
         int readListIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "readListId");
         int readListNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "readListName");
         int isEditedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
         int lastUpdatedTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedTime");
         int queryActionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "queryAction");
         int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
         // bookCount must be in the query's result; getColumnIndexOrThrow throws otherwise, and
         // the finally block still closes the cursor.
         int bookCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookCount");
         List result = (List)(new ArrayList(cursor.getCount()));

         // The outer loop runs only once: after the inner loop drains the cursor, break leaves
         // with the finished list.
         while(true) {
            while(cursor.moveToNext()) {
               ReadListWithCount item = new ReadListWithCount();
               if (cursor.isNull(readListIdIndex)) {
                  item.readListId = null;
               } else {
                  item.readListId = cursor.getString(readListIdIndex);
               }

               if (cursor.isNull(readListNameIndex)) {
                  item.readListName = null;
               } else {
                  item.readListName = cursor.getString(readListNameIndex);
               }

               item.flagValue = cursor.getInt(isEditedIndex) != 0;
               item.timestamp = cursor.getLong(lastUpdatedTimeIndex);
               // A NULL queryAction reaches the converter as null instead of being read with
               // getInt.
               item.count = BookConverters.fromInteger(cursor.isNull(queryActionIndex) ? null : cursor.getInt(queryActionIndex));
               item.id = cursor.getInt(idIndex);
               item.bookCount = cursor.getInt(bookCountIndex);
               result.add(item);
            }

            rows = result;
            break;
         }
      } finally {
         cursor.close();
      }

      return rows;
   }

   // the query is released only when this callable is garbage collected
   @Override
   public final void finalize() {
      this.query.release();
   }
}
