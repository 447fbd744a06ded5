package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.book2.TrendRecord;
import converter.BookConverters;
import tw.com.dordalor.domain.database.DomainDatabase;

/**
 * DAO for ReadListOrderEntity rows held as TrendRecord. readListId maps to label and readListOrder
 * to count2.
 */
public final class ReadListOrderDaoImpl extends ReadListOrderBaseDao {
  public final y0.n_2 database;

  public final EntityInsertAdapter readListOrderInsertAdapter;

  public final DeleteEntityAdapter readListOrderDeleteAdapter;

  public final UpdateEntityAdapter readListOrderUpdateAdapter;

  public final BookTypeStatement readListOrderUpdateQuery;

  public ReadListOrderDaoImpl(final DomainDatabase database) {
    this.database = database;
    this.readListOrderInsertAdapter = new EntityInsertAdapter(database, 2);
    // Kind 1 selects the ReadListOrderEntity statements. Kind 0 would run against
    // BookSubscriptionPackageRefEntity and cast the entity to NamedEntity.
    this.readListOrderDeleteAdapter = new DeleteEntityAdapter(database, 1);
    this.readListOrderUpdateAdapter = new UpdateEntityAdapter(database, 1);
    this.readListOrderUpdateQuery = new BookTypeStatement(database, 1);
  }

  @Override
  public final void insert(final Object entity) {
    // The cast throws ClassCastException for anything but a TrendRecord, before the database is
    // touched.
    final TrendRecord rec = (TrendRecord) entity;
    database.b();
    database.c();
    try {
      readListOrderInsertAdapter.f(rec);
      database.r();
    } finally {
      database.l();
    }
  }

  @Override
  public final void delete(final Object entity) {
    final TrendRecord readListRecord = (TrendRecord) entity;
    database.b();
    database.c();
    try {
      readListOrderDeleteAdapter.e(readListRecord);
      database.r();
    } finally {
      database.l();
    }
  }

  @Override
  public final void update(final Object entity) {
    final TrendRecord readListRecord = (TrendRecord) entity;
    database.b();
    database.c();
    try {
      readListOrderUpdateAdapter.e(readListRecord);
      database.r();
    } finally {
      database.l();
    }
  }

  @Override
  public final TrendRecord findByReadListId(final String readlistId) {
    // static access to the shared query pool
    final TreeMap<Integer, y0.r_2> queryPool = y0.r_2.f0;
    // Only the first matching row is read, and no match gives null.
    final String _sql = "SELECT * FROM ReadListOrderEntity WHERE readListId = ?";
    final y0.r_2 _statement = y0.r_2.a_2.a(1, _sql);
    if (readlistId == null) {
      _statement.n0(1);
    } else {
      _statement.y(1, readlistId);
    }
    database.b();
    final Cursor _cursor = D0.b_2.b(database, _statement, false);
    try {
      final int _cursorIndexOfComment = D0.a_2.b(_cursor, "readListId");
      final int _cursorIndexOfOrder = D0.a_2.b(_cursor, "readListOrder");
      final int _cursorIndexOfFlagValue = D0.a_2.b(_cursor, "isEdited");
      final int _cursorIndexOfTimestamp = D0.a_2.b(_cursor, "lastUpdatedTime");
      final int _cursorIndexOfCount = D0.a_2.b(_cursor, "queryAction");
      final int _cursorIndexOfId = D0.a_2.b(_cursor, "_id");
      final TrendRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new TrendRecord();
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _result.label = null;
        } else {
          _result.label = _cursor.getString(_cursorIndexOfComment);
        }
        _result.count2 = _cursor.getInt(_cursorIndexOfOrder);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFlagValue);
        _result.flagValue = _tmp != 0;
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final Integer _tmpCount;
        // A NULL queryAction reaches toQueryAction as null rather than 0.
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
  public final ArrayList findEdited() {
    // static access to the shared query pool
    final TreeMap<Integer, y0.r_2> queryPool = y0.r_2.f0;
    // Rows come out oldest edit first, by lastUpdatedTime.
    final String _sql = "SELECT * FROM ReadListOrderEntity WHERE isEdited = 1 ORDER BY lastUpdatedTime ASC";
    final y0.r_2 _statement = y0.r_2.a_2.a(0, _sql);
    database.b();
    final Cursor _cursor = D0.b_2.b(database, _statement, false);
    try {
      final int _cursorIndexOfComment = D0.a_2.b(_cursor, "readListId");
      final int _cursorIndexOfOrder = D0.a_2.b(_cursor, "readListOrder");
      final int _cursorIndexOfFlagValue = D0.a_2.b(_cursor, "isEdited");
      final int _cursorIndexOfTimestamp = D0.a_2.b(_cursor, "lastUpdatedTime");
      final int _cursorIndexOfCount = D0.a_2.b(_cursor, "queryAction");
      final int _cursorIndexOfId = D0.a_2.b(_cursor, "_id");
      // The list is sized from the row count, so zero rows give an empty list, never null.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrendRecord _item;
        _item = new TrendRecord();
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfComment);
        }
        _item.count2 = _cursor.getInt(_cursorIndexOfOrder);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFlagValue);
        // Any non-zero isEdited is read as true.
        _item.flagValue = _tmp != 0;
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final Integer _tmpCount;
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
  public final void upsertAll(final List<TrendRecord> r) {
    database.c();
    try {
      // super.upsertAll calls the overriding upsert, so each record's own c()/l() bracket nests
      // inside this one. An exception from any record skips the outer r().
      super.upsertAll(r);
      database.r();
    } finally {
      database.l();
    }
  }

  @Override
  public final void upsert(final TrendRecord readListRecord) {
    database.c();
    try {
      // The timestamp check and the resulting insert, update or delete share this bracket.
      super.upsert(readListRecord);
      database.r();
    } finally {
      database.l();
    }
  }

  @Override
  public final void updateOrderRow(final String readlistId, final int order, final long now) {
    database.b();
    final G0.f_2 _stmt = readListOrderUpdateQuery.a();
    int _argIndex = 1;
    // Index 1 takes now, 2 the order and 3 the id. This must match the placeholder order of
    // BookTypeStatement kind 1.
    _stmt.V(_argIndex, now);
    _argIndex = 2;
    _stmt.V(_argIndex, order);
    _argIndex = 3;
    if (readlistId == null) {
      _stmt.n0(_argIndex);
    } else {
      _stmt.y(_argIndex, readlistId);
    }
    database.c();
    try {
      _stmt.E();
      database.r();
    } finally {
      database.l();
      readListOrderUpdateQuery.c(_stmt);
    }
  }

  @Override
  public final void updateOrders(final ArrayList readlistIds) {
    database.c();
    try {
      // super.updateOrders calls the overriding updateOrderRow, so each row's c()/l() bracket
      // nests inside this one.
      super.updateOrders(readlistIds);
      database.r();
    } finally {
      database.l();
    }
  }
}
