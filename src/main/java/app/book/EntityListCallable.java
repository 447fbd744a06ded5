/*
 * Deletes PrivaDexEntity rows by id: builds one DELETE with a placeholder per listed id, binds the
 * ids in list order and runs the statement in a transaction on the DAO's database.
 */
package app.book;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * Deletes the reading records whose row ids are listed, in one statement and one transaction.
 * kind is the variant its caller asks for (2: by row id).
 */
public final class EntityListCallable implements Callable {
    public final PrivaDexDaoImpl dao;
    public final int kind;
    public final List ids;

    public EntityListCallable(PrivaDexDaoImpl privaDexDaoImpl, int kind, List ids) {
        this.dao = privaDexDaoImpl;
        this.kind = kind;
        this.ids = ids;
    }

    @Override
    public final Object call() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM PrivaDexEntity WHERE _id IN (");
        // Three ids, for example, give "IN (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, this.ids.size());
        _stringBuilder.append(")");
        final RoomDatabase appDatabase = this.dao.database;
        final SupportSQLiteStatement _stmt = appDatabase.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        // Bind indexes start at 1; a non-null id that is not a Number throws ClassCastException
        // here, before anything is deleted.
        for (Object _item : this.ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, ((Number) _item).longValue());
            }
            _argIndex++;
        }
        appDatabase.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Marked successful only after the delete returns; if executeUpdateDelete throws,
            // endTransaction in finally rolls the transaction back.
            appDatabase.setTransactionSuccessful();
            // The count of deleted rows is discarded; callers get Unit.
            return Unit.INSTANCE;
        } finally {
            appDatabase.endTransaction();
        }
    }
}
