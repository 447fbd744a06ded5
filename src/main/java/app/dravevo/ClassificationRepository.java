/*
 * Keeps the locally stored categories in step with the CMS. Reads come from CategoryDao as
 * LiveData. refreshClassificationsIfStale(long) calls the API only when the time stored under
 * lastCategoryUpdateTime is more than 12 hours behind the given time, and hands the reply to
 * ClassificationMapper.
 */
package app.dravevo;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import app.book.CategoryDao;
import app.cms.CmsApi;
import app.cms.CmsUtils;
import app.dispatch.CallbackAdapter2;
import app.mapper.EntityListMapper;
import app.notes.model.MediaType;
import app.source.CategoryRepository;
import prefs.store.CategoryInfoPrefs;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;

public final class ClassificationRepository implements CategoryRepository {

    /**
     * 12 hours is 43,200,000 ms.
     */
    public static final long CACHE_DURATION_MILLIS = TimeUnit.HOURS.toMillis(12);
    public final CmsApi api;
    public final CategoryDao dao;
    public final BookDataParser helper;
    public final CategoryInfoPrefs prefs;

    public ClassificationRepository(@NonNull Context context) {
        DatabaseHolder holder = DatabaseHolder.getInstance(context);
        CategoryDao categoryDao;
        synchronized (holder) {
            if (holder.categoryDao == null) {
                holder.categoryDao = holder.database.categoryDao();
            }
            categoryDao = holder.categoryDao;
        }
        dao = categoryDao;

        CategoryInfoPrefs categoryPrefs;
        synchronized (CategoryInfoPrefs.marker) {
            if (CategoryInfoPrefs.instance == null) {
                CategoryInfoPrefs.instance = new CategoryInfoPrefs(context);
            }
            categoryPrefs = CategoryInfoPrefs.instance;
        }
        prefs = categoryPrefs;

        api = CmsUtils.getCmsApi(context);

        helper = new BookDataParser();
    }

    public androidx.lifecycle.LiveData observeItems(@Nullable final Boolean isBook, @Nullable final  Boolean isOthers, @Nullable final  Boolean isVip, @Nullable final  Boolean isWhitelist, @Nullable final Boolean withSubCategory, @Nullable final MediaType inProgress) {
        // Every change to the filtered DAO query goes through EntityListMapper before observers
        // see it. Null filters are passed to the DAO unchanged.
        return androidx.lifecycle.Transformations.map(dao.queryByFilters(isBook, isOthers, isVip, isWhitelist, withSubCategory, inProgress), new EntityListMapper(11));
    }

    public Completable refreshClassificationsIfStale(final long newDataTimeMillis) {
        // A missing key reads as 0, so after install or a clear any newDataTimeMillis above
        // 43,200,000 counts as stale.
        long lastUpdateTime = prefs.prefs.getLong("lastCategoryUpdateTime", 0L);
        // Categories are fetched again only when the cached ones are older than CACHE_DURATION_MILLIS
        boolean isStale = newDataTimeMillis - lastUpdateTime > CACHE_DURATION_MILLIS;

        // Example: stored 1,000,000,000 and newDataTimeMillis 1,043,200,000 differ by exactly the
        // limit, which is not greater, so nothing is fetched. One millisecond later a fetch goes
        // out.
        if (isStale) {
            Single single = new SingleCreate<>(new CallbackAdapter2(6, this));
            Scheduler io = Schedulers.io();
            // The request is subscribed on io and its reply is observed on io, so the mapper's
            // work stays off the caller's thread.
            Single scheduled = single.subscribeOn(io).observeOn(io);
            // newDataTimeMillis goes to ClassificationMapper along with this repository.
            return new SingleFlatMapCompletable<>(scheduled, new ClassificationMapper(this, newDataTimeMillis));
        } else {
            // A fresh cache gives a Completable that completes at once, without network or DAO
            // work.
            return CompletableEmpty.INSTANCE;
        }
    }

    /** refreshClassificationsIfStale, under the name the user data update worker calls it by. */
    @Override
    public Completable updateCategoryList(long serverTime) {
        return refreshClassificationsIfStale(serverTime);
    }

    /**
     * The logout worker's clear step for categories, as the login cleanup does it (DeferredTask
     * kind 1): every stored category is deleted and the prefs are cleared, so the next
     * refreshClassificationsIfStale(long) fetches again. Runs in the background.
     */
    @Override
    public Completable refreshClassificationsIfStale() {
        // Nothing is deleted until the Completable is subscribed. Then the DAO delete and the
        // prefs clear run on an io thread, in that order.
        return new io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction(() -> {
            dao.deleteAll();
            android.content.SharedPreferences.Editor editor = prefs.prefs.edit();
            editor.clear();
            // commit writes synchronously, so the zeroed timestamp is on disk before the
            // Completable completes.
            editor.commit();
        }).subscribeOn(Schedulers.io());
    }
}
