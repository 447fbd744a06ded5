/*
 * Adapts one object to several callback roles selected by kind and target: an RxJava
 * CompletableObserver whose completion calls handleAction on a viewer view model for kind 2, a
 * Consumer that reacts to a remote-logout error by starting the logout work and reopening the
 * splash screen, and a wrapper that posts or removes runnables on a main-looper Handler for kind
 * 1. Each of these methods casts target, so its real type must match the method called.
 */
package app.task.dispatch;

import androidx.annotation.NonNull;

import app.background.WorkerHolder;
import app.util.LaunchState;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.os.HandlerCompat;

import java.lang.reflect.InvocationTargetException;

import tw.com.dordalor.app.books_ebook_android.MainApplication;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;
import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashViewModel;
import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;
import tw.com.dordalor.domain.exception.AppRemoteLogoutException;
import io.reactivex.rxjava3.disposables.Disposable;

public final class Dispatcher implements io.reactivex.rxjava3.core.CompletableObserver, io.reactivex.rxjava3.functions.Consumer<Object> {

    /**
     * Read only by the single-argument constructor and onComplete; accept and the Handler methods
     * ignore it.
     */
    public final int kind;
    public final Object target;

    /**
     * Kind 1 gets a main-looper Handler. Every other kind, including 2, gets a TaskHolder wrapping
     * a new Task.
     */
    public Dispatcher(int kind) {
        this.kind = kind;
        switch ( kind ) {
            case 1: {
                this.target = defaultMainHandler();
                break;
            }
            default: {
                this.target = new TaskHolder(0);
                break;
            }
        }
    }

    /**
     * Takes target as given, e.g. a MainApplication for accept or a view model for kind 2.
     */
    public Dispatcher(int kind, @NonNull Object target) {
        this.kind = kind;
        this.target = target;
    }

    @NonNull
    private Handler defaultMainHandler() {
        Looper looper = Looper.getMainLooper();
        // From API 28 the public async factory is used; below it the hidden three-argument
        // constructor is reached by reflection with async set to true, so posted messages are not
        // held back by sync barriers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return HandlerCompat.createAsync(looper);
        }
        try {
            return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                    .newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            // Hidden constructor absent. Fall back to {@link Handler#Handler(Looper)}.
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            // An exception thrown inside that constructor is rethrown unchanged when unchecked or
            // an Error, and otherwise wrapped in a RuntimeException.
            Throwable target = e.getCause();
            if (target instanceof RuntimeException) {
                throw (RuntimeException) target;
            }

            if (target instanceof Error) {
                throw (Error) target;
            }

            throw new RuntimeException(target);
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onComplete() {
        // Only kind 2 reacts to completion; any other kind completes silently.
        switch ( kind ) {
            case 2: {
                ((Epub3ViewerActivityViewModel)target).handleAction();
                break;
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void accept(Object response) {
        // The emitted object must be an AppRemoteLogoutException and target the MainApplication,
        // otherwise these casts throw.
        AppRemoteLogoutException e = (AppRemoteLogoutException)response;
        Context context = (MainApplication)target;
        WorkScheduler workSrv = (WorkScheduler) WorkerHolder.getInstance(context);
        // The isLogoutRunning check keeps repeated logout errors from starting the logout and the
        // splash screen again while a logout is running.
        if (!workSrv.isLogoutRunning()) {
            ((WorkScheduler) WorkerHolder.getInstance(context)).runLogout();

            // nav to SplashActivity
            Intent intent = SplashActivity.createIntent(context);
            // Tells the splash screen to wait for the logout to finish.
            intent.putExtra(SplashViewModel.KEY_SPLASH_TASK, LaunchState.WAIT_FOR_LOGOUT);
            context.startActivity(intent);
        }
    }

    /**
     * Both need kind 1's Handler as target; postDelayed2 delays by appMillis milliseconds and
     * removeCallbacks2 drops pending posts of the same Runnable.
     */
    public void postDelayed2(Runnable r, long appMillis) {
        ((Handler)target).postDelayed(r, appMillis);
    }
    public void removeCallbacks2(Runnable r) {
        ((Handler)target).removeCallbacks(r);
    }

    // logEvent (Firebase measurement's internal log writer) dropped: nothing creates that kind.

} // EOC
