/*
 * Wraps one of two database jobs as a Callable. Kind 0 treats payload as a WorkerAdapter whose
 * target is a RoomDatabase and source as a list of bookIds. It clears playbackUrl on every
 * ChapterEntity row of those books in one transaction and returns Unit. Any other kind runs the
 * RoomSQLiteQuery in source against the PushDao database in payload. It returns the first column
 * of the first row as an Integer, or null when there is no row or the value is NULL.
 */
package app.book;

import android.database.Cursor;

import app.notes.model.MediaBundleCreator;
import app.work.WorkerAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The kind value picks one of two jobs in call(). Note that the first constructor argument
 * becomes payload and the third becomes source.
 */
public final class MultiTaskCallable implements Callable {
    public final int kind;
    public final Object payload;
    public final Object source;

    public MultiTaskCallable(Object payload, int kind, Object source) {
        this.kind = kind;
        this.payload = payload;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                // Builds the IN list with one placeholder per element, so three ids give "IN
                // (?,?,?)". The placeholder count and the bind loop below both follow list.size(),
                // so they always match.
                StringBuilder newBuilder = MediaBundleCreator.newBuilder("UPDATE ChapterEntity SET playbackUrl = NULL WHERE bookId IN (");
                List list = (List) source;
                StringUtil.appendPlaceholders(newBuilder, list.size());
                String sql = newBuilder.append(")").toString();
                WorkerAdapter workerAdapter = (WorkerAdapter) payload;
                SupportSQLiteStatement compileStatement = ((RoomDatabase) workerAdapter.target).compileStatement(sql);
                // Parameters are 1-based and bound in list order. A null id binds NULL, which
                // never matches under IN.
                int i = 1;
                for (String bookId : (List<String>) list) {
                    if (bookId == null) {
                        compileStatement.bindNull(i);
                    } else {
                        compileStatement.bindString(i, bookId);
                    }
                    i++;
                }
                RoomDatabase appDatabase = (RoomDatabase) workerAdapter.target;
                // The update runs in a transaction. It commits only if executeUpdateDelete returns
                // without throwing, and endTransaction runs in finally on both paths.
                appDatabase.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase.endTransaction();
                }
            default:
                // The cursor is closed in finally even when reading throws. The query object
                // itself is not released here.
                Cursor query = DBUtil.query(((PushDao) payload).database, (RoomSQLiteQuery) source, false);
                try {
                    return query.moveToFirst() && !query.isNull(0) ? Integer.valueOf(query.getInt(0)) : null;
                } finally {
                    query.close();
                }
        }
    }

    /**
     * For kind 1 only, the RoomSQLiteQuery held as source is released when the object is
     * finalized. Other kinds defer to the default finalize.
     */
    @Override
    public void finalize() throws Throwable {
        switch (kind) {
            case 1:
                ((RoomSQLiteQuery) source).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
