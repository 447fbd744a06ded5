/*
 * Reads and writes ReadListEntity rows as PendingRecord objects for Room. The mapping is
 * readListId to comment, readListName to sourceId, isEdited to flagValue, lastUpdatedTime to
 * timestamp, queryAction to count through BookConverters, and _id to id. Entity writes go through
 * the adapters built in the constructor, and single-statement writes acquire one of the shared
 * statements, bind their arguments and run it. recordSync, syncAll, syncByName, syncList and
 * syncOne run the ReadListSyncer logic of the same name inside one transaction of this class.
 * observeAll returns LiveData over a joined count query, while getAll and findByKey query directly
 * on the calling thread.
 */
package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.book2.PendingRecord;
import converter.BookConverters;
import tw.com.dordalor.domain.database.DomainDatabase;

/**
 * DAO for ReadListEntity rows, handled as PendingRecord. Every write sits between __db.beginTransaction() and
 * __db.endTransaction(); __db.setTransactionSuccessful() is reached only when the write returns without throwing, and endTransaction() runs in
 * either case.
 */
public final class ReadListDaoImpl extends ReadListSyncer {
  /**
   * The one database every adapter and statement below was built on, so all their transactions
   * apply to the same connection state.
   */
  public final androidx.room.RoomDatabase __db;

  public final ReadListInserter __insertAdapterOfReadListRecord;

  public final ChapterWriteAdapter __deletionAdapterOfReadListRecord;

  public final ReadListEntityUpdateAdapter __updateAdapterOfReadListRecord;

  public final UpdateFieldsQuery __preparedStmtOfUpdateReadListName;

  public final BookIgnoredVersionStatement __preparedStmtOfMarkAllReadListsAsSynced;

  public final BookLocalPathStatement __preparedStmtOfDeleteReadListById;

  public final BookReadFinishStatement __preparedStmtOfClearAllEdits;

  public final ReadListStatement __preparedStmtOfUpdateList;

  public ReadListDaoImpl(DomainDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfReadListRecord = new ReadListInserter(__db);
    this.__deletionAdapterOfReadListRecord = new ChapterWriteAdapter(__db, 1);
    this.__updateAdapterOfReadListRecord = new ReadListEntityUpdateAdapter(__db);
    // Each kind number must stay paired with the field it serves; UpdateFieldsQuery kind 2, for
    // example, yields the ReadListEntity edit that sets isEdited = 1, lastUpdatedTime and
    // readListName, which updateReadList binds.
    this.__preparedStmtOfUpdateReadListName = new UpdateFieldsQuery(__db, 2);
    this.__preparedStmtOfMarkAllReadListsAsSynced = new BookIgnoredVersionStatement(__db, 1);
    this.__preparedStmtOfDeleteReadListById = new BookLocalPathStatement(__db, 1);
    this.__preparedStmtOfClearAllEdits = new BookReadFinishStatement(__db, 1);
    this.__preparedStmtOfUpdateList = new ReadListStatement(__db, 2);
  }

  @Override
  public final void insert(final Object entity) {
    // The cast runs before the thread check and the transaction, so an entity of another type
    // throws ClassCastException without touching the database.
    final PendingRecord rec = (PendingRecord) entity;
    // Room throws here when called on the main thread, unless main-thread queries were allowed for
    // this database, before any transaction opens.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertAdapterOfReadListRecord.insert(rec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void delete(final Object entity) {
    final PendingRecord rec = (PendingRecord) entity;
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReadListRecord.handle(rec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void update(final Object entity) {
    final PendingRecord rec = (PendingRecord) entity;
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfReadListRecord.handle(rec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void updateReadList(final long timestamp, final String readlistId, final String name) {
    __db.assertNotMainThread();
    // Arguments are bound before beginTransaction(), so only executeUpdateDelete() runs inside the bracket. The indices follow the
    // placeholders: 1 lastUpdatedTime, 2 readListName, 3 readListId.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadListName.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (readlistId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readlistId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release(_stmt) pairs with acquire() above and sits in finally, so it runs even when executeUpdateDelete() throws.
      __preparedStmtOfUpdateReadListName.release(_stmt);
    }
  }

  @Override
  public final void recordSync(final String readlistId, final String name) {
    __db.beginTransaction();
    try {
      // Every step of the base-class method shares this one beginTransaction()/endTransaction() bracket. An exception skips
      // setTransactionSuccessful() but still reaches endTransaction().
      super.recordSync(readlistId, name);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void deleteAll() {
    __db.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllReadListsAsSynced.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllReadListsAsSynced.release(_stmt);
    }
  }

  @Override
  public final void syncAll(final ArrayList list) {
    __db.beginTransaction();
    try {
      super.syncAll(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void markDeleted(final String readlistId) {
    __db.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReadListById.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, readlistId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReadListById.release(_stmt);
    }
  }

  @Override
  public final void syncByName(final String readlistId) {
    __db.beginTransaction();
    try {
      super.syncByName(readlistId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void clearSynced() {
    __db.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfClearAllEdits.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllEdits.release(_stmt);
    }
  }

  @Override
  public final void updateLastUpdatedTime(final String readlistId, final long order) {
    __db.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateList.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, order);
    _argIndex = 2;
    _stmt.bindString(_argIndex, readlistId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateList.release(_stmt);
    }
  }

  @Override
  public final androidx.lifecycle.LiveData observeAll() {
    // static access to the shared query pool
    // Only lists and book links with queryAction 1000 or 3000 take part. The LEFT JOIN gives
    // bookCount 0 to a list with no books. A list without a readListOrder row falls back to its
    // name as the first sort key.
    final String _sql = "SELECT ReadListEntity.*, COUNT(DISTINCT BookReadListRefEntity.bookId) AS bookCount FROM ReadListEntity LEFT JOIN BookReadListRefEntity ON BookReadListRefEntity.queryAction IN (1000, 3000) AND BookReadListRefEntity.readListId = ReadListEntity.readListId LEFT JOIN ReadListOrderEntity ON ReadListOrderEntity.readListId = ReadListEntity.readListId WHERE ReadListEntity.queryAction IN (1000, 3000) GROUP BY ReadListEntity.readListId ORDER BY COALESCE(readListOrder, readListName) ASC, readListOrder ASC, readListName ASC";
    // Zero bind arguments are declared because the SQL has no placeholders.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData re-runs the query through ReadListWithCountQuery whenever ReadListEntity,
    // BookReadListRefEntity or ReadListOrderEntity is invalidated, which is why all three joined
    // tables are listed. The false argument means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ReadListEntity",
        "BookReadListRefEntity",
        "ReadListOrderEntity"}, false, new ReadListWithCountQuery(this, _statement));
  }

  @Override
  public final ArrayList getAll() {
    // static access to the shared query pool
    // Rows come out oldest edit first, by lastUpdatedTime.
    final String _sql = "SELECT * FROM ReadListEntity WHERE isEdited = 1 ORDER BY lastUpdatedTime ASC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    // The query runs synchronously on the calling thread, after the main-thread check.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks one of these columns.
      final int _cursorIndexOfReadListId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readListId");
      final int _cursorIndexOfReadListName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readListName");
      final int _cursorIndexOfIsEdited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
      final int _cursorIndexOfLastUpdatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
      final int _cursorIndexOfQueryAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "queryAction");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // The list is presized to the row count, and no matching rows give an empty list, never
      // null.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PendingRecord _item;
        _item = new PendingRecord();
        if (_cursor.isNull(_cursorIndexOfReadListId)) {
          _item.comment = null;
        } else {
          _item.comment = _cursor.getString(_cursorIndexOfReadListId);
        }
        if (_cursor.isNull(_cursorIndexOfReadListName)) {
          _item.sourceId = null;
        } else {
          _item.sourceId = _cursor.getString(_cursorIndexOfReadListName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEdited);
        // isEdited is stored as an integer, so any nonzero value reads as true.
        _item.flagValue = _tmp != 0;
        _item.timestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
        final Integer _tmpCount;
        // A NULL queryAction is passed on as a null Integer, and BookConverters.toQueryAction
        // decides the resulting count.
        if (_cursor.isNull(_cursorIndexOfQueryAction)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfQueryAction);
        }
        _item.count = BookConverters.toQueryAction(_tmpCount);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so a mapping failure
      // still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final PendingRecord findByKey(final String readlistId) {
    // static access to the shared query pool
    final String _sql = "SELECT * FROM ReadListEntity WHERE readListId = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    // A null readlistId binds NULL. Because readListId = NULL is never true in SQL, the query
    // finds nothing and the method returns null.
    if (readlistId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, readlistId);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfReadListId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readListId");
      final int _cursorIndexOfReadListName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readListName");
      final int _cursorIndexOfIsEdited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
      final int _cursorIndexOfLastUpdatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
      final int _cursorIndexOfQueryAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "queryAction");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final PendingRecord _result;
      // Only the first row is mapped; any further rows with the same readListId are ignored.
      if (_cursor.moveToFirst()) {
        _result = new PendingRecord();
        if (_cursor.isNull(_cursorIndexOfReadListId)) {
          _result.comment = null;
        } else {
          _result.comment = _cursor.getString(_cursorIndexOfReadListId);
        }
        if (_cursor.isNull(_cursorIndexOfReadListName)) {
          _result.sourceId = null;
        } else {
          _result.sourceId = _cursor.getString(_cursorIndexOfReadListName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEdited);
        _result.flagValue = _tmp != 0;
        _result.timestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
        final Integer _tmpCount;
        if (_cursor.isNull(_cursorIndexOfQueryAction)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfQueryAction);
        }
        _result.count = BookConverters.toQueryAction(_tmpCount);
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final void syncList(final List<PendingRecord> list) {
    __db.beginTransaction();
    try {
      super.syncList(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void syncOne(final PendingRecord rec) {
    __db.beginTransaction();
    try {
      super.syncOne(rec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
