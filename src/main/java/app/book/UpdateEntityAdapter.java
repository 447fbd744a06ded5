package app.book;

import app.book2.NamedEntity;
import app.book2.TrendRecord;
import converter.BookConverters;

/**
 * Kind 0 updates BookSubscriptionPackageRefEntity and any other kind ReadListOrderEntity. d must
 * bind in the column order of the matching SQL.
 */
public final class UpdateEntityAdapter extends y0.h_2 {
  public final int kind;

  public UpdateEntityAdapter(final y0.n_2 database, final int kind) {
    super(database, 0);
    this.kind = kind;
  }

  @Override
  public final String b() {
    switch (kind) {
      case 0:
        // OR ABORT makes a constraint conflict fail this statement and back out only its own
        // change.
        return "UPDATE OR ABORT `BookSubscriptionPackageRefEntity` SET `bookId` = ?,`subscriptionPackageId` = ?,`_id` = ? WHERE `_id` = ?";
      default:
        return "UPDATE OR ABORT `ReadListOrderEntity` SET `readListId` = ?,`readListOrder` = ?,`isEdited` = ?,`lastUpdatedTime` = ?,`queryAction` = ?,`_id` = ? WHERE `_id` = ?";
    }
  }

  @Override
  public final void d(final G0.f_2 statement, final Object entity) {
    switch (kind) {
      case 0:
        {
          final NamedEntity entry = (NamedEntity) entity;
          final String label = entry.label;
          if (label == null) {
            statement.n0(1);
          } else {
            statement.y(1, label);
          }
          final String description = entry.description;
          if (description == null) {
            statement.n0(2);
          } else {
            statement.y(2, description);
          }
          // _id is bound twice, as the new value and in WHERE, so the row keeps its id.
          statement.V(3, entry.id);
          statement.V(4, entry.id);
          return;
        }
      default:
        {
          final TrendRecord rec = (TrendRecord) entity;
          final String label = rec.label;
          if (label == null) {
            statement.n0(1);
          } else {
            statement.y(1, label);
          }
          statement.V(2, rec.count2);
          // The flag is stored as 1 or 0.
          statement.V(3, (long) (rec.flagValue ? 1 : 0));
          statement.V(4, rec.timestamp);
          // A null result from fromQueryAction binds NULL into queryAction.
          final Integer _tmpCount = BookConverters.fromQueryAction(rec.count);
          if (_tmpCount == null) {
            statement.n0(5);
          } else {
            statement.V(5, _tmpCount.intValue());
          }
          statement.V(6, rec.id);
          statement.V(7, rec.id);
          return;
        }
    }
  }
}
