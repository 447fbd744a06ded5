/*
 * Connects the process lifecycle, which MainApplication observes through ProcessLifecycleOwner, to
 * background work and reading-session records. Process creation starts the worker holder, and
 * destruction cancels all of its work. Each move of the whole app into the foreground or
 * background saves the current time as a session start or a session end.
 */
package tw.com.dordalor.app.books_ebook_android;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import tasks.ActionCallback;

import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;

import app.background.WorkerHolder;

class AppLifecycleObserver implements DefaultLifecycleObserver {

    public final MainApplication application;

    public AppLifecycleObserver(MainApplication application) {
        this.application = application;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        WorkerHolder.start(application);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        ((WorkScheduler) WorkerHolder.getInstance(application)).cancelAllWork();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // The save's result is observed on the main thread. onStop follows the same path with its
        // own callback.
        application.readingSessionRepository.saveSessionStart(System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionCallback(15));
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        application.readingSessionRepository.saveSessionEnd(System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionCallback(16));
    }
}
