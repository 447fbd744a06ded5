/*
 * Stores ReadListOrderEntity rows for Room as TrendRecord objects. The mapping is readListId to
 * label, readListOrder to count2, isEdited to flagValue, lastUpdatedTime to timestamp, queryAction
 * to count through BookConverters, and _id to id. insert, delete and update each open a
 * transaction around one adapter call. The merge and reorder logic in ReadListOrderBaseDao calls
 * back into these, and into findByReadListId and updateOrderRow. upsert, upsertAll and
 * updateOrders add an outer transaction, so a whole merge or reorder commits or rolls back as a
 * unit.
 */
package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.book2.TrendRecord;
import converter.BookConverters;
import tw.com.dordalor.domain.database.DomainDatabase;

public final class ReadListOrderDaoImpl extends ReadListOrderBaseDao {
  /**
   * Shared by all four helpers built in the constructor, so the nested transactions in this class
   * all apply to the same database.
   */
  public final androidx.room.RoomDatabase database;

  public final EntityInsertAdapter readListOrderInsertAdapter;

  public final DeleteEntityAdapter readListOrderDeleteAdapter;

  public final UpdateEntityAdapter readListOrderUpdateAdapter;

  public final BookCleanupAndReadListQuery readListOrderUpdateQuery;

  public ReadListOrderDaoImpl(final DomainDatabase database) {
    this.database = database;
    this.readListOrderInsertAdapter = new EntityInsertAdapter(database, 2);
    // DeleteEntityAdapter kind 1 takes its default branch: it deletes from ReadListOrderEntity by
    // _id and casts the entity to TrendRecord, which matches what delete passes.
    this.readListOrderDeleteAdapter = new DeleteEntityAdapter(database, 1);
    // UpdateEntityAdapter kind 1 likewise takes its default branch, rewriting every column of the
    // ReadListOrderEntity row with the record's _id.
    this.readListOrderUpdateAdapter = new UpdateEntityAdapter(database, 1);
    this.readListOrderUpdateQuery = new BookCleanupAndReadListQuery(database, 1);
  }

  @Override
  public final void insert(final Object entity) {
    // The cast happens before the thread check and the transaction, so a non-TrendRecord fails
    // without opening one.
    final TrendRecord rec = (TrendRecord) entity;
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      readListOrderInsertAdapter.insert(rec);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final void delete(final Object entity) {
    final TrendRecord readListRecord = (TrendRecord) entity;
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Only rec.id picks the row; DeleteEntityAdapter binds no other field.
      readListOrderDeleteAdapter.handle(readListRecord);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final void update(final Object entity) {
    final TrendRecord readListRecord = (TrendRecord) entity;
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Only the row whose _id equals rec.id is changed; the base upsert copies that id from the
      // stored row before calling this.
      readListOrderUpdateAdapter.handle(readListRecord);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final TrendRecord findByReadListId(final String readlistId) {
    // static access to the shared query pool
    // Only the first matching row is read, and no match gives null.
    final String _sql = "SELECT * FROM ReadListOrderEntity WHERE readListId = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, and readListId = NULL matches no row, so the result is null.
    if (readlistId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, readlistId);
    }
    database.assertNotMainThread();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfReadListId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readListId");
      final int _cursorIndexOfReadListOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readListOrder");
      final int _cursorIndexOfIsEdited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
      final int _cursorIndexOfLastUpdatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
      final int _cursorIndexOfQueryAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "queryAction");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final TrendRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new TrendRecord();
        if (_cursor.isNull(_cursorIndexOfReadListId)) {
          _result.label = null;
        } else {
          _result.label = _cursor.getString(_cursorIndexOfReadListId);
        }
        // readListOrder goes into count2 as a plain int, read with no NULL check, unlike
        // readListId and queryAction.
        _result.count2 = _cursor.getInt(_cursorIndexOfReadListOrder);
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
  public final ArrayList findEdited() {
    // static access to the shared query pool
    // Rows come out oldest edit first, by lastUpdatedTime.
    final String _sql = "SELECT * FROM ReadListOrderEntity WHERE isEdited = 1 ORDER BY lastUpdatedTime ASC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotMainThread();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfReadListId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readListId");
      final int _cursorIndexOfReadListOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readListOrder");
      final int _cursorIndexOfIsEdited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
      final int _cursorIndexOfLastUpdatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
      final int _cursorIndexOfQueryAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "queryAction");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // No edited rows give an empty list rather than null.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrendRecord _item;
        _item = new TrendRecord();
        if (_cursor.isNull(_cursorIndexOfReadListId)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfReadListId);
        }
        _item.count2 = _cursor.getInt(_cursorIndexOfReadListOrder);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEdited);
        _item.flagValue = _tmp != 0;
        _item.timestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
        final Integer _tmpCount;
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
      // finally closes the cursor and releases the pooled query even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final void upsertAll(final List<TrendRecord> r) {
    database.beginTransaction();
    try {
      // super.upsertAll calls the overriding upsert, so each record's own beginTransaction()/endTransaction() bracket nests
      // inside this one. An exception from any record skips the outer setTransactionSuccessful().
      super.upsertAll(r);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final void upsert(final TrendRecord readListRecord) {
    database.beginTransaction();
    try {
      super.upsert(readListRecord);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final void updateOrderRow(final String readlistId, final int order, final long now) {
    database.assertNotMainThread();
    // acquire() hands out the shared compiled statement. release() in finally returns it even when
    // the update throws, so the next row can reuse it.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = readListOrderUpdateQuery.acquire();
    int _argIndex = 1;
    // Index 1 takes now, 2 the order and 3 the id. This must match the placeholder order of
    // BookCleanupAndReadListQuery kind 1.
    _stmt.bindLong(_argIndex, now);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, order);
    _argIndex = 3;
    if (readlistId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readlistId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      readListOrderUpdateQuery.release(_stmt);
    }
  }

  @Override
  public final void updateOrders(final ArrayList readlistIds) {
    database.beginTransaction();
    try {
      // super.updateOrders calls the overriding updateOrderRow, so each row's beginTransaction()/endTransaction() bracket
      // nests inside this one.
      super.updateOrders(readlistIds);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
