package app.book;

import app.book2.NamedEntity;
import app.book2.TrendRecord;

/**
 * Kind 0 deletes a BookSubscriptionPackageRefEntity row and any other kind a ReadListOrderEntity
 * row, both by _id. bind casts by the same kind, so a mismatched entity throws ClassCastException.
 */
public final class DeleteEntityAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
  public final int kind;

  public DeleteEntityAdapter(final androidx.room.RoomDatabase database, final int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (kind) {
      case 0:
        return "DELETE FROM `BookSubscriptionPackageRefEntity` WHERE `_id` = ?";
      default:
        return "DELETE FROM `ReadListOrderEntity` WHERE `_id` = ?";
    }
  }

  @Override
  public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object entity) {
    switch (kind) {
      case 0:
        statement.bindLong(1, ((NamedEntity) entity).id);
        return;
      default:
        statement.bindLong(1, ((TrendRecord) entity).id);
        return;
    }
  }
}
