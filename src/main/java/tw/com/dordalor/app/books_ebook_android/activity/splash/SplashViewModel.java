/*
 * Holds the splash screen's launch decisions. launchState is kept in the SavedStateHandle and
 * defaults to LAUNCH, while launchTask is the destination: MAIN or INTRODUCTION depending on
 * whether the welcome screen has been shown, replaced by a recognised deep-link path. SplashState
 * groups the one-shot fields that SplashActivity consumes in setState.
 */
package tw.com.dordalor.app.books_ebook_android.activity.splash;

import app.bridge.ComponentFactory;
import contract.ContentRepository;
import app.dravevo.DeviceStatusProvider;
import app.dravevo.ServiceLocator;
import app.content.ScopedContent;
import app.content.StateViewModel;
import app.util.LaunchState;
import util.SplashDestination;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.SavedStateHandle;

import java.util.Objects;

public final class SplashViewModel extends StateViewModel {
    /**
     * Key in this view model's saved-state handle; the fragment argument uses
     * splash.SplashViewModel's own KEY_SPLASH_TASK.
     */
    public static final String KEY_SPLASH_TASK = ComponentFactory.concat(SplashActivity.class.getSimpleName(), ".KEY_SPLASH_TASK");
    public final ContentRepository appSettings;
    public final LaunchState launchState;
    public final SavedStateHandle savedStateHandle;
    /**
     * Mutable: set in the constructor and overwritten by handleIntent, then read by goNext.
     */
    public SplashDestination launchTask;

    public static final class SplashState {
        public final ScopedContent<SplashDestination> destination = new ScopedContent<>();
        public final ScopedContent<LaunchState> launchState = new ScopedContent<>();
        public final ScopedContent<Boolean> checkUpdate = new ScopedContent<>();
        public final ScopedContent<Boolean> completeUpdate = new ScopedContent<>();
    }

    @Override
    public final Object createState() {
        return new SplashState();
    }

    public SplashViewModel(
            Application application,
            SavedStateHandle savedStateHandle
    ) {
        super(application);
        this.savedStateHandle = savedStateHandle;
        appSettings = ServiceLocator.getLanguageStore(application);
        // Default applies only when the handle has no value, so a value saved before process death
        // wins.
        if(!savedStateHandle.contains(KEY_SPLASH_TASK)) savedStateHandle.set(KEY_SPLASH_TASK, LaunchState.LAUNCH);
        this.launchState = (LaunchState) savedStateHandle.get(KEY_SPLASH_TASK);
        // welcomeShown true gives MAIN, otherwise INTRODUCTION, which sends first-time users to
        // the welcome screen.
        this.launchTask = ((DeviceStatusProvider) ServiceLocator.getLanguageStore(application)).buildStatus().welcomeShown ? SplashDestination.MAIN : SplashDestination.INTRODUCTION;
    }

    public final void handleIntent(Intent intent) {
        Uri data = intent.getData();
        // An intent without data leaves launchTask unchanged. Paths must match exactly: "/message"
        // gives NOTIFICATION, while "/message/" or an unknown path keeps the current value, and a
        // null path is handled by Objects.equals.
        if(data != null) {
            String path = data.getPath();
            if      (Objects.equals(path,"/recommend")) launchTask = SplashDestination.TRIAL;
            else if (Objects.equals(path,"/free"))      launchTask = SplashDestination.FREE;
            else if (Objects.equals(path,"/home"))      launchTask = SplashDestination.MAIN;
            else if (Objects.equals(path,"/message"))   launchTask = SplashDestination.NOTIFICATION;
        }
    }
}
