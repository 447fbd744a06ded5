// Stand-in for Room 2.5's upsert adapter (androidx.room:room-runtime 2.5, not served here; the build has 2.4.2): written from its callers, not the library.
package androidx.room;

import android.database.sqlite.SQLiteConstraintException;

/**
 * Writes entities by insert, and where the insert breaks a unique or primary-key constraint (the
 * row is there already), by update.
 */
public final class EntityUpsertionAdapter<T> {
    private final EntityInsertionAdapter<T> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<T> updateAdapter;

    public EntityUpsertionAdapter(EntityInsertionAdapter<T> insertionAdapter, EntityDeletionOrUpdateAdapter<T> updateAdapter) {
        this.insertionAdapter = insertionAdapter;
        this.updateAdapter = updateAdapter;
    }

    public void upsert(T entity) {
        try {
            insertionAdapter.insert(entity);
        } catch (SQLiteConstraintException e) {
            checkUniqueConstraint(e);
            updateAdapter.handle(entity);
        }
    }

    public void upsert(Iterable<? extends T> entities) {
        for (T entity : entities) {
            upsert(entity);
        }
    }

    private static void checkUniqueConstraint(SQLiteConstraintException e) {
        String message = e.getMessage();
        if (message == null) {
            throw e;
        }
        // 2067 and 1555 are SQLite's codes for a unique and a primary-key constraint.
        if (!message.toLowerCase(java.util.Locale.ROOT).contains("unique") && !message.contains("2067")
                && !message.contains("1555")) {
            throw e;
        }
    }
}
