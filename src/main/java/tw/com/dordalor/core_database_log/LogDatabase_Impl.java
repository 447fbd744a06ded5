/*
 * Implements the log database on Room. It builds the SQLite open helper that creates, validates
 * and opens one table of auto-numbered encrypted blobs, and it hands out a single lazily created
 * DAO. RoomOpenHelper compares the identity hash passed here with the row that createAllTables
 * writes into room_master_table. A mismatch makes the open fail validation. onOpen stores the
 * handle in mDatabase before the invalidation tracker is set up. clearAllTables empties the table
 * inside a Room transaction, then checkpoints and vacuums the file.
 */
package tw.com.dordalor.core_database_log;


import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDatabase_Impl extends LogDatabase {
    // Cached DAO. It is volatile so that the unsynchronized first check in actionLogDao sees a
    // fully built instance published by another thread.
    public volatile ActionLogDaoImpl _actionLogDaoImpl;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version handed to RoomOpenHelper. The two strings after the
        // delegate are the current and legacy identity hashes it checks against room_master_table
        // on open.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // logId is an INTEGER PRIMARY KEY, so SQLite fills it from the rowid when it is
                // left null on insert. AUTOINCREMENT stops ids of deleted rows from being reused.
                // encryptedData must always be present.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ActionLogEntity` (`logId` INTEGER PRIMARY KEY AUTOINCREMENT, `encryptedData` BLOB NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash so that later opens can tell whether the on-disk schema
                // matches this code. INSERT OR REPLACE keeps a single row for the fixed id.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2989523fd409c887a65818acb36b3ba7')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the entity table. room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `ActionLogEntity`");
                final List<?> _callbacks = LogDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // the callbacks do no work for this event; each is only null-checked
                        LogDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                final List<?> _callbacks = LogDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // the callbacks do no work for this event; each is only null-checked
                        LogDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The open handle is stored first, then passed to internalInitInvalidationTracker and
                // to each callback in list order.
                LogDatabase_Impl.this.mDatabase = _db;
                LogDatabase_Impl.this.internalInitInvalidationTracker(_db);
                final List<?> _callbacks = LogDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        LogDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers before migration statements alter tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsActionLogEntity = new HashMap<String, TableInfo.Column>(2);
                // logId is INTEGER, nullable and primary-key column 1. encryptedData is BLOB, NOT
                // NULL and not part of the key. Both must mirror createAllTables exactly, or
                // validation fails.
                _columnsActionLogEntity.put("logId", new TableInfo.Column("logId", "INTEGER", false, 1, null, 1));
                _columnsActionLogEntity.put("encryptedData", new TableInfo.Column("encryptedData", "BLOB", true, 0, null, 1));
                final HashSet _foreignKeysActionLogEntity = new HashSet(0);
                final HashSet _indicesActionLogEntity = new HashSet(0);
                final TableInfo _infoActionLogEntity = new TableInfo("ActionLogEntity", _columnsActionLogEntity, _foreignKeysActionLogEntity, _indicesActionLogEntity);
                // Reads the live table's columns, foreign keys and indices. A table built
                // elsewhere with an extra column, or with logId declared NOT NULL, therefore
                // compares unequal.
                final TableInfo _existingActionLogEntity = TableInfo.read(_db, "ActionLogEntity");
                if (!_infoActionLogEntity.equals(_existingActionLogEntity)) {
                    // A false result makes Room reject the open with this expected-versus-found
                    // schema text.
                    return new RoomOpenHelper.ValidationResult(false, "ActionLogEntity(tw.com.dordalor.core_database_log.entity.ActionLogEntity).\n Expected:\n"
                            + _infoActionLogEntity + "\n Found:\n" + _existingActionLogEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2989523fd409c887a65818acb36b3ba7", "a6f1bfd1d448b224363b47d9242831b9");
        Context context = configuration.context;
        // Builds the platform helper for the configured file name, with RoomOpenHelper as the
        // callback so its create, migrate and open hooks run on first access. A null name gives an
        // in-memory database.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(_openHelper).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(config);
        return _helper;
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Using Room's beginTransaction rather than the raw handle lets the invalidation
            // tracker sync and report the delete.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ActionLogEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally even if the delete throws. A full WAL checkpoint copies committed
            // pages back into the main file before VACUUM shrinks it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. It is skipped while an outer transaction is
            // still open, for example when this method is called from inside runInTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views, so ActionLogEntity is the one table observed for
        // changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ActionLogEntity");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations are declared, so the spec set below is empty too.
        return Arrays.asList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is registered with an empty list because it needs no type converters.
        _typeConvertersMap.put(ActionLogDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final ActionLogDao actionLogDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the check
        // is repeated under the lock so two racing callers still share one instance.
        if (_actionLogDaoImpl != null) {
            return _actionLogDaoImpl;
        } else {
            synchronized(this) {
                if(_actionLogDaoImpl == null) {
                    _actionLogDaoImpl = new ActionLogDaoImpl(this);
                }
                return _actionLogDaoImpl;
            }
        }
    }
}
