package app.book;

import app.book2.NamedEntity;
import app.book2.TrendRecord;

/**
 * Kind 0 deletes a BookSubscriptionPackageRefEntity row and any other kind a ReadListOrderEntity
 * row, both by _id. d casts by the same kind, so a mismatched entity throws ClassCastException.
 */
public final class DeleteEntityAdapter extends y0.h_2 {
  public final int kind;

  public DeleteEntityAdapter(final y0.n_2 database, final int kind) {
    super(database, 0);
    this.kind = kind;
  }

  @Override
  public final String b() {
    switch (kind) {
      case 0:
        return "DELETE FROM `BookSubscriptionPackageRefEntity` WHERE `_id` = ?";
      default:
        return "DELETE FROM `ReadListOrderEntity` WHERE `_id` = ?";
    }
  }

  @Override
  public final void d(final G0.f_2 statement, final Object entity) {
    switch (kind) {
      case 0:
        statement.V(1, ((NamedEntity) entity).id);
        return;
      default:
        statement.V(1, ((TrendRecord) entity).id);
        return;
    }
  }
}
