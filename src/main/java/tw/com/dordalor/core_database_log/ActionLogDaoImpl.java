/*
 * Room-backed implementation of ActionLogDao that reads every ActionLogEntity row, inserts one
 * encrypted blob, and deletes rows by a list of ids. All three methods run Room's
 * assertNotMainThread before touching the database. Both writes compile a statement, bind its
 * arguments, and run it inside a transaction on the one shared RoomDatabase.
 */
package tw.com.dordalor.core_database_log;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.core_database_log.entity.ActionLogEntity;

public final class ActionLogDaoImpl implements ActionLogDao {
    /**
     * The single database handle that every method uses for queries, statements and transactions.
     */
    public final RoomDatabase __db;

    public ActionLogDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<ActionLogEntity> getAll() {
        final String _sql = "SELECT * FROM ActionLogEntity";
        // The query has zero bind arguments; the acquired query comes from Room's pool and is
        // returned to it by release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Columns are looked up by name, so the SELECT * column order does not matter; a
            // missing column throws instead of reading a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "logId");
            final int _cursorIndexOfEncryptedData = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedData");
            final List<ActionLogEntity> _result = new ArrayList<ActionLogEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL logId becomes a null Integer rather than 0.
                final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
                final byte[] _tmpEncryptedData = _cursor.getBlob(_cursorIndexOfEncryptedData);
                _result.add(new ActionLogEntity(_tmpId, _tmpEncryptedData));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insert(ActionLogEntity entity) {
        __db.assertNotMainThread();
        // logId is left out of the insert, so SQLite assigns it; executeInsert returns that new
        // row id, or -1 on failure.
        final SupportSQLiteStatement _stmt = __db.compileStatement("INSERT INTO ActionLogEntity (encryptedData) VALUES (?)");
        _stmt.bindBlob(1, entity.encryptedData);
        __db.beginTransaction();
        try {
            final long _id = _stmt.executeInsert();
            // Marking the transaction successful before endTransaction is what commits it; an
            // exception skips this line and the write is rolled back.
            __db.setTransactionSuccessful();
            return _id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByIds(List<Integer> ids) {
        __db.assertNotMainThread();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ActionLogEntity WHERE logId IN (");
        // Adds one placeholder per id, so for example three ids give "IN (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        // Binding starts at 1 and follows list order; a null id is bound as NULL, which never
        // matches in an IN comparison.
        for (Integer _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            // The number of deleted rows is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
