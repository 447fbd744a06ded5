package app.book;

import app.book2.BannerEntity;
import app.db.AppDatabase;
import app.db.EntityDeleteAdapter;
import app.sqlite.SqliteStatement;

/**
 * Deletes a banner by `_id` alone and ignores every other field.
 */
public final class BannerDeleteAdapter extends EntityDeleteAdapter {
  public BannerDeleteAdapter(final AppDatabase db) {
    super(db, 0);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `BannerEntity` WHERE `_id` = ?";
  }

  @Override
  public final void bind(final SqliteStatement statement, final Object entity) {
    final BannerEntity bannerEntity = (BannerEntity) entity;
    // Only the id is bound, so any row with this `_id` is deleted.
    statement.bindLong(1, bannerEntity.bannerId);
  }
}
