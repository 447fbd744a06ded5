package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.book.BaseBookDao;

import java.util.ArrayList;

import tw.com.dordalor.domain.database.DomainDatabase;

/**
 * Room's implementation of BaseBookDao: the given string is a bookId, and the books returned are
 * the subscription package (e-plan) ids that the book belongs to.
 */
public final class BaseBookDaoImpl extends BaseBookDao {
  public final RoomDatabase __db;

  public BaseBookDaoImpl(DomainDatabase __db) {
    this.__db = __db;
  }

  @Override
  public final ArrayList queryBooks(final String bookId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT subscriptionPackageId FROM BookSubscriptionPackageRefEntity WHERE bookId = ?", 1);
    if (bookId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookId);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
