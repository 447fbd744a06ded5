package app.work;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The query of WorkerAdapter.updateEntities: reads the single string column (playbackUrl) of every
 * row, NULL kept as null. The cursor is closed and the query released once it has run.
 */
public final class PlaybackUrlsCallable implements Callable<List<String>> {
    public final WorkerAdapter dao;
    public final RoomSQLiteQuery query;

    public PlaybackUrlsCallable(WorkerAdapter dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<String> call() {
        Cursor cursor = DBUtil.query((RoomDatabase) dao.target, query, false, null);
        try {
            List<String> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
