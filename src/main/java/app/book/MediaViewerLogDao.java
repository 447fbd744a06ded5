package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.TreeMap;

import D0.a_2;
import D0.b_2;
import D0.c_2;

import G0.f_2;

import app.book2.NamedItem;

import app.medialog.MediaViewerLog;

import tw.com.dordalor.domain.database.DomainDatabase;

import y0.n_2;
import y0.r_2;

/**
 * Reads, inserts and deletes rows of MediaViewerLogEntity.
 */
public final class MediaViewerLogDao extends BookListStore {
    public final MultiInsertAdapter __insertionAdapterOfFlow;
    public final n_2 __db;

    public MediaViewerLogDao(DomainDatabase _db) {
        this.__db = _db;
        this.__insertionAdapterOfFlow = new MultiInsertAdapter(_db, 1);
        new MediaViewerLogDeleter(_db);
        new LogRowAdapter(_db, 1);
    }

    @Override
    public void setListener(NamedItem entity) {
        __db.b();
        __db.c();
        // l() sits in finally, so it is reached even when the insert throws. r() runs only after
        // the insert returns.
        try {
            __insertionAdapterOfFlow.f(entity);
            __db.r();
        } finally {
            __db.l();
        }
    }

    @Override
    public void setBooks(ArrayList<Integer> ids) {
        __db.b();
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM MediaViewerLogEntity WHERE _id IN (");
        c_2.h(ids.size(), _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final f_2 _stmt = __db.d(_sql);
        // Placeholders are 1-based and bound in list order. A null id takes its own branch instead
        // of being unboxed. For example, ids [4, null, 9] bind 1→4, 2→null and 3→9.
        int _argIndex = 1;
        for (Integer _item : ids) {
            if (_item == null) {
                _stmt.n0(_argIndex);
            } else {
                _stmt.V(_argIndex, _item.intValue());
            }
            _argIndex ++;
        }
        // The statement is fully built and bound before c() is called.
        __db.c();
        try {
            _stmt.E();
            __db.r();
        } finally {
            __db.l();
        }
    }

    @Override
    public ArrayList<MediaViewerLog> getBooks() {
        final TreeMap<Integer, r_2> _pool = r_2.f0;
        final String _sql = "SELECT * FROM MediaViewerLogEntity";
        final r_2 _statement = r_2.a_2.a(0, _sql);
        __db.b();
        final Cursor _cursor = b_2.b(__db, _statement, false);
        try {
            final int _cursorIndexOfMediaViewerLogString = a_2.b(_cursor, "mediaViewerLogString");
            final int _cursorIndexOfId = a_2.b(_cursor, "_id");
            final ArrayList<MediaViewerLog> _result = new ArrayList<MediaViewerLog>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MediaViewerLog _item = new MediaViewerLog();
                if (_cursor.isNull(_cursorIndexOfMediaViewerLogString)) {
                    _item.mediaViewerLogString = null;
                } else {
                    _item.mediaViewerLogString = _cursor.getString(_cursorIndexOfMediaViewerLogString);
                }
                // _id is read into an int field with no null check.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before _statement.d(). Both sit in finally, so they run even
            // when reading a row throws.
            _cursor.close();
            _statement.d();
        }
    }
}
