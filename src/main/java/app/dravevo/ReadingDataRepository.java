/*
 * Wires the reading-data gateway's dependencies: the remote CmsApi, the NewsSyncDao cached on the
 * shared DatabaseHolder, the process-wide NewsInfoPrefs instance and a new BookDataParser.
 */
package app.dravevo;

import android.content.Context;
import app.book.NewsSyncDao;
import app.cms.CmsApi;
import app.cms.CmsUtils;
import gateways.ReadingDataGateway;
import prefs.store.NewsInfoPrefs;

public final class ReadingDataRepository implements ReadingDataGateway {
    public final CmsApi database;
    public final BookDataParser converter;
    public final NewsSyncDao store;
    public final NewsInfoPrefs settings;

    public ReadingDataRepository(Context context) {
        database = CmsUtils.getCmsApi(context);
        DatabaseHolder holder = DatabaseHolder.getInstance(context);
        NewsSyncDao newsSyncDao;
        // This DAO and the NewsInfoPrefs below are each created inside their own lock, so
        // constructors running at once share one instance instead of racing to create two.
        synchronized (holder) {
            if (holder.newsSyncDao == null) {
                holder.newsSyncDao = holder.database.newsSyncDao();
            }
            newsSyncDao = holder.newsSyncDao;
        }
        store = newsSyncDao;
        NewsInfoPrefs prefs;
        synchronized (NewsInfoPrefs.class) {
            if (NewsInfoPrefs.instance == null) {
                NewsInfoPrefs.instance = new NewsInfoPrefs(context);
            }
            prefs = NewsInfoPrefs.instance;
        }
        settings = prefs;
        converter = new BookDataParser();
    }
}
