package query;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.book.NoteCursorMapper;
import app.book.NoteDaoImpl;
import app.book2.NoteEntity;

/**
 * The query of a LiveData of NoteDaoImpl: kind 1 reads NoteEntity rows, mapped as the note pages
 * map them. The pooled query is released when this callable is collected, as the LiveData may run
 * it again.
 */
public final class NoteQueryCallable implements Callable<List<NoteEntity>> {
    public final NoteDaoImpl dao;
    public final int kind;
    public final RoomSQLiteQuery query;

    public NoteQueryCallable(NoteDaoImpl dao, int kind, RoomSQLiteQuery query) {
        this.dao = dao;
        this.kind = kind;
        this.query = query;
    }

    @Override
    public final List<NoteEntity> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            return new NoteCursorMapper(this.query, this.dao.database, new String[0]).convertRows(cursor);
        } finally {
            cursor.close();
        }
    }

    @Override
    protected final void finalize() {
        this.query.release();
    }
}
