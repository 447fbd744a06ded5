// Stand-in for ExoPlayer 2 offline downloads (com.google.android.exoplayer2.offline, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.offline;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * A service that keeps media downloads, driven by intents whose actions are the ACTION_
 * constants; the static methods send those intents.
 */
public abstract class DownloadService extends Service {
    public static final String ACTION_INIT = "com.google.android.exoplayer.downloadService.action.INIT";
    public static final String ACTION_REMOVE_DOWNLOAD = "com.google.android.exoplayer.downloadService.action.REMOVE_DOWNLOAD";
    public static final String ACTION_REMOVE_ALL_DOWNLOADS = "com.google.android.exoplayer.downloadService.action.REMOVE_ALL_DOWNLOADS";
    public static final String KEY_CONTENT_ID = "content_id";
    public static final String KEY_FOREGROUND = "foreground";

    /** Starts the service (it then resumes its downloads). */
    public static void start(Context context, Class<? extends DownloadService> clazz) {
        context.startService(getIntent(context, clazz, ACTION_INIT));
    }

    /** Asks the service to remove the download with this content id. */
    public static void sendRemoveDownload(Context context, Class<? extends DownloadService> clazz, String id,
            boolean foreground) {
        context.startService(getIntent(context, clazz, ACTION_REMOVE_DOWNLOAD, foreground).putExtra(KEY_CONTENT_ID, id));
    }

    /** Asks the service to remove every download. */
    public static void sendRemoveAllDownloads(Context context, Class<? extends DownloadService> clazz,
            boolean foreground) {
        context.startService(getIntent(context, clazz, ACTION_REMOVE_ALL_DOWNLOADS, foreground));
    }

    private static Intent getIntent(Context context, Class<? extends DownloadService> clazz, String action) {
        return new Intent(context, clazz).setAction(action);
    }

    private static Intent getIntent(Context context, Class<? extends DownloadService> clazz, String action,
            boolean foreground) {
        return getIntent(context, clazz, action).putExtra(KEY_FOREGROUND, foreground);
    }

    /** This stand-in keeps no downloads: each command finds nothing to do, and the service stops. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException();
    }
}
