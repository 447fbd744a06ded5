package app.dispatch;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.material.textfield.TextInputLayout;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicMarkableReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * One runnable type for several small tasks; kind selects the branch and the types that payload
 * and target are cast to.
 */
public final class TaskRunnable2 implements Runnable {
    public final Object payload;
    public final Object target;
    public final int kind;

    public TaskRunnable2(EpubWebController.JsBridge target, String payload, long time) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunnable2(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * This constructor always selects kind 4.
     */
    public TaskRunnable2(String payload, AppEvent target) {
        this.kind = 4;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                EpubWebController.JsBridge target = (EpubWebController.JsBridge) this.target;
                target.outer.viewerCallbacks.showMessage((String) this.payload);
                System.currentTimeMillis();
                return;
            }
            case 1:
                com.google.android.exoplayer2.MediaSourceList.ForwardingEventListener target2 = (com.google.android.exoplayer2.MediaSourceList.ForwardingEventListener) this.target;
                Pair item = (Pair) this.payload;
                com.google.android.exoplayer2.drm.DrmSessionEventListener eventListener = target2.this$0.eventListener;
                eventListener.onDrmKeysRestored((Integer) item.first, (com.google.android.exoplayer2.source.MediaSource.MediaPeriodId) item.second);
                return;
            case 2: {
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher target4 = (com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) this.target;
                target4.getClass();
                target4.listener.onAudioDecoderReleased((String) this.payload);
                return;
            }
            case 3: {
                // A library object's count handed to its listener, which the
                // library runs itself; nothing of the app posts this kind.
                return;
            }
            case 4: {
                String str = (String) this.payload;
                AppEvent target5 = (AppEvent) this.target;
                // Each nested block runs only if isObjectCrashing is false for its class. Any Throwable
                // is passed to handleThrowable for that class, so nothing escapes run().
                if (!CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(str, "$applicationId");
                        Intrinsics.checkNotNullParameter(target5, "$event");
                        List appEventList = CollectionsKt.listOf(target5);
                        if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper.class)) {
                            try {
                                RemoteServiceWrapper.sendCustomEvents(str, appEventList);
                            } catch (Throwable e) {
                                CrashShieldHandler.handleThrowable(e, RemoteServiceWrapper.class);
                            }
                        }
                    } catch (Throwable e) {
                        CrashShieldHandler.handleThrowable(e, OnDeviceProcessingManager.class);
                    }
                }
                return;
            }
            case 5: {
                CrashlyticsCore target6 = (CrashlyticsCore) this.target;
                Map pairs = (Map) this.payload;
                // Under the keysMap lock, the new pairs are merged into the current value and the
                // mark is set to true, keeping the same reference. The write is scheduled after the
                // lock is released.
                target6.setCustomKeys(pairs);
                return;
            }
            case 6: {
                // The date field's format error: Material's date picker (DateFormatTextWatcher,
                // kept to its package) posts and runs its own; nothing of the app posts this kind.
                return;
            }
            default:
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) this.target;
                initializer.getClass();
                // From SDK 28 on, the main-looper handler is an async one; below that, a plain
                // Handler is used.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                int timeLimit = 5000;
                // The delay is 5000 ms plus a random 0 to 999 ms (5000 to 5999 ms in total). The
                // posted MiscTaskRunnable has kind 3, which lands in its default branch.
                handler.postDelayed(new MiscTaskRunnable(3, (Context) this.payload), timeLimit + new Random().nextInt(Math.max(1000, 1)));
        }
    }
}
