package app.dravevo;

import android.content.Context;
import app.book.ChapterSyncBase;
import app.cms.CmsApi;
import app.cms.CmsUtils;
import gateways.SubscriptionPackageRepository;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
     * Only wraps the search here; nothing runs yet. The lookup runs on
     * Schedulers.io().
     */
    public final Single searchBooks(String query) {
        LookupTask searchCallable = new LookupTask(this, query);
        return new SingleFromCallable<>(searchCallable).subscribeOn(Schedulers.io());
    }

    /** Empties SubscriptionPackageEntity in the background. */
    @Override
    public final io.reactivex.rxjava3.core.Completable clearUserSignUpData() {
        return new io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction(dao::clearExisting)
                .subscribeOn(Schedulers.io());
    }
}
