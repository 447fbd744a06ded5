/*
 * Deletes the BannerEntity row whose _id equals the entity's bannerId, using a one-placeholder
 * DELETE filled in by bind.
 */
package app.book;

import app.book2.BannerEntity;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BannerDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public BannerDeleteAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `BannerEntity` WHERE `_id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object entity) {
    final BannerEntity bannerEntity = (BannerEntity) entity;
    // Index 1 is the only placeholder, so exactly one key is matched; rows with any other _id are
    // left alone.
    statement.bindLong(1, bannerEntity.bannerId);
  }
}
