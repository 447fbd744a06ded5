package app.dravevo;

import android.content.Context;
import app.book.ReadListOrderBaseDao;
import app.book.ReadListSyncer;
import app.cms.CmsApi;
import app.cms.CmsUtils;
import domain.repository.ReadListRepository;
import prefs.store.ReadListInfoPrefs;

/**
 * Read-list repository over the CMS API, two DAOs from the shared DatabaseHolder,
 * ReadListInfoPrefs and a BookDataParser.
 */
public final class RepositoryHub implements ReadListRepository {
    public final CmsApi settingsStore;
    public final ReadListSyncer preferenceStore;
    public final ReadListOrderBaseDao cacheStore;
    public final ReadListInfoPrefs tokenStore;
    /** tokenStore, under the name the bookcase reads the read-list password flag by. */
    public final ReadListInfoPrefs preferences;
    public final BookDataParser readRecordStore;

    public RepositoryHub(Context context) {
        settingsStore 
            = CmsUtils.getCmsApi(context);
        DatabaseHolder databaseStore = DatabaseHolder.getInstance(context);
        ReadListSyncer syncer;
        // Each DAO is fetched once and cached on the holder under its lock, so concurrent
        // constructions get the same instance.
        synchronized (databaseStore) {
            if (databaseStore.readListSyncer == null)
                databaseStore.readListSyncer = databaseStore.database.readListSyncer();
            syncer = databaseStore.readListSyncer;
        }
        preferenceStore = syncer;
        databaseStore = DatabaseHolder.getInstance(context);
        ReadListOrderBaseDao orderDao;
        synchronized (databaseStore) {
            if (databaseStore.readListOrderDao == null)
                databaseStore.readListOrderDao = databaseStore.database.readListOrderBaseDao();
            orderDao = databaseStore.readListOrderDao;
        }
        cacheStore = orderDao;
        ReadListInfoPrefs infoPrefs;
        // Lazy singleton, created under its class lock.
        synchronized (ReadListInfoPrefs.class) {
            if (ReadListInfoPrefs.instance == null)
                ReadListInfoPrefs.instance = new ReadListInfoPrefs(context);
            infoPrefs = ReadListInfoPrefs.instance;
        }
        tokenStore = infoPrefs;
        preferences = infoPrefs;
        readRecordStore = new BookDataParser();
    }

    /**
     * Deferred: the read runs only when the result is subscribed, on the io scheduler.
     */
    public final io.reactivex.rxjava3.core.Single getReadRecordHandle() {
        final ReadListSyncer preferenceStore = this.preferenceStore;
        SwitchableTask task = new SwitchableTask(1, preferenceStore);
        return new io.reactivex.rxjava3.internal.operators.single.SingleFromCallable<>(task)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    /** ClearCacheTask (the read-list prefs cleared, then every read list row deleted) in the background. */
    @Override
    public final io.reactivex.rxjava3.core.Completable clearCache() {
        return new io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction(new ClearCacheTask(this))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    /** The member's read lists (CallbackAdapter2 kind 8) stored with their order (ReviewCallback). */
    @Override
    public final io.reactivex.rxjava3.core.Completable syncReadList() {
        io.reactivex.rxjava3.core.Single lists = new io.reactivex.rxjava3.internal.operators.single.SingleCreate<>(
                new app.dispatch.CallbackAdapter2(8, this)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        return new io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable<>(
                lists.observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), new app.review.ReviewCallback(this));
    }

    /**
     * The edited read lists (ReadListSyncer.getAll) uploaded one after another through ApiCallbacks,
     * each stored back by ReadListSyncer.syncOne (a deleted one removed, a renamed one no longer
     * edited) once the server has it.
     */
    @Override
    public final io.reactivex.rxjava3.core.Completable updateReadList() {
        return io.reactivex.rxjava3.core.Completable.defer(() -> {
            java.util.ArrayList<io.reactivex.rxjava3.core.Completable> uploads = new java.util.ArrayList<>();
            for (Object item : preferenceStore.getAll()) {
                app.book2.PendingRecord record = (app.book2.PendingRecord) item;
                // ApiCallbacks sends a deletion (2) or a rename (3) and answers no other action.
                if (record.count == 2 || record.count == 3) {
                    uploads.add(io.reactivex.rxjava3.core.Single.create(new app.dispatch.ApiCallbacks(this, record))
                            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .flatMapCompletable(synced -> io.reactivex.rxjava3.core.Completable.fromAction(
                                    () -> preferenceStore.syncOne((app.book2.PendingRecord) synced))));
                }
            }
            return io.reactivex.rxjava3.core.Completable.concat(uploads);
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    /** The read lists with their book counts (ReadListSyncer.observeAll), as the bookcase observes them. */
    @Override
    public final io.reactivex.rxjava3.core.Single fetchAll() {
        return new io.reactivex.rxjava3.internal.operators.single.SingleFromCallable<>(preferenceStore::observeAll)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    /** updateReadList, under the name the user data upload worker calls it by. */
    @Override
    public final io.reactivex.rxjava3.core.Completable syncAllReadList() {
        return updateReadList();
    }

    /**
     * The read lists' order edited here (ReadListOrderBaseDao.findEdited: the list id and its order)
     * sent with CmsApi.updateMemberReadListOrder; once the server has it, the rows are stored back
     * as synced (ReadListOrderBaseDao.upsertAll). Nothing is sent when no order was edited.
     */
    @Override
    public final io.reactivex.rxjava3.core.Completable syncAllOrderBase() {
        return io.reactivex.rxjava3.core.Completable.defer(() -> {
            java.util.ArrayList<app.book2.TrendRecord> edited = cacheStore.findEdited();
            if (edited.isEmpty()) {
                return io.reactivex.rxjava3.core.Completable.complete();
            }
            tw.com.dordalor.lib_cms_api.request.EditMemberReadListOrderRequestBody body =
                    new tw.com.dordalor.lib_cms_api.request.EditMemberReadListOrderRequestBody();
            java.util.ArrayList<tw.com.dordalor.lib_cms_api.request.EditMemberReadListOrderRequestBody.Record> records =
                    new java.util.ArrayList<>(edited.size());
            for (app.book2.TrendRecord row : edited) {
                tw.com.dordalor.lib_cms_api.request.EditMemberReadListOrderRequestBody.Record record =
                        new tw.com.dordalor.lib_cms_api.request.EditMemberReadListOrderRequestBody.Record();
                record.setIdName(row.label);
                record.setOrder(row.count2);
                records.add(record);
            }
            body.setRecords(records);
            return io.reactivex.rxjava3.core.Completable.create(
                    emitter -> settingsStore.updateMemberReadListOrder(body).enqueue(new SimpleResponseNotifier(emitter)))
                    .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .andThen(io.reactivex.rxjava3.core.Completable.fromAction(() -> cacheStore.upsertAll(edited)));
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }
}
