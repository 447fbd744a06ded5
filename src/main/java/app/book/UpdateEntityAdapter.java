/*
 * Gives Room the UPDATE OR ABORT statement and its bindings for one of two entity types, chosen by
 * kind. Kind 0 updates BookSubscriptionPackageRefEntity from a NamedEntity, and any other kind
 * updates ReadListOrderEntity from a TrendRecord. bind casts by the same kind, so the entity must
 * match it or a ClassCastException follows.
 */
package app.book;

import app.book2.NamedEntity;
import app.book2.TrendRecord;
import converter.BookConverters;

public final class UpdateEntityAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
  public final int kind;

  public UpdateEntityAdapter(final androidx.room.RoomDatabase database, final int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (kind) {
      case 0:
        return "UPDATE OR ABORT `BookSubscriptionPackageRefEntity` SET `bookId` = ?,`subscriptionPackageId` = ?,`_id` = ? WHERE `_id` = ?";
      default:
        return "UPDATE OR ABORT `ReadListOrderEntity` SET `readListId` = ?,`readListOrder` = ?,`isEdited` = ?,`lastUpdatedTime` = ?,`queryAction` = ?,`_id` = ? WHERE `_id` = ?";
    }
  }

  @Override
  public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object entity) {
    switch (kind) {
      case 0:
        {
          final NamedEntity entry = (NamedEntity) entity;
          final String label = entry.label;
          if (label == null) {
            statement.bindNull(1);
          } else {
            statement.bindString(1, label);
          }
          final String description = entry.description;
          if (description == null) {
            statement.bindNull(2);
          } else {
            statement.bindString(2, description);
          }
          // The id is bound twice, once as the new _id value and once as the WHERE key, so the row
          // keeps its _id.
          statement.bindLong(3, entry.id);
          statement.bindLong(4, entry.id);
          return;
        }
      default:
        {
          final TrendRecord rec = (TrendRecord) entity;
          final String label = rec.label;
          if (label == null) {
            statement.bindNull(1);
          } else {
            statement.bindString(1, label);
          }
          statement.bindLong(2, rec.count2);
          // The boolean is stored as 1 or 0, and a null from BookConverters.fromQueryAction stores
          // NULL in queryAction.
          statement.bindLong(3, (long) (rec.flagValue ? 1 : 0));
          statement.bindLong(4, rec.timestamp);
          final Integer _tmpCount = BookConverters.fromQueryAction(rec.count);
          if (_tmpCount == null) {
            statement.bindNull(5);
          } else {
            statement.bindLong(5, _tmpCount.intValue());
          }
          // Indices 6 and 7 both take rec.id, as in the kind 0 branch.
          statement.bindLong(6, rec.id);
          statement.bindLong(7, rec.id);
          return;
        }
    }
  }
}
