/*
 * Keeps subscription packages and chapter-sync data, pairing the remote CmsApi with the shared
 * ChapterSyncBase DAO. Each operation returns an Rx type that does nothing until subscribed; the
 * refresh fetches the plan list, maps each record to a SettingRecord and swaps the stored rows in
 * a single replaceAll call.
 */
package app.dravevo;

import android.content.Context;
import app.book.ChapterSyncBase;
import app.cms.CmsApi;
import app.cms.CmsUtils;
import app.book2.SettingRecord;
import java.util.ArrayList;
import tw.com.dordalor.lib_cms_api.response.GetEPlanListResponse;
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
        // The DAO is created lazily on the shared DatabaseHolder and cached there; locking on the
        // holder stops two repositories built at the same time from each creating their own DAO.
        DatabaseHolder holder = DatabaseHolder.getInstance(context);
        ChapterSyncBase chapterSyncDao;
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

    /**
     * The subscription packages (CmsApi.getEPlanList, every package: no "subscribe" filter) stored in
     * place of the old ones: each record becomes a SettingRecord as the DAO's insert binds it
     * (expiry date, subscribed "Y", order, package id, title).
     */
    @Override
    public final io.reactivex.rxjava3.core.Completable getSubscriptionStatus() {
        // SingleCreate runs the enqueue only on subscription, and EPlanListResponseHandler then
        // signals the emitter with the response or the request's error; the null argument is
        // passed through to getEPlanList.
        Single<GetEPlanListResponse> plans = new io.reactivex.rxjava3.internal.operators.single.SingleCreate<GetEPlanListResponse>(
                emitter -> database.getEPlanList(null).enqueue(new EPlanListResponseHandler(emitter)));
        // After observeOn(Schedulers.io()) the mapping below and the replaceAll run on an IO
        // thread rather than on the thread that delivers the network callback.
        return plans.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMapCompletable(response -> {
            ArrayList<SettingRecord> packages = new ArrayList<>();
            // A null records list leaves the list empty, and replaceAll is still called with it.
            if (response.records != null) {
                for (GetEPlanListResponse.Record record : response.records) {
                    SettingRecord entity = new SettingRecord();
                    entity.updatedAt = BookDataParser.parseTimestamp(record.expireDate);
                    entity.enabled = BookDataParser.parseYesNo(record.subscribe);
                    entity.mode = record.order;
                    entity.key = record.ePlanId;
                    entity.value = record.title;
                    packages.add(entity);
                }
            }
            // Wrapping replaceAll in fromAction defers the write until flatMapCompletable
            // subscribes, and any exception it throws becomes the Completable's error.
            return io.reactivex.rxjava3.core.Completable.fromAction(() -> dao.replaceAll(packages));
        });
    }
}
