package app.dravevo;

import android.content.Context;

import app.book.BannerSyncDao;
import app.cms.CmsApi;
import app.cms.CmsUtils;

/**
 * Banner source: the banners stored in the book database and the CMS API that refreshes them.
 * ServiceLocator.getSessionStore hands out the one instance.
 */
public final class ContentRepository {
    public final BannerSyncDao bookDao;
    public final CmsApi remoteApi;
    public final BookDataParser mapper;

    public ContentRepository(Context context) {
        DatabaseHolder holder = DatabaseHolder.getInstance(context);
        BannerSyncDao dao;
        // The holder lock makes every repository share one DAO.
        synchronized (holder) {
            if (holder.bannerSyncDao == null) {
                holder.bannerSyncDao = holder.database.bannerSyncDao();
            }
            dao = holder.bannerSyncDao;
        }
        this.bookDao = dao;
        this.remoteApi = CmsUtils.getCmsApi(context);
        this.mapper = new BookDataParser();
    }
}
