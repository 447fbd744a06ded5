/*
 * Sets up the app process at launch and tracks whether any activity is visible. onCreate runs a
 * fixed sequence: time-zone data and the RxJava error handler, the service registry, a CMS event
 * stream bound to a dispatcher, login cookies, night mode and version prefs, and device
 * registration on the IO scheduler. Crash-report keys come next, then the base class's onCreate,
 * then remote config, lifecycle observers and background uploads. WorkManager creates its workers
 * through the workerFactory field, so that field must be set before WorkManager asks for its
 * configuration.
 */
package tw.com.dordalor.app.books_ebook_android;

import actionlog.ActionLogRepository;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;

import com.facebook.FacebookSdk;

import callbacks.Tracker;

import com.gu.toolargetool.TooLargeTool;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.task.dispatch.Dispatcher;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.firebase.crashlytics.CustomKeysAndValues;


import handlers.ErrorFallback;

import java.util.HashMap;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.cms.ConfirmationDialog;

import prefs.store.ReviewInfoPrefs;
import app.review.ReviewRequester;
import prefs.store.SystemInfoPrefs;
import prefs.store.UserInfoPrefs;

import io.reactivex.rxjava3.core.Observable;

import app.remoteconfig.AppRemoteConfigManager;
import app.remoteconfig.ConfigUpdateListener;


import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;

import app.dravevo.CookieInterceptor;
import app.dravevo.CookieSetter;
import app.dravevo.DeviceRegistrationListener;
import app.dravevo.DeviceRegistrationTask;
import app.dravevo.DeviceStatusProvider;
import app.dravevo.ServiceLocator;
import services.ServiceRegistry;
import app.dravevo.SessionStore;

import touchguard.TouchGuard;

import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn;


import tw.com.dordalor.app.books_ebook_android.model.SystemVO;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.DeviceRegistrar;
import tw.com.dordalor.lib_cms_api.DeviceRegistrarHolder;

import sso.ClientIdProvider;

import app.background.WorkerHolder;

import androidx.hilt.work.HiltWorkerFactory;

import com.jakewharton.threetenabp.AndroidThreeTen;

/**
 * 該類別為繼承 android.app.Application 實現代碼初始化、全域物件管理...等
 */
public class MainApplication extends BaseApplication implements Configuration.Provider {

    public static final int DEFAULT_FLAGS;

    /**
     * AppLifecycleObserver reads this in onStart and onStop, so it must be set before the process
     * first comes to the foreground.
     */
    public ActionLogRepository readingSessionRepository;

    /**
     * Placed into every Configuration that getWorkManagerConfiguration builds.
     */
    public HiltWorkerFactory workerFactory;

    /**
     * onCreate gives this manager the review prefs and the FirebaseRemoteConfig instance, but only
     * after super.onCreate() has returned.
     */
    public AppRemoteConfigManager analyticsHelper;
    /** 目前打開的 Activity 個數 */
    public int startedActivityCount = 0;
    /** App 是否處於前景 */
    public boolean inForeground = false;

    static {
        DEFAULT_FLAGS = 0;
    }

    @NonNull
    @Override
    public final Configuration getWorkManagerConfiguration() {
        // A new Configuration is built on every call, each carrying whatever workerFactory holds
        // at that moment.
        return new Configuration.Builder()
                .setWorkerFactory(this.workerFactory)
                .build();
    }


    @Override
    public final void onCreate() {
        // 時區規則只初始化一次
        AndroidThreeTen.init(this);
        // This is installed before any subscription below, so errors that RxJava cannot deliver
        // anywhere else reach this handler instead of the default one.
        RxJavaPlugins.setErrorHandler(new Tracker(12));
        // The registry is created only if none exists yet, under the class lock, so a registry
        // already in place is kept.
        synchronized (ServiceLocator.class) {
            if (ServiceLocator.registry == null) {
                ServiceLocator.registry = new ServiceRegistry();
            }
        }
        // The CMS request is mapped, falls back on error, runs on the IO scheduler, and delivers
        // its result to Dispatcher (kind 3, remote logout) on the main thread.
        Observable request = CmsApiCallback.errorReporter;
        Tracker mapper = new Tracker(10);
        Observable mapped = new ObservableMap<>(request, mapper);
        ErrorFallback fallback = new ErrorFallback(7);
        // ObservableFilter passes an item on only when the ErrorFallback predicate returns true
        // for it.
        Observable withFallback = new ObservableFilter<>(mapped, fallback);
        Scheduler ioScheduler = Schedulers.io();
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        new ObservableSubscribeOn<>(withFallback, ioScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new Dispatcher(3, this));
        // The user store is cast to SessionStore, so a store of any other type throws
        // ClassCastException here.
        SessionStore sessionStore = (SessionStore) ServiceLocator.getUserStore(this);
        CookieInterceptor cookieInterceptor = new CookieInterceptor(sessionStore);
        synchronized (ConfirmationDialog.class) {
            ConfirmationDialog.cookieInterceptor = cookieInterceptor;
        }
        ((CookieSetter) ServiceLocator.getHistoryStore(this)).setLoginCookies();
        String appVersion = ClientIdProvider.getVersionName(this);
        DeviceStatusProvider statusProvider = (DeviceStatusProvider) ServiceLocator.getLanguageStore(this);
        // Night mode comes from the stored device status and is applied before any activity
        // exists.
        AppCompatDelegate.setDefaultNightMode(statusProvider.buildStatus().nightMode);
        SystemInfoPrefs versionPrefs = statusProvider.preferences;
        // 首次啟動時記下最新版本，每次啟動都更新本機版本
        if (versionPrefs.prefs.getString("latestAppVersion", null) == null) {
            SharedPreferences.Editor editor = versionPrefs.prefs.edit();
            editor.putString("latestAppVersion", appVersion);
            // commit() writes synchronously, so the key is stored before the read-modify cycle
            // below.
            editor.commit();
        }
        // This second editor runs on every launch. On a later launch under a new version,
        // latestAppVersion keeps the first value it was given, while localAppVersion takes the new
        // one.
        SharedPreferences.Editor editor = versionPrefs.prefs.edit();
        editor.putString("localAppVersion", appVersion);
        editor.commit();
        Context context = statusProvider.context;
        DeviceRegistrationListener registrationHost = new DeviceRegistrationListener(statusProvider);
        synchronized (DeviceRegistrarHolder.class) {
            DeviceRegistrarHolder.registrar = new DeviceRegistrar(context, registrationHost);
        }
        DeviceRegistrationTask registrationTask = new DeviceRegistrationTask(statusProvider, false);
        Completable scheduled = Completable.create(registrationTask).subscribeOn(ioScheduler);
        // onErrorComplete with an always-true predicate turns any registration failure into plain
        // completion. A failed registration therefore ends silently, and the empty subscribe()
        // never receives an error.
        Predicate<Throwable> alwaysTrue = Functions.alwaysTrue();
        scheduled.onErrorComplete(alwaysTrue).subscribe();
        FacebookSdk.sdkInitialize(this);
        FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
        CustomKeysAndValues.Builder map = new CustomKeysAndValues.Builder();
        // The version label is a fixed literal, not the appVersion read from the package above.
        map.putString("AppVersion", "2.3.118(259)");
        map.putString("BuildType", "release");
        crashReporter.setCustomKeys(map.build());
        // The status is built again here. The DeviceId key is set only when the system key is
        // non-null, so a device without one reports no such key.
        String deviceId = SystemVO.fromResponse(((DeviceStatusProvider) ServiceLocator.getLanguageStore(this)).buildStatus()).systemKey;
        if (deviceId != null) {
            FirebaseCrashlytics.getInstance().setCustomKey("DeviceId", deviceId);
        }
        // The base class's onCreate runs after all the setup above and before analyticsHelper is
        // first read.
        super.onCreate();
        AppRemoteConfigManager configManager = this.analyticsHelper;
        ReviewInfoPrefs appPrefs = ReviewInfoPrefs.getInstance(this);
        configManager.appReviewPreferencesService = appPrefs;
        // The in-app review flow is asked for once: the readers' review prompts read its manager.
        ReviewRequester.requestReview(this);
        UserInfoPrefs.getInstance(this);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Both the review prefs and the remote config are on the manager before the listener that
        // wraps it is registered.
        configManager.firebaseRemoteConfig = remoteConfig;
        ConfigUpdateListener updateHandler = new ConfigUpdateListener(configManager);
        // Adding the first listener starts the real-time config stream.
        remoteConfig.addOnConfigUpdateListener(updateHandler);
        // A lifecycle observer added now is still brought up to the current state, so its onCreate
        // runs and starts the worker holder.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this));
        ((WorkScheduler) WorkerHolder.getInstance(this)).enqueueActionLogUpload();
        ((WorkScheduler) WorkerHolder.getInstance(this)).enqueueMediaViewerLogUpload();
        TooLargeTool.startLogging(this);
        // ================================
        // 註冊一次 Lifecycle 監聽（整個 APP 只一次）
        // ================================
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(@NonNull Activity a, Bundle savedInstanceState) { }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                startedActivityCount++;
                // For example, two activities starting in turn give counts of 1 and then 2. Only
                // the first start sets inForeground and arms TouchGuard.
                if (!inForeground && startedActivityCount == 1) {
                    inForeground = true;
                    // App 回到前景
                    TouchGuard.armed = true;
                }
            }

            @Override public void onActivityResumed(@NonNull Activity a) { }

            @Override public void onActivityPaused(@NonNull Activity a) { }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedActivityCount--;
                // When moving from activity A to activity B, B starts before A stops, so the count
                // goes 1, 2, 1 and never reaches 0. Only stopping the last visible activity clears
                // inForeground.
                if (startedActivityCount == 0) {
                    inForeground = false;
                }
            }

            @Override public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle out) { }

            @Override public void onActivityDestroyed(@NonNull Activity a) { }
        });
    }
}
