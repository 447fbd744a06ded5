package app.dravevo;

import android.content.Context;
import app.book.ChapterSyncBase;
import app.cms.CmsApi;
import app.cms.CmsUtils;
import gateways.SubscriptionPackageRepository;
import reactive.observable.CallableObservable;
import reactive.observable.QueryResult;
import reactive.schedulers.ResponseMapper;

public final class BookSearchRepository implements SubscriptionPackageRepository {
    public final CmsApi database;
    public final BookDataParser converter;
    public final ChapterSyncBase dao;

    public BookSearchRepository(Context context) {
        database = CmsUtils.getCmsApi(context);
        DatabaseHolder holder = DatabaseHolder.getInstance(context);
        ChapterSyncBase chapterSyncDao;
        // The chapter DAO is created lazily under the holder's lock, so every repository built
        // from one holder shares a single instance.
        synchronized (holder) {
            if (holder.chapterSyncDao == null) {
                holder.chapterSyncDao = holder.database.chapterSyncBase();
            }
            chapterSyncDao = holder.chapterSyncDao;
        }
        dao = chapterSyncDao;
        converter = new BookDataParser();
    }

    /**
     * Only wraps the search here; nothing runs yet. Results are mapped with
     * ResponseMapper.DEFAULT.
     */
    public final QueryResult searchBooks(String query) {
        LookupTask searchCallable = new LookupTask(this, query);
        return new CallableObservable<>(searchCallable).map(ResponseMapper.DEFAULT);
    }
}
