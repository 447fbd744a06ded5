/*
 * Stores links between books and read lists in BookReadListRefEntity and passes them around as
 * TextEntity objects. In a TextEntity, summary holds bookId, tags holds readListId, flagValue
 * holds isEdited, timestamp holds lastUpdatedTime, count holds the converted queryAction and id
 * holds _id. Single-row writes go through the adapter fields. Bulk deletes compile SQL with one
 * placeholder per id. Reads map cursor columns back onto new TextEntity objects. The overrides
 * that call super add only a transaction around the inherited logic.
 */
package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.book2.TextEntity;
import app.notes.model.MediaBundleCreator;
import converter.BookConverters;
import tw.com.dordalor.domain.database.DomainDatabase;

// Generated DAO for BookReadListRefEntity; every write runs inside a database transaction.
public final class BookReadListRefDao extends ReadListSyncBase {
   /**
    * Every method here uses this database for its main-thread checks, transactions, compiled
    * statements and queries.
    */
   public final androidx.room.RoomDatabase database;
   public final BookReadListRefInsertAdapter insertAdapter;
   public final BookReadListRefDeleter deleteAdapter;
   public final MultiEntityWriter updateAdapter;
   /**
    * Compiled once and reused by updateTimestamp, which binds timestamp, bookId and readListId to
    * parameters 1 to 3.
    */
   public final BookProgressStatement updateStatement;

   public BookReadListRefDao(DomainDatabase _db) {
      this.database = _db;
      this.insertAdapter = new BookReadListRefInsertAdapter(_db);
      this.deleteAdapter = new BookReadListRefDeleter(_db);
      this.updateAdapter = new MultiEntityWriter(_db, 0);
      new ReadListStatement(_db, 1);
      this.updateStatement = new BookProgressStatement(_db, 1);
   }

   @Override
   public final void insert(Object o) {
      // The cast throws ClassCastException for anything that is not a TextEntity, before the
      // database is touched.
      TextEntity entity = (TextEntity) o;
      androidx.room.RoomDatabase _db = this.database;
      // Rejects a call from the main thread before any transaction opens.
      _db.assertNotMainThread();
      _db.beginTransaction();

      // When the adapter throws, setTransactionSuccessful() is skipped, but the finally block still runs endTransaction(), so each beginTransaction()
      // here is always paired with endTransaction().
      try {
         this.insertAdapter.insert(entity);
         // Reached only if the adapter returned normally; without it, endTransaction rolls the
         // insert back.
         _db.setTransactionSuccessful();
      } finally {
         _db.endTransaction();
      }

   }

   /**
    * Removes the row matching the given TextEntity through the deleter inside its own transaction.
    * An argument of another type fails at the cast before the database is touched.
    */
   @Override
   public final void delete(Object o) {
      TextEntity entity = (TextEntity) o;
      androidx.room.RoomDatabase _db = this.database;
      _db.assertNotMainThread();
      _db.beginTransaction();

      try {
         this.deleteAdapter.handle(entity);
         _db.setTransactionSuccessful();
      } finally {
         _db.endTransaction();
      }

   }

   /**
    * Rewrites the row for the given TextEntity through updateAdapter inside a transaction. If the
    * adapter throws, setTransactionSuccessful is never reached, so the change does not commit.
    */
   @Override
   public final void update(Object o) {
      TextEntity entity = (TextEntity) o;
      androidx.room.RoomDatabase _db = this.database;
      _db.assertNotMainThread();
      _db.beginTransaction();

      try {
         this.updateAdapter.handle(entity);
         _db.setTransactionSuccessful();
      } finally {
         _db.endTransaction();
      }

   }

   @Override
   public final void markAllForSync(ArrayList stableIds) {
      // Unlike the single-row writes, this wrapper does not call assertNotMainThread(); it only brackets the
      // inherited logic with beginTransaction(), setTransactionSuccessful() and endTransaction().
      androidx.room.RoomDatabase _db = this.database;
      _db.beginTransaction();

      try {
         super.markAllForSync(stableIds);
         _db.setTransactionSuccessful();
      } finally {
         _db.endTransaction();
      }

   }

   /**
    * Deletes every link row whose bookId is in the list, using one statement. For ids ["b1", "b2"]
    * the SQL becomes DELETE FROM BookReadListRefEntity WHERE bookId IN (?,?), with b1 bound to 1
    * and b2 to 2. A null entry binds NULL, which matches no row.
    */
   @Override
   public final void deleteAll(ArrayList bookIds) {
      androidx.room.RoomDatabase _db = this.database;
      _db.assertNotMainThread();
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("DELETE FROM BookReadListRefEntity WHERE bookId IN (");
      // one "?" placeholder per book id
      androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
      _stringBuilder.append(")");
      // The statement is compiled again on each call because the placeholder count follows the
      // list size.
      androidx.sqlite.db.SupportSQLiteStatement _stmt = _db.compileStatement(_stringBuilder.toString());
      // Parameters are 1-based, so the first id binds to index 1.
      int _argIndex = 1;

      for (String _item : (ArrayList<String>) bookIds) {
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindString(_argIndex, _item);
         }

         ++_argIndex;
      }

      // beginTransaction() comes only after the statement is built and bound, so a failure while binding returns
      // before any beginTransaction() needs its matching endTransaction().
      _db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         _db.setTransactionSuccessful();
      } finally {
         _db.endTransaction();
      }

   }

   @Override
   public final void applyBatch(ArrayList deleted, ArrayList upserts) {
      androidx.room.RoomDatabase _db = this.database;
      _db.beginTransaction();

      try {
         // Passes the deleted and upserted lists to the inherited applyBatch unchanged; no
         // main-thread check is made here.
         super.applyBatch(deleted, upserts);
         _db.setTransactionSuccessful();
      } finally {
         _db.endTransaction();
      }

   }

   @Override
   public final void syncFromList(ArrayList bookIds) {
      androidx.room.RoomDatabase _db = this.database;
      // deleteNotEditedByBookIds opens its own beginTransaction()/endTransaction() pair, so here it runs nested inside this
      // one.
      _db.beginTransaction();

      try {
         super.syncFromList(bookIds);
         _db.setTransactionSuccessful();
      } finally {
         _db.endTransaction();
      }

   }

   /**
    * Deletes only the rows for the given book ids whose isEdited is 0 and keeps the edited ones.
    * With ids ["b1"] and the rows (b1, isEdited 0) and (b1, isEdited 1), only the first row is
    * removed.
    */
   @Override
   public final void upsertAll(ArrayList bookIds) {
      androidx.room.RoomDatabase _db = this.database;
      _db.assertNotMainThread();
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("DELETE FROM BookReadListRefEntity WHERE isEdited = 0 AND bookId IN (");
      // one "?" placeholder per book id
      androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
      _stringBuilder.append(")");
      androidx.sqlite.db.SupportSQLiteStatement _stmt = _db.compileStatement(_stringBuilder.toString());
      int _argIndex = 1;

      for (String _item : (ArrayList<String>) bookIds) {
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindString(_argIndex, _item);
         }

         ++_argIndex;
      }

      _db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         _db.setTransactionSuccessful();
      } finally {
         _db.endTransaction();
      }

   }

   /**
    * Returns every link row whose bookId is among the given ids, in whatever order SQLite yields
    * them, because the query has no ORDER BY. A null id binds NULL and matches nothing.
    */
   @Override
   public final ArrayList findByIds(List bookIds) {
      StringBuilder _stringBuilder = MediaBundleCreator.newBuilder("SELECT * FROM BookReadListRefEntity WHERE bookId IN (");
      int _inputSize = bookIds.size();
      androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // The ids are the only parameters in this query, so the argument count equals the number of
      // ids.
      int _argCount = 0 + _inputSize;
      androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;

      for (String _item : (List<String>) bookIds) {
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindString(_argIndex, _item);
         }

         ++_argIndex;
      }

      androidx.room.RoomDatabase _db = this.database;
      _db.assertNotMainThread();
      Cursor _cursor = androidx.room.util.DBUtil.query(_db, _statement, false);

      ArrayList _list;
      try {
         // getColumnIndexOrThrow throws if any of the six columns is missing from the result; the
         // finally block still closes the cursor.
         int _cursorIndexOfBookId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
         int _cursorIndexOfReadListId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readListId");
         int _cursorIndexOfIsEdited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
         int _cursorIndexOfLastUpdatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
         int _cursorIndexOfQueryAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "queryAction");
         int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
         // The list is sized from getCount before the loop, which then adds one TextEntity per
         // row.
         ArrayList<TextEntity> _result = new ArrayList(_cursor.getCount());

         while (_cursor.moveToNext()) {
            TextEntity _item_1 = new TextEntity();
            if (_cursor.isNull(_cursorIndexOfBookId)) {
               _item_1.summary = null;
            } else {
               _item_1.summary = _cursor.getString(_cursorIndexOfBookId);
            }

            if (_cursor.isNull(_cursorIndexOfReadListId)) {
               _item_1.tags = null;
            } else {
               _item_1.tags = _cursor.getString(_cursorIndexOfReadListId);
            }

            // isEdited is stored as an integer, and any non-zero value reads as true.
            _item_1.flagValue = _cursor.getInt(_cursorIndexOfIsEdited) != 0;
            _item_1.timestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
            // queryAction may be NULL, so it is read as a nullable Integer and handed to
            // BookConverters.fromInteger instead of being read directly.
            Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfQueryAction)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getInt(_cursorIndexOfQueryAction);
            }

            _item_1.count = BookConverters.fromInteger(_tmp);
            _item_1.id = _cursor.getInt(_cursorIndexOfId);
            _result.add(_item_1);
         }

         _list = _result;
      } finally {
         // The cursor is closed and release() is called on the statement even when mapping throws.
         _cursor.close();
         _statement.release();
      }

      return _list;
   }

   /**
    * Looks up the single row that matches both bookId and readListId. Only the first cursor row is
    * mapped, and null is returned when none matches. A null key binds NULL, which equals no stored
    * value, so it also yields null.
    */
   @Override
   public final TextEntity findByKey(String bookId, String readListId) {
      androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM BookReadListRefEntity WHERE bookId = ? AND readListId = ?", 2);
      if (bookId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, bookId);
      }

      if (readListId == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, readListId);
      }

      androidx.room.RoomDatabase _db = this.database;
      _db.assertNotMainThread();
      Cursor _cursor = androidx.room.util.DBUtil.query(_db, _statement, false);

      Object found;
      try {
         int _cursorIndexOfBookId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
         int _cursorIndexOfReadListId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readListId");
         int _cursorIndexOfIsEdited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
         int _cursorIndexOfLastUpdatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
         int _cursorIndexOfQueryAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "queryAction");
         int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
         TextEntity _result;
         if (_cursor.moveToFirst()) {
            _result = new TextEntity();
            if (_cursor.isNull(_cursorIndexOfBookId)) {
               _result.summary = null;
            } else {
               _result.summary = _cursor.getString(_cursorIndexOfBookId);
            }

            if (_cursor.isNull(_cursorIndexOfReadListId)) {
               _result.tags = null;
            } else {
               _result.tags = _cursor.getString(_cursorIndexOfReadListId);
            }

            _result.flagValue = _cursor.getInt(_cursorIndexOfIsEdited) != 0;
            _result.timestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
            Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfQueryAction)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getInt(_cursorIndexOfQueryAction);
            }

            _result.count = BookConverters.fromInteger(_tmp);
            _result.id = _cursor.getInt(_cursorIndexOfId);
         } else {
            _result = null;
         }

         found = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return (TextEntity) found;
   }

   /**
    * Returns only the rows with isEdited = 1, oldest lastUpdatedTime first. Rows with timestamps
    * 300, 100 and 200 come back as 100, 200, 300.
    */
   @Override
   public final ArrayList findAll() {
      androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM BookReadListRefEntity WHERE isEdited = 1 ORDER BY lastUpdatedTime ASC", 0);
      androidx.room.RoomDatabase _db = this.database;
      _db.assertNotMainThread();
      Cursor _cursor = androidx.room.util.DBUtil.query(_db, _statement, false);

      ArrayList list;
      try {
         int _cursorIndexOfBookId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
         int _cursorIndexOfReadListId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readListId");
         int _cursorIndexOfIsEdited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
         int _cursorIndexOfLastUpdatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
         int _cursorIndexOfQueryAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "queryAction");
         int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
         ArrayList<TextEntity> _result = new ArrayList(_cursor.getCount());

         while (_cursor.moveToNext()) {
            TextEntity _item = new TextEntity();
            if (_cursor.isNull(_cursorIndexOfBookId)) {
               _item.summary = null;
            } else {
               _item.summary = _cursor.getString(_cursorIndexOfBookId);
            }

            if (_cursor.isNull(_cursorIndexOfReadListId)) {
               _item.tags = null;
            } else {
               _item.tags = _cursor.getString(_cursorIndexOfReadListId);
            }

            _item.flagValue = _cursor.getInt(_cursorIndexOfIsEdited) != 0;
            _item.timestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
            Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfQueryAction)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getInt(_cursorIndexOfQueryAction);
            }

            _item.count = BookConverters.fromInteger(_tmp);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _result.add(_item);
         }

         list = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return list;
   }

   /**
    * Returns only the _id of the row keyed by bookId and readListId. It returns null when no row
    * matches or the stored _id is NULL.
    */
   @Override
   public final Integer findIdByKey(String bookId, String readListId) {
      androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT _id FROM BookReadListRefEntity WHERE bookId = ? AND readListId = ?", 2);
      if (bookId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, bookId);
      }

      if (readListId == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, readListId);
      }

      androidx.room.RoomDatabase _db = this.database;
      _db.assertNotMainThread();
      Cursor _cursor = androidx.room.util.DBUtil.query(_db, _statement, false);

      Integer id;
      try {
         Integer _result;
         // The value is read by position 0 because the query selects only the _id column.
         if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
         } else {
            _result = null;
         }

         id = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return id;
   }

   @Override
   public final void upsertItem(TextEntity entity) {
      androidx.room.RoomDatabase _db = this.database;
      _db.beginTransaction();

      try {
         // Only the inherited upsertItem runs inside this transaction. If it throws,
         // setTransactionSuccessful is skipped and nothing commits.
         super.upsertItem(entity);
         _db.setTransactionSuccessful();
      } finally {
         _db.endTransaction();
      }

   }

   @Override
   public final void removeByIds(List<String> stableIds) {
      androidx.room.RoomDatabase _db = this.database;
      _db.beginTransaction();

      try {
         // Whatever the inherited removeByIds writes commits as one unit, or not at all if it
         // throws.
         super.removeByIds(stableIds);
         _db.setTransactionSuccessful();
      } finally {
         _db.endTransaction();
      }

   }

   @Override
   public final void removeByKeys(String readListId, List bookIds) {
      androidx.room.RoomDatabase _db = this.database;
      _db.beginTransaction();

      try {
         // Like the other delegating overrides, this one makes no main-thread check before opening
         // the transaction.
         super.removeByKeys(readListId, bookIds);
         _db.setTransactionSuccessful();
      } finally {
         _db.endTransaction();
      }

   }

   @Override
   public final void applyLocalState(TextEntity entity) {
      androidx.room.RoomDatabase _db = this.database;
      _db.beginTransaction();

      try {
         // The inherited applyLocalState runs inside this transaction and commits only if it
         // returns normally.
         super.applyLocalState(entity);
         _db.setTransactionSuccessful();
      } finally {
         _db.endTransaction();
      }

   }

   @Override
   public final void applyAll(List<TextEntity> array) {
      androidx.room.RoomDatabase _db = this.database;
      _db.beginTransaction();

      try {
         // Whatever the inherited applyAll writes for the whole list shares this one transaction.
         super.applyAll(array);
         _db.setTransactionSuccessful();
      } finally {
         _db.endTransaction();
      }

   }

   @Override
   public final void mergeItem(TextEntity entity) {
      androidx.room.RoomDatabase _db = this.database;
      _db.beginTransaction();

      try {
         // The inherited mergeItem commits only when it returns without throwing.
         super.mergeItem(entity);
         _db.setTransactionSuccessful();
      } finally {
         _db.endTransaction();
      }

   }

   /**
    * Runs the shared updateStatement with the new timestamp at parameter 1, bookId at 2 and
    * readListId at 3. All binding happens before beginTransaction.
    */
   @Override
   public final void updateTimestamp(long timestamp, String bookId, String readListId) {
      androidx.room.RoomDatabase _db = this.database;
      _db.assertNotMainThread();
      androidx.room.SharedSQLiteStatement _stmt = this.updateStatement;
      // acquire hands out the statement that updateStatement compiled once.
      androidx.sqlite.db.SupportSQLiteStatement _sqlStmt = _stmt.acquire();

      _sqlStmt.bindLong(1, timestamp);
      if (bookId == null) {
         _sqlStmt.bindNull(2);
      } else {
         _sqlStmt.bindString(2, bookId);
      }

      if (readListId == null) {
         _sqlStmt.bindNull(3);
      } else {
         _sqlStmt.bindString(3, readListId);
      }

      _db.beginTransaction();

      try {
         _sqlStmt.executeUpdateDelete();
         _db.setTransactionSuccessful();
      } finally {
         _db.endTransaction();
         // The statement goes back through release() after endTransaction(), even when execution throws.
         _stmt.release(_sqlStmt);
      }

   }
}
