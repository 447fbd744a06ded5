/*
 * Keeps the banner table in step with a fresh list: syncBanners wipes all rows, inserts each given
 * banner, then records the current time as the sync time.
 */
package app.book;

import app.book2.BannerEntity;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import lantelix.AbstractStore;

public abstract class BannerSyncDao extends AbstractStore {
  public BannerSyncDao() {
    super(0);
  }

  public abstract ArrayList getBanners(final Integer type, final long time);

  public abstract void setBannerSyncTime(final long time);

  public abstract void deleteAllBanners();

  public abstract void insert(Object entity);

  public abstract void insertBannerInTransaction(BannerEntity bannerEntity);

  public void insertBanners(final List<BannerEntity> entityList) {
    final Iterator iterator = entityList.iterator();

    while(iterator.hasNext()) {
      // Each banner gets its own insertBannerInTransaction call, so an exception partway leaves
      // earlier banners stored.
      this.insertBannerInTransaction((BannerEntity)iterator.next());
    }

  }

  public void syncBanners(final ArrayList bannerList) {
    // The table is emptied first so it ends holding only the given list. An empty list leaves no
    // banners but still stamps the time.
    this.deleteAllBanners();
    this.insertBanners(bannerList);
    this.setBannerSyncTime(System.currentTimeMillis());
  }
}
