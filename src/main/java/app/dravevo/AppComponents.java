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
        DatabaseHolder instance = DatabaseHolder.getInstance(context);
        AbstractItemSync itemSync;
        // The DAO is created once and cached on the shared holder
        synchronized (instance) {
            if (instance.itemSyncCache == null) {
                instance.itemSyncCache = instance.database.abstractItemSync();
            }
            itemSync = instance.itemSyncCache;
        }
        this.itemSync = itemSync;
        this.api = CmsUtils.getCmsApi(context);
        this.mapper = new BookDataParser();
    }
}
