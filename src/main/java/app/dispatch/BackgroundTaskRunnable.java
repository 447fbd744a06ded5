package app.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import player.PlayerManager;

/**
 * Kind picks both the cast and the action, so payload must match the type that kind expects, or
 * run throws ClassCastException.
 */
public final class BackgroundTaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    /**
     * This constructor always selects kind 0, which reloads content through the bridge.
     */
    public BackgroundTaskRunnable(EpubWebController.JsBridge payload, long delayMillis) {
        this.kind = 0;
        this.payload = payload;
    }

    public BackgroundTaskRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                EpubWebController.JsBridge bridge = (EpubWebController.JsBridge) payload;
                ActivityBridge viewer = bridge.controller.viewerCallbacks;
                viewer.reloadContent();
                System.currentTimeMillis();
                break;
            case 1:
                ((com.google.android.exoplayer2.C_2) this.payload).c();
                break;
            case 2:
                androidx.work.impl.background.systemalarm.c_2.c((androidx.work.impl.background.systemalarm.c_2) payload);
                return;
            case 3:
                Context context = (Context)payload;
                // On API 33+, hands the locales stored by AppCompat to the framework once,
                // then enables the holder service to mark this as done.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    PackageManager pm = context.getPackageManager();
                    // Value 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED. An already
                    // enabled service means the sync has run before, so it is skipped.
                    if (pm.getComponentEnabledSetting(componentName) != 1) {
                        L.g_2 localeList;
                        findLocales:
                        {
                            if (L.a_2.a()) {
                                // The first live delegate whose context returns a "locale" system
                                // service supplies the locales. Cleared references and null
                                // contexts are skipped.
                                Iterator<WeakReference<androidx.appcompat.app.i_2>> it = androidx.appcompat.app.i_2.d0.iterator();
                                while (true) {
                                    Object appLocaleManager;
                                    if (it.hasNext()) {
                                        androidx.appcompat.app.i_2 appCompatDelegate = it.next().get();
                                        if (appCompatDelegate == null) {
                                            continue;
                                        }
                                        Context baseContext = appCompatDelegate.g();
                                        if (baseContext == null) {
                                            continue;
                                        }
                                        appLocaleManager = baseContext.getSystemService("locale");
                                    } else {
                                        appLocaleManager = null;
                                    }
                                    if (appLocaleManager != null) {
                                        LocaleList localeManagerLocales = androidx.appcompat.app.i_2.b_2.a(appLocaleManager);
                                        localeList = new L.g_2(new L.i_2(localeManagerLocales));
                                        break findLocales;
                                    }
                                    // When no delegate yields a service, the result is the empty
                                    // list.
                                    break;
                                }
                                localeList = L.g_2.b;
                            } else {
                                L.g_2 requestedLocales = androidx.appcompat.app.i_2.Z;
                                // With no requested locales stored, the empty list is used.
                                localeList = requestedLocales == null ? L.g_2.b : requestedLocales;
                            }
                        }
                        // Stored locales are written only when the framework holds none, so a
                        // choice made through the system is never overwritten.
                        if (localeList.a.isEmpty()) {
                            String appLocales = androidx.appcompat.app.w_2.b(context);
                            Object syncLocaleManager = context.getSystemService("locale");
                            if (syncLocaleManager != null) {
                                androidx.appcompat.app.i_2.b_2.b(syncLocaleManager, androidx.appcompat.app.i_2.a_2.a(appLocales));
                            }
                        }
                        // The flags are COMPONENT_ENABLED_STATE_ENABLED and DONT_KILL_APP. This
                        // marks the sync as done without restarting the app.
                        pm.setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // This is set on every API level, including when the sync is skipped.
                androidx.appcompat.app.i_2.c0 = true;
                break;
            case 4:
                PlayerManager playerManager = (PlayerManager) payload;
                if (playerManager.playing) {
                    com.google.android.exoplayer2.SimpleExoPlayer player = playerManager.player;
                    // A missing player counts as state 1. States 1 and 4 return early, which also
                    // skips the repost below and stops the polling.
                    int playbackState = player == null? 1: player.getPlaybackState();
                    if (playbackState == 1 || playbackState == 4) {
                        return;
                    }
                    com.google.android.exoplayer2.SimpleExoPlayer player2 = playerManager.player;
                    // A missing player reads as position 0. Listeners are visited only when the
                    // position changes.
                    double position = player2 == null ? 0 : (double) player2.getCurrentPosition();
                    if (position != playerManager.position) {
                        playerManager.position = position;
                        for (PlayerManager.EventListener listener : playerManager.listeners) {
                            listener.getClass();
                        }
                    }
                }
                // This is reached whenever polling did not stop above, including when nothing is
                // playing. playerManager.source is scheduled again 2000 ms later.
                playerManager.handler.postDelayed(playerManager.source, 2000);
                break;
            case 5:
                DownloadHelper helper = (DownloadHelper) payload;
                DownloadHelper.a_2 preparedCallback = helper.h;
                preparedCallback.a(helper);
                break;
            default:
                ((SsMediaSource) payload).y();
        }
    }
}
