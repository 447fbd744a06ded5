package app.push;

import T7.r_2;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;

import app.dravevo.AccountRepository;
import app.dravevo.ServiceLocator;

import app.booklist.ResultCallback;

import app.content.ScopedContent;

import java.util.List;

import app.home.recommend.RecommendCallback;

import source.AccountSource;

import tasks.AccountCallable;

import tw.com.dordalor.app.books_ebook_android.model.PushVO;

import app.webdialog.ViewModelBase;

public final class PushViewModel extends ViewModelBase {

    public MediatorLiveData<List<PushVO>> liveData;
    /**
     * This observer is removed from liveData in onCleared.
     */
    public final RecommendCallback observer = new RecommendCallback(1, this);
    public final AccountSource repository;
    public final U7.b_2 disposables;

    public PushViewModel(Application application) {

        super(application);

        // The cast below requires the store to be an AccountRepository.
        repository = ServiceLocator.getNoticeStore(application);
        disposables = new U7.b_2();

        // load the notices in the background and deliver them on the main thread
        AccountRepository accountRepository = (AccountRepository) repository;
        AccountCallable callable = new AccountCallable(2, accountRepository);
        r_2 observable = new g8.g_2<>(callable).i(q8.a_2.c).g(S7.b_2.a());
        ResultCallback callback = new ResultCallback(5, this);
        Y7.a_2.l_2 onError = Y7.a_2.f;
        a8.e_2 subscriber = new a8.e_2<>(callback, onError);
        observable.a(subscriber);
        // The subscriber is registered so that onCleared can cancel a load that is still pending.
        disposables.b(subscriber);
    }

    @Override
    public final void onCleared() {

        // Disposal runs first, so no load result arrives after clearing.
        disposables.f();

        // liveData may never have been set. The observer is detached before the reference is
        // dropped.
        if (liveData != null) {
            liveData.removeObserver(observer);
            liveData = null;
        }
    }

    @Override
    public final Object createState() {
        // Each call returns a fresh PushData with empty content.
        return new PushData();
    }

    public static final class PushData {

        public final ScopedContent<List<PushVO>> liveData;

        public PushData() {
            liveData = new ScopedContent<>();
        }
    }
}
