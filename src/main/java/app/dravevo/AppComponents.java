/*
 * Bundles three collaborators built from one Context: a sync DAO shared through DatabaseHolder, a
 * CMS API client and a fresh BookDataParser for each instance.
 */
package app.dravevo;

import android.content.Context;

import app.book.AbstractItemSync;
import app.cms.CmsApi;
import app.cms.CmsUtils;

public final class AppComponents {
    public final AbstractItemSync itemSync;
    public final CmsApi api;
    public final BookDataParser mapper;

    public AppComponents(Context context) {
        DatabaseHolder holder = DatabaseHolder.getInstance(context);
        AbstractItemSync itemSync;
        // The DAO is created once and cached on the shared holder
        synchronized (holder) {
            if (holder.itemSyncCache == null) {
                holder.itemSyncCache = holder.database.abstractItemSync();
            }
            itemSync = holder.itemSyncCache;
        }
        this.itemSync = itemSync;
        this.api = CmsUtils.getCmsApi(context);
        this.mapper = new BookDataParser();
    }
}
