/*
 * Gathers the CMS API, the local repository, the book DAO and a new BookDataParser at
 * construction. The DAO comes from the shared DatabaseHolder and is read and stored under that
 * holder's lock, so two constructors running at the same time cannot both create it.
 */
package app.dravevo;

import android.content.Context;

import app.book.BaseBookDao;
import app.cms.CmsApi;
import app.cms.CmsUtils;
import app.cms.LocalRepository;

public final class ServiceLocator2 {
    public final CmsApi settings;
    public final LocalRepository storage;
    public final BaseBookDao repository;
    public final BookDataParser helper;

    public ServiceLocator2(Context context) {
        settings = CmsUtils.getCmsApi(context);
        storage = CmsUtils.getLocalRepository(context);
        DatabaseHolder holder = DatabaseHolder.getInstance(context);
        BaseBookDao bookDao;
        // the DAO is created once and cached on the shared holder
        synchronized (holder) {
            if (holder.baseBookDao == null) {
                holder.baseBookDao = holder.database.baseBookDao();
            }
            bookDao = holder.baseBookDao;
        }
        repository = bookDao;
        helper = new BookDataParser();
    }
}
