package tw.com.dordalor.core_database_log;

import app.notes.model.BundleCreator;
import app.notes.model.MediaBundleCreator;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import y0.f_2;
import y0.k_2;
import y0.q_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDatabase_Impl extends LogDatabase {
    // Volatile so the unlocked read in actionLogDao() sees a fully built instance; it is written
    // only under the lock.
    public volatile ActionLogDaoImpl _actionLogDaoImpl;

    @Override
    public final G0.c_2 f(f_2 configuration) {
        // The first hash string must stay equal to the identity_hash inserted when the tables are
        // created; change both together whenever the table layout changes.
        final q_2 _openHelper = new q_2(configuration, new q_2.a_2(1) {
            @Override
            public final void a(H0.c_2 _db) {
                // AUTOINCREMENT keeps logId values from being reused after rows are deleted; each
                // row holds only a non-null encrypted blob.
                _db.x("CREATE TABLE IF NOT EXISTS `ActionLogEntity` (`logId` INTEGER PRIMARY KEY AUTOINCREMENT, `encryptedData` BLOB NOT NULL)");
                _db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed primary key keeps a single row, so running
                // creation again overwrites the hash instead of adding a second row.
                _db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2989523fd409c887a65818acb36b3ba7')");
            }

            @Override
            public final void b(H0.c_2 _db) {
                // Drops the only data table, so every stored log row is lost.
                _db.x("DROP TABLE IF EXISTS `ActionLogEntity`");
                final List<?> _callbacks = LogDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // the callbacks do no work for this event; each is only null-checked
                        LogDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void c(H0.c_2 _db) {
                final List<?> _callbacks = LogDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // the callbacks do no work for this event; each is only null-checked
                        LogDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void d(H0.c_2 _db) {
                // The open handle is stored first, then passed to m() and to each callback in list
                // order.
                LogDatabase_Impl.this.a = _db;
                LogDatabase_Impl.this.m(_db);
                final List<?> _callbacks = LogDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        LogDatabase_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public final void e(H0.c_2 _db) {
                D0.b_2.a(_db);
            }

            @Override
            public final q_2.b_2 f(H0.c_2 _db) {
                // Builds the expected ActionLogEntity layout and compares it with the table
                // actually found. Any difference returns a failed result that carries both
                // descriptions.
                final HashMap<String, D0.d_2.a_2> _columnsActionLogEntity = new HashMap<String, D0.d_2.a_2>(2);
                _columnsActionLogEntity.put("logId", new D0.d_2.a_2(1, 1, "logId", "INTEGER", null, false));
                final HashSet _foreignKeysActionLogEntity = MediaBundleCreator.putAndCreateSet(_columnsActionLogEntity, "encryptedData",
                        new D0.d_2.a_2(0, 1, "encryptedData", "BLOB", null, true), 0);
                final HashSet _indicesActionLogEntity = new HashSet(0);
                final D0.d_2 _infoActionLogEntity = new D0.d_2("ActionLogEntity", _columnsActionLogEntity, _foreignKeysActionLogEntity, _indicesActionLogEntity);
                final D0.d_2 _existingActionLogEntity = D0.d_2.a(_db, "ActionLogEntity");
                if (!_infoActionLogEntity.equals(_existingActionLogEntity)) {
                    return new q_2.b_2(BundleCreator.concat("ActionLogEntity(tw.com.dordalor.core_database_log.entity.ActionLogEntity).\n Expected:\n",
                            _infoActionLogEntity, "\n Found:\n", _existingActionLogEntity), false);
                }
                return new q_2.b_2(null, true);
            }
        }, "2989523fd409c887a65818acb36b3ba7", "a6f1bfd1d448b224363b47d9242831b9");
        Context context = configuration.a;
        G0.c_2.b_2 config = new G0.c_2.b_2(context, configuration.b, _openHelper, false, false);
        final G0.c_2 _helper = configuration.c.a(config);
        return _helper;
    }

    @Override
    public final k_2 e() {
        // No shadow or view tables; ActionLogEntity is the only table tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new k_2(this, _shadowTablesMap, _viewTables, "ActionLogEntity");
    }

    @Override
    public final List<z0.a_2> g(LinkedHashMap autoMigrationSpecs) {
        // No automatic migrations are supplied; the list is always empty.
        return Arrays.asList();
    }

    @Override
    public final Set<Class<Object>> j() {
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> k() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // ActionLogDao is registered with an empty type converter list.
        _typeConvertersMap.put(ActionLogDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final ActionLogDao actionLogDao() {
        // Double-checked locking: the lock is taken only while no DAO exists, and the re-check
        // inside ensures at most one instance is created.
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
