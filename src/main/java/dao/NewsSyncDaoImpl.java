/*
 * Stores news rows through Room. Single-row inserts and updates go through the adapters, two
 * shared statements act on rows by a bound time or by a newsId, findById reads one row, and two
 * LiveData queries re-run whenever the NewsEntity table changes. Each write runs inside a
 * transaction that commits only if its body finishes without throwing; otherwise endTransaction in
 * the finally block rolls it back. saveAll and upsert wrap the base class's own logic in one such
 * transaction. Every row is mapped to an entity by readNews.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.book.DeleteOrUpdateQuery;
import app.book.MaintenanceQuery;
import app.book.NewsEntityInsertAdapter;
import app.book.NewsEntityUpdateAdapter;
import app.book.NewsSyncDao;
import app.book2.NewsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import tw.com.dordalor.domain.database.DomainDatabase;

/**
 * Room's implementation of NewsSyncDao over the NewsEntity table, in the shape of PushDao (its
 * push counterpart): one list query and one unread count, both observed as LiveData.
 */
public final class NewsSyncDaoImpl extends NewsSyncDao {
  /**
   * The database whose transactions, queries and invalidation tracker every member uses.
   */
  public final RoomDatabase __db;
  public final NewsEntityInsertAdapter __insertionAdapterOfNewsEntity;
  public final NewsEntityUpdateAdapter __updateAdapterOfNewsEntity;
  /**
   * Both shared statements are acquired per call and released in a finally block, so later calls
   * can reuse them.
   */
  public final MaintenanceQuery __preparedStmtOfSetLastUpdated;
  public final DeleteOrUpdateQuery __preparedStmtOfDeleteById;

  public NewsSyncDaoImpl(DomainDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsEntity = new NewsEntityInsertAdapter(__db);
    this.__updateAdapterOfNewsEntity = new NewsEntityUpdateAdapter(__db);
    // Kind 1: deletes the news whose expire date has passed at the bound time.
    this.__preparedStmtOfSetLastUpdated = new MaintenanceQuery(__db, 1);
    // Kind 1: marks the news with the bound newsId read (every news row when it is null).
    this.__preparedStmtOfDeleteById = new DeleteOrUpdateQuery(__db, 1);
  }

  @Override
  public final void insertEntity(final NewsEntity newsEntity) {
    // Throws if called on the main thread. The insert then runs in its own transaction, so a
    // failing insert leaves nothing written.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsEntity.insert(newsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void updateEntity(final NewsEntity newsEntity) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The adapter binds the entity to its update statement, and the transaction makes the write
      // all or nothing.
      __updateAdapterOfNewsEntity.handle(newsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void saveAll(final ArrayList<NewsEntity> arrayList) {
    __db.beginTransaction();
    try {
      // Whatever writes super.saveAll makes for the list commit together or not at all.
      super.saveAll(arrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void upsert(final NewsEntity newsEntity) {
    __db.beginTransaction();
    try {
      // Whatever steps super.upsert takes for the entity commit together.
      super.upsert(newsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void setLastUpdated(final long boundTime) {
    __db.assertNotMainThread();
    final SharedSQLiteStatement _sharedStatement = __preparedStmtOfSetLastUpdated;
    // acquire hands back the cached statement, or a new one while the cached one is in use. The
    // release in the finally block returns it.
    final SupportSQLiteStatement _stmt = _sharedStatement.acquire();
    _stmt.bindLong(1, boundTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      _sharedStatement.release(_stmt);
    }
  }

  @Override
  public final void deleteById(final String newsId) {
    __db.assertNotMainThread();
    final SharedSQLiteStatement _sharedStatement = __preparedStmtOfDeleteById;
    final SupportSQLiteStatement _stmt = _sharedStatement.acquire();
    // The same id fills both placeholders. A null id is bound as SQL NULL in each of them rather
    // than being skipped.
    if (newsId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newsId);
    }
    if (newsId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, newsId);
    }
    __db.beginTransaction();
    try {
      // The affected row count is ignored, so finding no matching row is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      _sharedStatement.release(_stmt);
    }
  }

  @Override
  public final NewsEntity findById(final String newsId) {
    // Room pools its query objects; the release in the finally block hands this one back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NewsEntity WHERE newsId = ?", 1);
    if (newsId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, newsId);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Only the first row is read, and with no match the result is null. Any further rows with
      // the same newsId are ignored.
      return _cursor.moveToFirst() ? readNews(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final LiveData queryFrom(final long boundTime) {
    // The news not expired at the bound time, newest start first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NewsEntity WHERE (newsExpireDate IS NULL OR newsExpireDate > ?) ORDER BY newsStartDate DESC", 1);
    _statement.bindLong(1, boundTime);
    // createLiveData re-runs call on a background thread whenever NewsEntity is invalidated while
    // the LiveData is observed. The bound time is fixed when the LiveData is built: with a bound
    // time of 1000, a row that expires at 1500 stays in the list after 1500 has passed, until a
    // new LiveData is built with a later time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"NewsEntity"}, false, new Callable<List<NewsEntity>>() {
      @Override
      public List<NewsEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<NewsEntity> _result = new ArrayList<NewsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readNews(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when the Callable is garbage-collected, because call
        // may run again after every change.
        _statement.release();
      }
    });
  }

  @Override
  public final LiveData queryUpdatedAfter(final long boundTime) {
    // How many distinct news not expired at the bound time are unread.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(DISTINCT newsId) FROM NewsEntity WHERE isRead = 0 AND (newsExpireDate IS NULL OR newsExpireDate > ?)", 1);
    // As in queryFrom, the bound time stays fixed for the life of this LiveData.
    _statement.bindLong(1, boundTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"NewsEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // COUNT returns a row even when nothing matches, so no unread news yields 0, not null.
          // DISTINCT counts each newsId once: three unread rows that share two ids give 2.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? Integer.valueOf(_cursor.getInt(0)) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Columns are looked up by name for each row, so the mapping does not depend on the column order
   * of SELECT *. A missing column makes getColumnIndexOrThrow throw.
   */
  private static NewsEntity readNews(final Cursor _cursor) {
    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
    final int _cursorIndexOfNewsContentText = CursorUtil.getColumnIndexOrThrow(_cursor, "newsContentText");
    final int _cursorIndexOfNewsContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newsContentUrl");
    final int _cursorIndexOfNewsExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newsExpireDate");
    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
    final int _cursorIndexOfNewsMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "newsMemo");
    final int _cursorIndexOfNewsPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newsPicUrl");
    final int _cursorIndexOfNewsStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newsStartDate");
    final int _cursorIndexOfNewsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "newsTitle");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
    final NewsEntity _item = new NewsEntity();
    _item.newsId = _cursor.isNull(_cursorIndexOfNewsId) ? null : _cursor.getString(_cursorIndexOfNewsId);
    _item.newsContentText = _cursor.isNull(_cursorIndexOfNewsContentText) ? null : _cursor.getString(_cursorIndexOfNewsContentText);
    _item.newsContentUrl = _cursor.isNull(_cursorIndexOfNewsContentUrl) ? null : _cursor.getString(_cursorIndexOfNewsContentUrl);
    _item.newsExpireDate = _cursor.isNull(_cursorIndexOfNewsExpireDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfNewsExpireDate));
    // isRead is stored as an integer, and any nonzero value reads as true.
    _item.isRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
    _item.newsMemo = _cursor.isNull(_cursorIndexOfNewsMemo) ? null : _cursor.getString(_cursorIndexOfNewsMemo);
    _item.newsPicUrl = _cursor.isNull(_cursorIndexOfNewsPicUrl) ? null : _cursor.getString(_cursorIndexOfNewsPicUrl);
    // Both dates stay null when the column is NULL instead of defaulting to 0, which lets the
    // queries' IS NULL checks keep their meaning.
    _item.newsStartDate = _cursor.isNull(_cursorIndexOfNewsStartDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfNewsStartDate));
    _item.newsTitle = _cursor.isNull(_cursorIndexOfNewsTitle) ? null : _cursor.getString(_cursorIndexOfNewsTitle);
    _item.id = _cursor.getInt(_cursorIndexOfId);
    return _item;
  }
}
