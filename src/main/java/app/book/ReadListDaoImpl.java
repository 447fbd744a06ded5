package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.book2.PendingRecord;
import converter.BookConverters;
import tw.com.dordalor.domain.database.DomainDatabase;

/**
 * DAO for ReadListEntity rows, handled as PendingRecord. Every write sits between __db.c() and
 * __db.l(); __db.r() is reached only when the write returns without throwing, and l() runs in
 * either case.
 */
public final class ReadListDaoImpl extends ReadListDao {
  public final y0.n_2 __db;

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
    // Kind 2 selects the ReadListEntity statement that sets isEdited = 1, lastUpdatedTime and
    // readListName for one readListId.
    this.__preparedStmtOfUpdateReadListName = new UpdateFieldsQuery(__db, 2);
    this.__preparedStmtOfMarkAllReadListsAsSynced = new BookIgnoredVersionStatement(__db, 1);
    this.__preparedStmtOfDeleteReadListById = new BookLocalPathStatement(__db, 1);
    this.__preparedStmtOfClearAllEdits = new BookReadFinishStatement(__db, 1);
    this.__preparedStmtOfUpdateList = new ReadListStatement(__db, 2);
  }

  @Override
  public final void insert(final Object entity) {
    // The cast throws ClassCastException for anything but a PendingRecord, before the database is
    // touched.
    final PendingRecord rec = (PendingRecord) entity;
    __db.b();
    __db.c();
    try {
      __insertAdapterOfReadListRecord.f(rec);
      __db.r();
    } finally {
      __db.l();
    }
  }

  @Override
  public final void delete(final Object entity) {
    final PendingRecord rec = (PendingRecord) entity;
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfReadListRecord.e(rec);
      __db.r();
    } finally {
      __db.l();
    }
  }

  @Override
  public final void update(final Object entity) {
    final PendingRecord rec = (PendingRecord) entity;
    __db.b();
    __db.c();
    try {
      __updateAdapterOfReadListRecord.e(rec);
      __db.r();
    } finally {
      __db.l();
    }
  }

  @Override
  public final void updateReadListNameRow(final long timestamp, final String readlistId, final String name) {
    __db.b();
    // Arguments are bound before c(), so only E() runs inside the bracket. The indices follow the
    // placeholders: 1 lastUpdatedTime, 2 readListName, 3 readListId.
    final G0.f_2 _stmt = __preparedStmtOfUpdateReadListName.a();
    int _argIndex = 1;
    _stmt.V(_argIndex, timestamp);
    _argIndex = 2;
    if (name == null) {
      _stmt.n0(_argIndex);
    } else {
      _stmt.y(_argIndex, name);
    }
    _argIndex = 3;
    // A null readListId is bound as NULL and updates no row, because readListId = NULL is never
    // true in SQL.
    if (readlistId == null) {
      _stmt.n0(_argIndex);
    } else {
      _stmt.y(_argIndex, readlistId);
    }
    __db.c();
    try {
      _stmt.E();
      __db.r();
    } finally {
      __db.l();
      // c(_stmt) pairs with a() above and sits in finally, so it runs even when E() throws.
      __preparedStmtOfUpdateReadListName.c(_stmt);
    }
  }

  @Override
  public final void updateReadListName(final String readlistId, final String name) {
    __db.c();
    try {
      // Every step of the base-class method shares this one c()/l() bracket. An exception skips
      // r() but still reaches l().
      super.updateReadListName(readlistId, name);
      __db.r();
    } finally {
      __db.l();
    }
  }

  @Override
  public final void markAllReadListsAsSynced() {
    __db.b();
    final G0.f_2 _stmt = __preparedStmtOfMarkAllReadListsAsSynced.a();
    __db.c();
    try {
      _stmt.E();
      __db.r();
    } finally {
      __db.l();
      __preparedStmtOfMarkAllReadListsAsSynced.c(_stmt);
    }
  }

  @Override
  public final void updateReadLists(final ArrayList list) {
    __db.c();
    try {
      // As in updateReadListName, all of the base-class steps share one bracket.
      super.updateReadLists(list);
      __db.r();
    } finally {
      __db.l();
    }
  }

  @Override
  public final void deleteReadListById(final String readlistId) {
    __db.b();
    final G0.f_2 _stmt = __preparedStmtOfDeleteReadListById.a();
    int _argIndex = 1;
    _stmt.y(_argIndex, readlistId);
    __db.c();
    try {
      _stmt.E();
      __db.r();
    } finally {
      __db.l();
      __preparedStmtOfDeleteReadListById.c(_stmt);
    }
  }

  @Override
  public final void removeReadList(final String readlistId) {
    __db.c();
    try {
      super.removeReadList(readlistId);
      __db.r();
    } finally {
      __db.l();
    }
  }

  @Override
  public final void clearAllEdits() {
    __db.b();
    final G0.f_2 _stmt = __preparedStmtOfClearAllEdits.a();
    __db.c();
    try {
      _stmt.E();
      __db.r();
    } finally {
      __db.l();
      __preparedStmtOfClearAllEdits.c(_stmt);
    }
  }

  @Override
  public final void updateReadList(final String readlistId, final long order) {
    __db.b();
    final G0.f_2 _stmt = __preparedStmtOfUpdateList.a();
    int _argIndex = 1;
    // Index 1 takes the order and index 2 the id. This must follow the placeholder order of
    // ReadListStatement kind 2.
    _stmt.V(_argIndex, order);
    _argIndex = 2;
    _stmt.y(_argIndex, readlistId);
    __db.c();
    try {
      _stmt.E();
      __db.r();
    } finally {
      __db.l();
      __preparedStmtOfUpdateList.c(_stmt);
    }
  }

  @Override
  public final y0.s_2 observeReadListsWithCount() {
    // static access to the shared query pool
    final TreeMap<Integer, y0.r_2> queryPool = y0.r_2.f0;
    // Only lists and book links with queryAction 1000 or 3000 take part. The LEFT JOIN gives
    // bookCount 0 to a list with no books. A list without a readListOrder row falls back to its
    // name as the first sort key.
    final String _sql = "SELECT ReadListEntity.*, COUNT(DISTINCT BookReadListRefEntity.bookId) AS bookCount FROM ReadListEntity LEFT JOIN BookReadListRefEntity ON BookReadListRefEntity.queryAction IN (1000, 3000) AND BookReadListRefEntity.readListId = ReadListEntity.readListId LEFT JOIN ReadListOrderEntity ON ReadListOrderEntity.readListId = ReadListEntity.readListId WHERE ReadListEntity.queryAction IN (1000, 3000) GROUP BY ReadListEntity.readListId ORDER BY COALESCE(readListOrder, readListName) ASC, readListOrder ASC, readListName ASC";
    final y0.r_2 _statement = y0.r_2.a_2.a(0, _sql);
    // The array names all three tables the SQL reads. A table added to the joins must be added
    // here as well.
    return __db.e.b(new String[] {"ReadListEntity",
        "BookReadListRefEntity",
        "ReadListOrderEntity"}, false, new ReadListWithCountQuery(this, _statement));
  }

  @Override
  public final ArrayList findEditedReadLists() {
    // static access to the shared query pool
    final TreeMap<Integer, y0.r_2> queryPool = y0.r_2.f0;
    // Rows come out oldest edit first, by lastUpdatedTime.
    final String _sql = "SELECT * FROM ReadListEntity WHERE isEdited = 1 ORDER BY lastUpdatedTime ASC";
    final y0.r_2 _statement = y0.r_2.a_2.a(0, _sql);
    __db.b();
    final Cursor _cursor = D0.b_2.b(__db, _statement, false);
    try {
      // readListId is read into comment and readListName into sourceId. The field names do not
      // follow the columns.
      final int _cursorIndexOfComment = D0.a_2.b(_cursor, "readListId");
      final int _cursorIndexOfSourceId = D0.a_2.b(_cursor, "readListName");
      final int _cursorIndexOfFlagValue = D0.a_2.b(_cursor, "isEdited");
      final int _cursorIndexOfTimestamp = D0.a_2.b(_cursor, "lastUpdatedTime");
      final int _cursorIndexOfCount = D0.a_2.b(_cursor, "queryAction");
      final int _cursorIndexOfId = D0.a_2.b(_cursor, "_id");
      // The list is sized from the row count, so zero rows give an empty list, never null.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PendingRecord _item;
        _item = new PendingRecord();
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item.comment = null;
        } else {
          _item.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _item.sourceId = null;
        } else {
          _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFlagValue);
        // Any non-zero isEdited is read as true.
        _item.flagValue = _tmp != 0;
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final Integer _tmpCount;
        // A NULL queryAction reaches toQueryAction as null rather than 0.
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        }
        _item.count = BookConverters.toQueryAction(_tmpCount);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public final PendingRecord findReadListById(final String readlistId) {
    // static access to the shared query pool
    final TreeMap<Integer, y0.r_2> queryPool = y0.r_2.f0;
    final String _sql = "SELECT * FROM ReadListEntity WHERE readListId = ?";
    final y0.r_2 _statement = y0.r_2.a_2.a(1, _sql);
    if (readlistId == null) {
      _statement.n0(1);
    } else {
      _statement.y(1, readlistId);
    }
    __db.b();
    final Cursor _cursor = D0.b_2.b(__db, _statement, false);
    try {
      final int _cursorIndexOfComment = D0.a_2.b(_cursor, "readListId");
      final int _cursorIndexOfSourceId = D0.a_2.b(_cursor, "readListName");
      final int _cursorIndexOfFlagValue = D0.a_2.b(_cursor, "isEdited");
      final int _cursorIndexOfTimestamp = D0.a_2.b(_cursor, "lastUpdatedTime");
      final int _cursorIndexOfCount = D0.a_2.b(_cursor, "queryAction");
      final int _cursorIndexOfId = D0.a_2.b(_cursor, "_id");
      final PendingRecord _result;
      // Only the first row is read. No matching row gives null.
      if (_cursor.moveToFirst()) {
        _result = new PendingRecord();
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _result.comment = null;
        } else {
          _result.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _result.sourceId = null;
        } else {
          _result.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFlagValue);
        _result.flagValue = _tmp != 0;
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final Integer _tmpCount;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        }
        _result.count = BookConverters.toQueryAction(_tmpCount);
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public final void upsertReadLists(final List<PendingRecord> list) {
    __db.c();
    try {
      // The base-class upsert steps all run inside this one bracket.
      super.upsertReadLists(list);
      __db.r();
    } finally {
      __db.l();
    }
  }

  @Override
  public final void upsertReadList(final PendingRecord rec) {
    __db.c();
    try {
      super.upsertReadList(rec);
      __db.r();
    } finally {
      __db.l();
    }
  }
}
