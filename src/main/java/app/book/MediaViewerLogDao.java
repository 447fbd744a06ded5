/*
 * Reads and writes rows of the MediaViewerLogEntity table through Room. setListener inserts one
 * NamedItem, setBooks deletes rows by _id with a generated IN list, and getBooks reads every row
 * into MediaViewerLog objects. Both write methods wrap their single statement in a transaction,
 * and all three refuse to run on the main thread.
 */
package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.TreeMap;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.book2.NamedItem;

import app.medialog.MediaViewerLog;

import tw.com.dordalor.domain.database.DomainDatabase;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class MediaViewerLogDao extends BookListStore {
    /**
     * Insert adapter reused by every setListener call, built once from the same database held in
     * __db.
     */
    public final MultiInsertAdapter __insertionAdapterOfFlow;
    public final RoomDatabase __db;

    public MediaViewerLogDao(DomainDatabase _db) {
        this.__db = _db;
        this.__insertionAdapterOfFlow = new MultiInsertAdapter(_db, 1);
        new MediaViewerLogDeleter(_db);
        new LogRowAdapter(_db, 1);
    }

    @Override
    public void setListener(NamedItem entity) {
        // Fails at once on the main thread, before any transaction begins.
        __db.assertNotMainThread();
        __db.beginTransaction();
        // endTransaction() sits in finally, so it is reached even when the insert throws. setTransactionSuccessful() runs only after
        // the insert returns.
        try {
            __insertionAdapterOfFlow.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void setBooks(ArrayList<Integer> ids) {
        // The SQL depends on how many ids are passed, so it is built on every call.
        __db.assertNotMainThread();
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM MediaViewerLogEntity WHERE _id IN (");
        // One placeholder per id: for ids [3, null, 7] the SQL ends in IN (?,?,?) and the loop
        // binds 3 at index 1, NULL at 2 and 7 at 3.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite bind indexes start at 1.
        int _argIndex = 1;
        for (Integer _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item.intValue());
            }
            _argIndex ++;
        }
        // The statement is fully built and bound before beginTransaction() is called.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ArrayList<MediaViewerLog> getBooks() {
        final String _sql = "SELECT * FROM MediaViewerLogEntity";
        // Acquires a pooled query with zero arguments; the finally block releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfMediaViewerLogString = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaViewerLogString");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final ArrayList<MediaViewerLog> _result = new ArrayList<MediaViewerLog>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MediaViewerLog _item = new MediaViewerLog();
                if (_cursor.isNull(_cursorIndexOfMediaViewerLogString)) {
                    _item.mediaViewerLogString = null;
                } else {
                    _item.mediaViewerLogString = _cursor.getString(_cursorIndexOfMediaViewerLogString);
                }
                // _id is read as a plain int with no null branch.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before _statement.release(). Both sit in finally, so they run even
            // when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
