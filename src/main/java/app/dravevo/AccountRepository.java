/*
 * Gathers what the account source works with: the CMS API, the push sync DAO shared through
 * DatabaseHolder, the single NotificationInfoPrefs instance and a new BookDataParser. Each is set
 * once in the constructor, and the final fields are never reassigned.
 */
package app.dravevo;

import android.content.Context;

import androidx.annotation.NonNull;

import app.book.PushSyncDao;
import app.cms.CmsApi;
import app.cms.CmsUtils;
import app.source.AccountSource;
import prefs.store.NotificationInfoPrefs;

public final class AccountRepository implements AccountSource {
    public final CmsApi api;
    public final BookDataParser helper;
    public final NotificationInfoPrefs settings;
    public final PushSyncDao store;

    public AccountRepository(@NonNull Context context) {
        api = CmsUtils.getCmsApi(context);

        DatabaseHolder holder = DatabaseHolder.getInstance(context);
        PushSyncDao pushSyncDao;
        // Locking the holder makes check-and-create one step, so concurrent constructors share one
        // DAO instead of each asking the database for its own.
        synchronized (holder) {
            if (holder.pushSyncDao == null) {
                holder.pushSyncDao = holder.database.pushSyncDao();
            }
            pushSyncDao = holder.pushSyncDao;
        }
        store = pushSyncDao;

        NotificationInfoPrefs notificationPrefs;
        // The same lazy pattern for the prefs, locked on the class because the instance lives in a
        // static field.
        synchronized (NotificationInfoPrefs.class) {
            if (NotificationInfoPrefs.instance == null) {
                NotificationInfoPrefs.instance = new NotificationInfoPrefs(context);
            }
            notificationPrefs = NotificationInfoPrefs.instance;
        }
        settings = notificationPrefs;

        helper = new BookDataParser();
    }

}
