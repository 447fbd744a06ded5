/*
 * Room deletion adapter that removes one BookReadListRefEntity row by _id. bind takes that key
 * from the TextEntity's id as the single parameter.
 */
package app.book;

import app.book2.TextEntity;

public final class BookReadListRefDeleter extends androidx.room.EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `BookReadListRefEntity` WHERE `_id` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        statement.bindLong(1, ((TextEntity) obj).id);
    }

    public BookReadListRefDeleter(androidx.room.RoomDatabase database) {
        super(database);
    }
}
