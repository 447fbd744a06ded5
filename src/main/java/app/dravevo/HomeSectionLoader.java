package app.dravevo;

import android.content.Context;

import java.util.List;
import java.util.Objects;

import app.book.ListBackedDao;
import contract.ContentRepository;
import contracts.HomeSectionContract;
import io.reactivex.rxjava3.internal.operators.observable.ObservableConcatWithCompletable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import app.background.CallbackDispatcher;
import app.background.EmptyRunnable;
import tw.com.dordalor.app.books_ebook_android.model.HomeSectionVO;

public final class HomeSectionLoader implements HomeSectionContract {
    public final ListBackedDao dao;
    public final app.dravevo.ContentRepository analytics;
    public final ContentRepository config;
    /** The default-section seeding, run once; loadHomeSections reads after it. */
    public final Completable seeding;

    public HomeSectionLoader(Context context) {
        DatabaseHolder holder = DatabaseHolder.getInstance(context);
        ListBackedDao dao;
        synchronized (holder) {
            if (holder.listCache == null) {
                holder.listCache = holder.database.listBackedDao();
            }
            dao = holder.listCache;
        }
        this.dao = dao;
        this.config = ServiceLocator.getLanguageStore(context);
        this.analytics = ServiceLocator.getSessionStore(context);
        // Default-section seeding starts as soon as the loader is built, and the constructor does
        // not wait for it.
        HomeSectionInitializer initTask = new HomeSectionInitializer(this);

        Completable source = new CompletableFromAction(initTask);
        // subscribe() is given no handlers, so completion and errors of the seeding are not
        // observed here.
        seeding = source.subscribeOn(Schedulers.io()).cache();
        seeding.subscribe();
    }

    /**
     * The stored home sections once, as view objects: the first list that loadHomeSections emits
     * (on Schedulers.io()), mapped through HomeSectionVO.fromList.
     */
    public final Single<List<HomeSectionVO>> load() {
        return loadHomeSections().firstOrError().map(list -> HomeSectionVO.fromList((List) list));
    }

    public final Observable loadHomeSections() {
        EmptyRunnable emptyTask = new EmptyRunnable();

        Completable source = new CompletableFromAction(emptyTask);
        Completable scheduleTask = source.subscribeOn(Schedulers.io());

        ListBackedDao dao1 = dao;
        // Fails fast with NullPointerException if the DAO is null.
        Objects.requireNonNull(dao1);
        // Id 1 makes DataCallable call ListBackedDao.getAll.
        DataCallable dataCallable = new DataCallable(dao1, 1);

        // Read the stored sections on Schedulers.io() (Room refuses the main thread), then run the scheduled task
        // The read waits for the constructor's seeding, so an early call doesn't see the table
        // emptied for it (a failed seeding still lets the read run).
        Observable readSource = seeding.onErrorComplete().andThen(new ObservableFromCallable(dataCallable)).subscribeOn(Schedulers.io());
        ObservableConcatWithCompletable concat = new ObservableConcatWithCompletable(readSource, scheduleTask);

        CallbackDispatcher dispatcher = new CallbackDispatcher(4, this);
        Observable mapped = new ObservableMap(concat, dispatcher);

        // Downstream observers receive items on Schedulers.io(), not on the caller's thread.
        return mapped.observeOn(Schedulers.io());
    }
}
