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
            case 2:
            case 3:
                // Library lambdas that their libraries run themselves; nothing of the app posts
                // these kinds: 1 an ExoPlayer internal, 2 WorkManager's system-alarm
                // dispatcher, 3 AppCompat handing its stored app locales to the framework's
                // locale manager once on API 33+ (AppCompatDelegate's own sync, through private
                // members).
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
                playerManager.handler.postDelayed(playerManager.backgroundTask, 2000);
                break;
            default:
                // Kind 5 (ExoPlayer's DownloadHelper telling its callback it is prepared) and the
                // others (SmoothStreaming's media source starting its manifest load) are ExoPlayer
                // lambdas that it runs itself; nothing of the app posts them.
        }
    }
}
