/*
 * View model for the notice list; it starts loading notices as soon as it is constructed. The
 * constructor takes the notice store from ServiceLocator and runs an AccountCallable over it on
 * the io scheduler. The result reaches a ResultCallback bound to this model on the main thread,
 * and the subscription is kept in disposables. onCleared disposes it and detaches observer from
 * liveData. createState supplies the PushData that PushFragment.setState reads.
 */
package app.push;

import io.reactivex.rxjava3.core.Single;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;

import app.dravevo.AccountRepository;
import app.dravevo.ServiceLocator;

import app.booklist.ResultCallback;

import app.content.ScopedContent;

import java.util.List;

import app.home.recommend.RecommendCallback;

import app.source.AccountSource;

import tasks.AccountCallable;

import tw.com.dordalor.app.books_ebook_android.model.PushVO;

import app.webdialog.ViewModelBase;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

public final class PushViewModel extends ViewModelBase {

    public LiveData<List<PushVO>> liveData;
    /**
     * Detached from liveData in onCleared; removeObserver matches by instance, so this same object
     * must be the one attached.
     */
    public final RecommendCallback observer = new RecommendCallback(1, this);
    /**
     * Declared as AccountSource but cast to AccountRepository here and in PushClickListener, so
     * the store must be an AccountRepository.
     */
    public final AccountSource repository;
    public final CompositeDisposable disposables;

    public PushViewModel(Application application) {

        super(application);

        repository = ServiceLocator.getNoticeStore(application);
        disposables = new CompositeDisposable();

        // load the notices in the background and deliver them on the main thread
        AccountRepository accountRepository = (AccountRepository) repository;
        AccountCallable callable = new AccountCallable(2, accountRepository);
        Single observable = new SingleFromCallable<>(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ResultCallback callback = new ResultCallback(5, this);
        // With ON_ERROR_MISSING, a failed load goes to RxJavaPlugins.onError as an
        // OnErrorNotImplementedException rather than to a handler here.
        Consumer onError = Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver subscriber = new ConsumerSingleObserver<>(callback, onError);
        observable.subscribe(subscriber);
        // Kept so onCleared can dispose it; after disposal the main-thread callback no longer
        // runs.
        disposables.add(subscriber);
    }

    @Override
    public final void onCleared() {

        disposables.dispose();

        // Setting liveData to null makes a repeated onCleared skip the removal.
        if (liveData != null) {
            liveData.removeObserver(observer);
            liveData = null;
        }
    }

    @Override
    public final Object createState() {
        return new PushData();
    }

    public static final class PushData {

        public final ScopedContent<List<PushVO>> liveData;

        public PushData() {
            liveData = new ScopedContent<>();
        }
    }
}
