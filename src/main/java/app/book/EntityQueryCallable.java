/*
 * Reads the rows that an already-bound Room statement returns from the dao's database into a List
 * of PrivaDexEntity. It returns that list as the Callable's result, so the query runs wherever the
 * caller submits it.
 */
package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.book2.PrivaDexEntity;
import app.notes.model.MediaType;

/**
 * Runs a PrivaDexEntity query once and maps every row; the cursor is closed and the query released
 * in finally. kind is the variant its caller asks for (1: whole rows).
 */
public final class EntityQueryCallable implements Callable {
    public final PrivaDexDaoImpl dao;
    public final RoomSQLiteQuery statement;
    public final int kind;

    public EntityQueryCallable(PrivaDexDaoImpl privaDexDaoImpl, RoomSQLiteQuery statement, int kind) {
        this.dao = privaDexDaoImpl;
        this.statement = statement;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        // false asks Room not to copy the cursor into memory, so rows are read from the live
        // cursor, which stays open until the finally block.
        final Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Column positions are resolved by name once, before the loop. A column missing from
            // the query throws here, before any row is read, and the finally block still closes
            // the cursor and releases the statement.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
            final int _cursorIndexOfIsTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrial");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            // Sized to the row count so the list does not grow while it fills; an empty result
            // gives an empty list, not null.
            final List<PrivaDexEntity> _result = new ArrayList<PrivaDexEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // itemType holds the MediaType code; a code no MediaType has gives null.
                final int _code = _cursor.getInt(_cursorIndexOfItemType);
                MediaType _itemType = null;
                for (MediaType _type : MediaType.values()) {
                    if (_type.code == _code) {
                        _itemType = _type;
                        break;
                    }
                }
                // Arguments follow the constructor's order. The two flags are stored as integers,
                // so any non-zero value, such as 2, reads as true. bookId and sessionId are
                // checked for SQL NULL and passed on as null.
                _result.add(new PrivaDexEntity(_cursor.getInt(_cursorIndexOfId),
                        _cursor.isNull(_cursorIndexOfBookId) ? null : _cursor.getString(_cursorIndexOfBookId),
                        _cursor.getLong(_cursorIndexOfEndTime),
                        _cursor.getInt(_cursorIndexOfIsEdited) != 0,
                        _cursor.getInt(_cursorIndexOfIsTrial) != 0,
                        _itemType,
                        _cursor.isNull(_cursorIndexOfSessionId) ? null : _cursor.getString(_cursorIndexOfSessionId),
                        _cursor.getLong(_cursorIndexOfStartTime)));
            }
            return _result;
        } finally {
            _cursor.close();
            // After release, Room may reuse this RoomSQLiteQuery object for another query, so
            // statement must not be touched once call returns.
            this.statement.release();
        }
    }
}
