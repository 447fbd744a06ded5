/*
 * Supplies Room with the INSERT text and parameter bindings for one of three tables, picked by the
 * id given at construction. Room obtains the SQL from createQuery and then calls bind once per
 * entity. Both methods switch on the same id, so the order of bound parameters must match the
 * column list of the matching query.
 */
package app.book;

import converter.BookConverters;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import app.book2.NamedEntity;
import app.book2.LevelState;
import app.book2.TrendRecord;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntityInsertAdapter extends EntityInsertionAdapter {
    // Selects the table this adapter inserts into: 0 subscription package refs, 1 home sections, else read list order.
    public final int id;

    /**
     * The database is passed to Room's insertion adapter, which prepares and runs the statement.
     * id fixes the table for the adapter's whole life.
     */
    public EntityInsertAdapter(RoomDatabase database, int id) {
        super(database);
        this.id = id;
    }

    /**
     * OR ABORT makes a constraint conflict fail the insert with an error instead of replacing or
     * skipping the row.
     */
    @Override
    public final String createQuery() {
        switch (this.id) {
            case 0:
                // nullif(?, 0) stores NULL for `_id` when the bound id is 0. Any other id is
                // inserted as given.
                return "INSERT OR ABORT INTO `BookSubscriptionPackageRefEntity` (`bookId`,`subscriptionPackageId`,`_id`) VALUES (?,?,nullif(?, 0))";
            case 1:
                return "INSERT OR ABORT INTO `HomeSectionEntity` (`homeSectionType`,`homeSectionOrder`,`isVisible`) VALUES (?,?,?)";
            default:
                return "INSERT OR ABORT INTO `ReadListOrderEntity` (`readListId`,`readListOrder`,`isEdited`,`lastUpdatedTime`,`queryAction`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
        }
    }

    /**
     * Casts entity to the type expected by the current id, so passing another type throws
     * ClassCastException. Indices are 1-based. For example, id 1 binds type, order and visibility
     * at positions 1 to 3.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Integer homeSectionTypeValue;
        Integer queryActionValue;
        switch (this.id) {
            case 0:
                // Entity fields map to columns this way: label goes to bookId and description goes
                // to subscriptionPackageId. A null string is bound as SQL NULL.
                NamedEntity refEntity = (NamedEntity) entity;
                String bookId = refEntity.label;
                if (bookId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, bookId);
                }
                String subscriptionPackageId = refEntity.description;
                if (subscriptionPackageId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, subscriptionPackageId);
                }
                statement.bindLong(3, refEntity.id);
                return;
            case 1:
                LevelState homeSection = (LevelState) entity;
                // The home section type is turned into an int code by BookConverters. A null
                // result is bound as NULL.
                homeSectionTypeValue = BookConverters.fromHomeSectionType(homeSection.level);
                if (homeSectionTypeValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, homeSectionTypeValue.intValue());
                }
                statement.bindLong(2, homeSection.stepCount);
                // Booleans are stored as 1 or 0.
                statement.bindLong(3, (long) (homeSection.enabled ? 1 : 0));
                return;
            default:
                // label becomes readListId, count2 the order, flagValue isEdited, timestamp
                // lastUpdatedTime, and count the queryAction code.
                TrendRecord readListOrder = (TrendRecord) entity;
                String readListId = readListOrder.label;
                if (readListId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, readListId);
                }
                statement.bindLong(2, readListOrder.count2);
                statement.bindLong(3, (long) (readListOrder.flagValue ? 1 : 0));
                statement.bindLong(4, readListOrder.timestamp);
                queryActionValue = BookConverters.fromQueryAction(readListOrder.count);
                if (queryActionValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, queryActionValue.intValue());
                }
                statement.bindLong(6, readListOrder.id);
                return;
        }
    }
}
