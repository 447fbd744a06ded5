/*
 * Runs the splash screen's startup work and decides when to move on. On creation it reads a
 * LaunchState from the saved state. For LAUNCH on an initialized app it chains an app update
 * check, a preference clear and a record delete on the IO scheduler; otherwise it marks the launch
 * as skipped. checkNavigation, called from the animation listener, waits until both the skip flag
 * and the animation flag are set. It then hands off to SplashWorkerTask after a 0 or 1 second
 * timer. Dialog actions and loading dialogs reach the fragment as one-shot contents in
 * SplashEvents, sent with publishState.
 */
package splash;

import tw.com.dordalor.app.books_ebook_android.R;
import app.dravevo.BookRepository2;
import app.dravevo.ClearPrefsRunnable;
import app.dravevo.DeviceStatusProvider;
import app.dravevo.DispatchRunnable;
import app.dravevo.ServiceLocator;
import app.background.KindedRunnable;
import app.booklist.ResultCallback;
import app.bridge.ComponentFactory;
import app.content.ScopedContent;
import app.dispatch.CallbackAdapter2;
import app.dispatch.DispatchObserver;
import app.util.LaunchState;
import app.webdialog.ViewModelBase;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;




import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import android.app.Application;

import io.reactivex.rxjava3.core.Completable;


import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.TimeUnit;

import app.repository.BookRepository;
import contract.ContentRepository;

import io.reactivex.rxjava3.schedulers.Schedulers;

import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.StandardLoadingDialogConfigVO;
import tw.com.dordalor.app.books_ebook_android.model.SystemVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public final class SplashViewModel extends ViewModelBase {
    public static final String KEY_SPLASH_TASK = ComponentFactory.concat(SplashViewModel.class.getSimpleName(),
                                                           ".KEY_SPLASH_TASK");

    public static final String ACTION_ASK_UPDATE_CANCEL =
            ComponentFactory.concat(SplashViewModel.class.getSimpleName(), ".ACTION_ASK_UPDATE_CANCEL");
    public static final String ACTION_ASK_UPDATE_CONFIRM =
            ComponentFactory.concat(SplashViewModel.class.getSimpleName(), ".ACTION_ASK_UPDATE_CONFIRM");
    public static final String ACTION_FORCE_UPDATE_CONFIRM =
            ComponentFactory.concat(SplashViewModel.class.getSimpleName(), ".ACTION_FORCE_UPDATE_CONFIRM");
    public final SavedStateHandle savedStateHandle;
    /**
     * Read once from the saved state. It is null when nothing was saved, and null is not LAUNCH,
     * so that case takes the skip branch.
     */
    public final LaunchState launchState;
    public final ContentRepository appSettings;
    @Nullable
    public CompositeDisposable launchTask;
    public CompositeDisposable logoutTask;
    public SystemVO systemInfo;
    /**
     * Both must be true before checkNavigation goes ahead. The constructor sets skipLaunch only
     * when the launch chain is not started.
     */
    public boolean animationEnded;
    public boolean skipLaunch;
    /**
     * The logout work LiveData and its observer, filled in by SplashWorkerTask and kept here so
     * onCleared can remove the forever observer.
     */
    public LiveData<Boolean> taskLiveData;
    public DispatchObserver tasksObserver;

    public SplashViewModel(@NonNull Application app,
            @NonNull SavedStateHandle savedStateHandle) {
        super(app);
        this.savedStateHandle = savedStateHandle;

        BookRepository remoteSource =
                ServiceLocator.getFileStore(app);
        appSettings = ServiceLocator.getLanguageStore(app);

        launchState = (LaunchState) savedStateHandle.get(KEY_SPLASH_TASK);

        // Only a LAUNCH state on an initialized app starts the chain. Any other state, including
        // null, sets skipLaunch instead.
        if (isInitialized()
                && launchState == LaunchState.LAUNCH) {
            launchTask = new CompositeDisposable();
            DeviceStatusProvider appConfig = (DeviceStatusProvider) appSettings;

            Single appUpdateSource = Single.create(new CallbackAdapter2(9, appConfig));
            Scheduler ioScheduler = Schedulers.io();
            // Both subscription and result delivery stay on the IO scheduler, so the update result
            // step that follows also runs there.
            Single appUpdateFlow = appUpdateSource.subscribeOn(ioScheduler)
                    .observeOn(ioScheduler);
            Completable appUpdateResult =
                    appUpdateFlow.flatMapCompletable(new ResultCallback(9, appConfig));

            BookRepository2 repository = (BookRepository2) remoteSource;
            Completable clearAppPrefs = Completable.fromAction(new ClearPrefsRunnable(0, repository.localSource))
                    .subscribeOn(ioScheduler);
            // andThen runs the steps in order: update handling, then clearing preferences, then
            // deleting records. Each step starts only after the one before it completes.
            Completable afterClear = appUpdateResult.andThen(clearAppPrefs);
            Completable deleteRecords = Completable.fromAction(new KindedRunnable(1, repository.localSource))
                    .subscribeOn(ioScheduler);
            Completable zipPair = afterClear.andThen(deleteRecords);

            // Any error in the chain is turned into completion, so the final action on the main
            // thread runs whether or not a step failed.
            Completable launchFlow = zipPair.onErrorComplete(Functions.alwaysTrue())
                    .observeOn(AndroidSchedulers.mainThread());
            CallbackCompletableObserver observer = new CallbackCompletableObserver(Functions.ERROR_CONSUMER,
                                                             new DispatchRunnable(1, this));
            launchFlow.subscribe(observer);
            // Held in launchTask so onCleared can dispose of the subscription if the view model is
            // cleared partway through the chain.
            launchTask.add(observer);
        } else {
            skipLaunch = true;
        }
    }

    @Override
    public final void onCleared() {
        // Either disposable may be null: launchTask when the chain was skipped, and logoutTask
        // until checkNavigation has got past its check.
        if (launchTask != null) {
            launchTask.dispose();
        }

        if (logoutTask != null) {
            logoutTask.dispose();
        }

        // 解除註冊
        if (taskLiveData != null && tasksObserver != null) {
            // observeForever is not bound to a lifecycle, so without this removal the LiveData
            // would keep a reference to the observer and this view model.
            taskLiveData.removeObserver(tasksObserver);
        }
    }

    @NonNull
    @Override
    public final Object createState() {
        return new SplashEvents();
    }

    public final void checkNavigation() {
        // Does nothing until both flags are true. For any state other than WAIT_FOR_LOGOUT, delay
        // stays 0 and the hand-off is scheduled with no wait.
        if (skipLaunch
                && animationEnded) {
            long delay = 0;

            // With WAIT_FOR_LOGOUT, a "signing out" loading dialog is published first, and the
            // hand-off waits one second instead of zero.
            if (launchState == LaunchState.WAIT_FOR_LOGOUT) {
                ((SplashEvents) lazyState.getValue())
                        .loadingDialogEvent.setContent(new StandardLoadingDialogConfigVO(
                                getApplication().getString(R.string.signing_out),
                                false));
                publishState();

                // 若延遲登出還沒完成就延長切換頁面的時間
                // Just add delay time when it still didn't finish delayed logout
                delay = 1;
            }

            logoutTask = new CompositeDisposable();

            // The timer fires on the main thread, where SplashWorkerTask calls observeForever,
            // which LiveData requires to be called on that thread.
            Completable timer = Completable.timer(delay,
                                          TimeUnit.SECONDS,
                                                        AndroidSchedulers.mainThread());

            CallbackCompletableObserver observer = new CallbackCompletableObserver(Functions.ERROR_CONSUMER,
                                                             new SplashWorkerTask(this));
            timer.subscribe(observer);
            logoutTask.add(observer);
        }
    }

    public final void handleAction(ActionVO action) {
        // Matches on the action text. Confirming the optional update sets both the update event
        // and the finish event, while the forced update sets only its own event. Cancel records
        // that the notice was shown, then finishes.
        if (ACTION_ASK_UPDATE_CONFIRM.equals(action.text)) {
            ((SplashEvents) lazyState.getValue())
                    .askUpdateEvent.setContent(true);
            ((SplashEvents) lazyState.getValue())
                    .finishEvent.setContent(true);
        } else if (ACTION_FORCE_UPDATE_CONFIRM.equals(action.text)) {
            ((SplashEvents) lazyState.getValue())
                    .forceUpdateEvent.setContent(true);
        } else if (ACTION_ASK_UPDATE_CANCEL.equals(action.text)) {
            // Remember that the update notice has been shown
            String serverUrl = systemInfo.serverUrl;
            SharedPreferences.Editor editor =
                    ((DeviceStatusProvider) appSettings).preferences.prefs.edit();
            editor.putBoolean("isAppUpdateNotified", true);
            // commit writes synchronously, so the flag is stored before the finish event is
            // published.
            editor.commit();
            ((SplashEvents) lazyState.getValue())
                    .finishEvent.setContent(true);
        } else {
            // Unknown action text returns here, so nothing is published.
            return;
        }

        publishState();
    }

    /**
     * One-shot slots that the fragment reads in setState; createState supplies a new instance of
     * this holder.
     */
    public static final class SplashEvents {
        public final ScopedContent<Boolean> finishEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> forceUpdateEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> askUpdateEvent = new ScopedContent<>();
        public final ScopedContent<StandardLoadingDialogConfigVO>
                loadingDialogEvent = new ScopedContent<>();
        public final ScopedContent<TextDialogVO> textDialogEvent = new ScopedContent<>();
        public final ScopedContent<String> messageEvent = new ScopedContent<>();
    }

}
